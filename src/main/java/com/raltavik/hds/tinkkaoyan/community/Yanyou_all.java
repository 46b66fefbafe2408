/*
 * Lists nearby users page by page in a pull-to-refresh list and offers a bottom dialog that shows
 * a message count and two actions. onCreateView inflates the layout, wires the views, loads the
 * first page of nearby people for the stored coordinates and id, installs the refresh listener and
 * asks for this user's messages. The message callback posts the message count to messageHandler,
 * which stores it in shuzhi_yy and swaps the top icon. The dialog reads shuzhi_yy when it opens.
 * Pulling up raises pageIndex and loads the next page into loadedPeople, while pulling down only
 * ends the refresh animation.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.Yanyou_ItemApapter;
import com.raltavik.hds.tinkkaoyan.bean.getNearPeople;
import com.raltavik.hds.tinkkaoyan.bean.getPersonMessage;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.getPersonMessage_xb;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.getNearPeople_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IgetPersonMessage;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.IgetNearPeople;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;

public class Yanyou_all extends Fragment {

    /**
     * Root view inflated in onCreateView; iniView looks up every widget from it.
     */
    View view;

    LinearLayout mine_friends_back_img;

    PullToRefreshListView pull_yanyou_listview;
    ListView listview;

    LinearLayout lay_bottom;
    TextView renshu_all;

    LinearLayout about_yanyou;
    ImageView youshang_img;

    /**
     * List handed to the adapter; getData replaces it and refills it from loadedPeople on each
     * response.
     */
    List<getNearPeople.ContentBean> data = new ArrayList<>();

    /**
     * Every person loaded so far, across all pages; nothing in this class clears it.
     */
    List<getNearPeople.ContentBean> loadedPeople = new ArrayList<>();

    Yanyou_ItemApapter yanyou_adapter;

    /**
     * Page number sent to the server, starting at 1; it only grows, because pulling down never
     * resets it.
     */
    int pageIndex = 1;

    /**
     * Set by showMessageDialog; showLocation dismisses it, and it can only be reached from a click
     * inside that dialog.
     */
    Dialog dialog;

    private LocationManager locationManager;
    private String locationProvider;

    String accountId;
    int id;
    double lat;
    double lng;


    public Yanyou_all(String accountId, int id, double lat, double lng) {
        this.accountId = accountId;
        this.id = id;

        this.lat = lat;
        this.lng = lng;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        args.putDouble("lat", lat);
        args.putDouble("lng", lng);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Yanyou_all() {
    }

    /**
     * Reads back the four values stored by the argument constructor, overwriting the fields with
     * the same values or restoring them after recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
        lat = getArguments().getDouble("lat");
        lng = getArguments().getDouble("lng");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // iniView must run first, because getData's callback and pageIndex use listview and
        // pull_yanyou_listview.
        view = inflater.inflate(R.layout.yan_you_all, container, false);
        iniView(view);
        getData();
        pageIndex();
        getMessage_yy();
        return view;
    }

    /**
     * Message count last delivered through messageHandler; it stays 0 until then, and 0 hides the
     * count in the dialog.
     */
    int shuzhi_yy = 0;

    private void getMessage_yy() {

        // Requests page "1" of up to "100" messages for this id; the count sent on is the size of
        // the returned list.
        new getPersonMessage_xb(getContext()).getPersonMessage_xv(id + "", "1", "100", new IgetPersonMessage() {
            @Override
            public void igetPersonMessage(getPersonMessage getPersonMessage) {
                if (getPersonMessage != null) {
                    message_yy = getPersonMessage.getContent();
                    int messageCount = message_yy.size();
                    Message message = new Message();
                    // what = 1 is the only case messageHandler acts on, and the key "yymessage"
                    // must match the one it reads.
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("yymessage", messageCount);
                    message.setData(bundle);
                    messageHandler.sendMessage(message);
                } else {
                    ToastMessage.ToastMesages(getContext(), "附近研友消息没取到数据");
                }
            }
        });
    }

    List<getPersonMessage.ContentBean> message_yy = new ArrayList<>();


    /**
     * Closes the refresh spinner after a fixed 500 ms in both directions, whether or not the page
     * request has answered.
     */
    private void pageIndex() {
        pull_yanyou_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull_yanyou_listview.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advance the page before fetching, so getData requests the next page; starting at
                // 1, the first pull-up asks for page 2.
                pageIndex++;
                getData();
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull_yanyou_listview.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    private void getData() {
        // Sends lat, lng, id, the current pageIndex and pageSize; the adapter below takes lng
        // before lat.
        new getNearPeople_xc(getContext()).getNearPeople(lat, lng, id, pageIndex, pageSize, new IgetNearPeople() {
            @Override
            public void igetNearPeople(getNearPeople getNearPeople) {
                if (getNearPeople != null) {
                    // loadedPeople collects every page loaded so far. data is cleared and refilled from
                    // it, so the new adapter shows all pages. For example, two full pages of 8
                    // give 16 rows.
                    data = getNearPeople.getContent();
                    loadedPeople.addAll(data);
                    data.removeAll(data);
                    data.addAll(loadedPeople);
                    // A new adapter is built on every response and replaces the previous one.
                    yanyou_adapter = new Yanyou_ItemApapter(data, getContext(), lng, lat);
                    listview.setAdapter(yanyou_adapter);
                } else {
                    ToastMessage.ToastMesages(getContext(), "请打开GPS或者没有取到数据");
                }
            }
        });
    }

    /**
     * Rows requested per page.
     */
    int pageSize = 8;

    private void iniView(View view) {
        mine_friends_back_img = (LinearLayout) view.findViewById(R.id.mine_friends_back_img);
        pull_yanyou_listview = (PullToRefreshListView) view.findViewById(R.id.pull_yanyou_listview);
        // BOTH enables pull-down and pull-up, which the listener in pageIndex handles differently.
        pull_yanyou_listview.setMode(PullToRefreshBase.Mode.BOTH);
        lay_bottom = (LinearLayout) view.findViewById(R.id.lay_bottom);
        listview = pull_yanyou_listview.getRefreshableView();
        // lay_bottom shows whenever the adapter has no rows, including before the first page
        // arrives.
        listview.setEmptyView(lay_bottom);
        about_yanyou = (LinearLayout) view.findViewById(R.id.about_yanyou);
        youshang_img = (ImageView) view.findViewById(R.id.youshang_img);
        BackAndShareClickListener backAndShareClickListener = new BackAndShareClickListener();
        about_yanyou.setOnClickListener(backAndShareClickListener);
        mine_friends_back_img.setOnClickListener(backAndShareClickListener);
    }

    private void iniView1(View view) {
        mine_friends_back_img = (LinearLayout) view.findViewById(R.id.mine_friends_back_img);
        BackAndShareClickListener backAndShareClickListener = new BackAndShareClickListener();
        mine_friends_back_img.setOnClickListener(backAndShareClickListener);

    }

    /**
     * Handles the back button and the about_yanyou row; any other view id does nothing.
     */
    class BackAndShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_friends_back_img:
                    getActivity().finish();
                    break;
                case R.id.about_yanyou:
                    showMessageDialog();
                    break;
            }
        }
    }


    /**
     * Builds a bottom dialog from the yanyou_all layout, anchored at the bottom and stretched to
     * the full display width.
     */
    private void showMessageDialog() {
        View fenxiang = getActivity().getLayoutInflater().inflate(R.layout.yanyou_all, null);
        bindDialogViews(fenxiang);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.yanyou_all);
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(fenxiang);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = getActivity().getWindowManager();
        Display dpay = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dpay.getWidth();//设置对话框的大小
        dialog.getWindow().setAttributes(params);
    }

    private void bindDialogViews(View fenxiang) {
        LinearLayout people_a = (LinearLayout) fenxiang.findViewById(R.id.people_a);
        LinearLayout tuichu = (LinearLayout) fenxiang.findViewById(R.id.tuichu);
        renshu_all = (TextView) fenxiang.findViewById(R.id.renshu_all);
        // The count is copied when the dialog opens, so a count that arrives later is not shown
        // until the dialog is opened again.
        if (shuzhi_yy != 0) {
            renshu_all.setVisibility(View.VISIBLE);
            renshu_all.setText(shuzhi_yy+"");
        } else {
            renshu_all.setVisibility(View.GONE);
        }

        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readLocation();
            }
        });
        people_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Friends_All with this user's id and the value 6 under "ITEM_TWO".
                Intent intent3 = new Intent(getContext(), Friends_All.class);
                int ITEM_SIX = 6;
                intent3.putExtra("id", id);
                intent3.putExtra("ITEM_TWO", ITEM_SIX);
                startActivity(intent3);
            }
        });
    }

    /**
     * Picks GPS over the network provider among enabled providers; with neither, it shows a toast
     * and leaves the dialog open.
     */
    private void readLocation() {
        locationManager = (LocationManager) getActivity().getSystemService(
                Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastMessage.ToastMesages(getContext(), "没有可用的位置提供器或打开GPS");
            return;
        }
        Location location = locationManager
                .getLastKnownLocation(locationProvider);
        // With no last known fix nothing happens, and the dialog stays open.
        if (location != null) {
            location.setLatitude(0);// 设置纬度
            location.setLongitude(0);// 设置经度
            location.setAltitude(0);// 设置海拔
            //不为空,显示地理位置经纬度
            showLocation(location);
        }
    }

    // 显示地理位置经度和纬度的信息
    private void showLocation(Location location) {
        Mlog.i("locationStr", "维度：==>" + location.getLatitude());
        Mlog.i("locationStr", "经度：==>" + location.getLongitude());
        dialog.dismiss();
    }

    /**
     * Also runs the delayed refresh-complete runnables posted in pageIndex.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                shuzhi_yy = msg.getData().getInt("yymessage", 0);
                // A non-zero count selects the shenglue_s icon; zero restores icon_gengduo.
                if (shuzhi_yy!=0) {
                    youshang_img.setImageResource(R.mipmap.shenglue_s);
                } else {
                    youshang_img.setImageResource(R.mipmap.icon_gengduo);
                }
            }
        }
    };
}
