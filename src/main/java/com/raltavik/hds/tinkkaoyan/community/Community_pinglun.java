/*
 * Shows one community post with its author, like and collect state and a pull-to-refresh comment
 * list, and lets the viewer comment, like, collect, tip, share, report it and add the author as a
 * friend. The values from the constructor go into the argument bundle, and onCreate reads them
 * back and rebuilds the request helpers with a context. onCreateView finds the views and then
 * starts two requests. The card reply fills the header, sets up the like, collect and friend
 * controls and makes the avatar clickable. The comment reply installs a fresh adapter. The other
 * callback fields take server replies and mostly show the returned message as a toast.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.community.Community_pinlun_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.AddFrends;
import com.raltavik.hds.tinkkaoyan.bean.Community_dianzan;
import com.raltavik.hds.tinkkaoyan.bean.Coumment_shouchang;
import com.raltavik.hds.tinkkaoyan.bean.GetCardByid;
import com.raltavik.hds.tinkkaoyan.bean.IsMyFriends;
import com.raltavik.hds.tinkkaoyan.bean.NoZanShoucang;
import com.raltavik.hds.tinkkaoyan.bean.add_Cha_pinlun;
import com.raltavik.hds.tinkkaoyan.bean.add_friends_im;
import com.raltavik.hds.tinkkaoyan.bean.get_pinlun_listByid;
import com.raltavik.hds.tinkkaoyan.bean.pinlun_add;
import com.raltavik.hds.tinkkaoyan.community.dazan.Dazan;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.Coumment_ShouCang;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.Is_My_Friends;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.No_Zan_Shouchang;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.Set_ZAN;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.add_Cha_pin;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.get_Card_byId;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.get_pinlunlist_byid;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.pin_lun_add;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.add_friends_im_;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Iadd_friends;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Inozan_shangcang;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Is_myfriends_I;
import com.raltavik.hds.tinkkaoyan.interfaces.community.SetShouCang;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Set_Zan;
import com.raltavik.hds.tinkkaoyan.interfaces.community.add_Cha_pinl;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_CardBy_id;
import com.raltavik.hds.tinkkaoyan.interfaces.community.getpinlun_Bycardid;
import com.raltavik.hds.tinkkaoyan.interfaces.community.pinlun_add_pinlun;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.add_friends_im_a;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论页面
 */
public class Community_pinglun extends Fragment {

    ImageView pinlun_back;   //返回
    ImageView community_pinlun_fenxiang; //分享
    CircleImageView community_pinlun_people_img; //头像
    TextView community_pinlu_peop_name; //新帖子名字
    TextView community_pinlu_peop_time;  //新帖子时间
    TextView community_item_title; //新帖子title
    TextView couument_top_title; //新帖子标题
    CheckBox community_pinlun_guanzhu; //是否关注
    EditText add_punlun_ET; //评论添加editText
    LinearLayout pinlun_shuru_go; //确定
    LinearLayout da_shang; //打赏
    TextView pinlu_content; //新帖子内容
    TextView pinlun_jubao; //举报
    LinearLayout shouchang_lay;//收藏
    LinearLayout zan_lay;  //点赞
    TextView zan_tv;  //点赞个数
    CheckBox img_zan; //点赞能否被点击
    CheckBox img_shoucahng; //收藏能否被点击
    LinearLayout shang_lay; //打赏，点赞，收藏的点击事件
    LinearLayout img_lay_xx; //头像右边的信息
    ListView pinlunList; //评论区列表
    PullToRefreshListView pullToRefreshListView; //pull刷新列表
    Community_pinlun_itemAdapter pinlun_Adapter; //评论的adapter
    /**
     * Both values go with every comment-list request; with pageNo fixed at 1, pageSize alone
     * decides how many comments come back.
     */
    int pageNo = 1;
    int pageSize = 1;
    /**
     * Used only to run refresh-completion steps 500 ms after a pull, whether or not any server
     * reply has arrived.
     */
    Handler mHandler = new Handler();
    List<Map<String, Object>> data;
    View headView;   //评论区头部 添加图片或其他信息
    /**
     * Read in onCreateView from the "ninihao" preferences, and an empty string when nothing is
     * stored there; sent as the viewer's name in the friend check and the add-friend request.
     */
    String username; //当前登录用户名

    /**
     * 获取由社区传过的参数
     */

    String accountId;
    /**
     * idcard and id are sent together in the card, like, collect and comment requests; id is also
     * handed to the comment adapter and to the tip page.
     */
    String idcard;
    String name;
    String imgurl;
    int id;
    int author;

    /**
     * Sets the fields directly and also copies them into the argument bundle; onCreate then reads
     * every field back from that bundle, so a fresh page and a recreated one end in the same
     * state.
     */
    public Community_pinglun(String accountId, String idcard, String name, String imgurl, int id, int author) {
        this.accountId = accountId;
        this.idcard = idcard;
        this.name = name;
        this.imgurl = imgurl;
        this.id = id;
        this.author = author;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putString("idcard", idcard);
        args.putString("name", name);
        args.putString("imgurl", imgurl);
        args.putInt("id", id);
        args.putInt("author", author);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Community_pinglun() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every field depends on arguments having been set; getInt falls back to 0 for a missing
        // key.
        Bundle args = getArguments();
        accountId = args.getString("accountId");
        idcard = args.getString("idcard");
        name = args.getString("name");
        imgurl = args.getString("imgurl");
        id = args.getInt("id");
        author = args.getInt("author");
        // The request helpers below were built before the page had a context; their toasts need it.
        no_zan_shouchang = new No_Zan_Shouchang(getContext());
        set_zan = new Set_ZAN(getContext());
        add_cha_pin = new add_Cha_pin(getContext());
        pl_add = new pin_lun_add(getContext());
        add_friends_pep = new Add_friends_pep(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView has to run before the next steps, because they use the views it finds and the
        // header it attaches to the list.
        View view = inflater.inflate(R.layout.community_pinglun, container, false);
        initView(view);
        setNameimgtime();
        // This first request uses pageNo 1 and pageSize 1, so the first reply holds at most one
        // comment.
        getData();//获取服务器上的数据,并设置适配器
        addPager_addsize(); //加载
        username = getActivity().getSharedPreferences("ninihao", Context.MODE_PRIVATE).getString("username", "");
        watchCommentInput(); //添加评论时监听EditText的内容

        return view;
    }

    /**
     * 当评论输入内容时，小的评论按钮隐藏，评论时的添加按钮显示
     */
    private void watchCommentInput() {
        // Toggles between the like/collect bar and the send button, depending on whether the
        // comment box holds text.
        add_punlun_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires on every edit, including the setText("") after sending,
                // so the send button shows at first and afterTextChanged hides it again.
                shang_lay.setVisibility(View.GONE);
                pinlun_shuru_go.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a box holding only spaces also brings back the like/collect bar;
                // for example, typing "a" and deleting it shows the bar again.
                if (add_punlun_ET.getText().toString().trim().equals("")) {
                    shang_lay.setVisibility(View.VISIBLE);
                    pinlun_shuru_go.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 评论区上拉，下拉刷新
     */
    private void addPager_addsize() {
        // Both callbacks fire because initView set the mode to BOTH.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // A pull-down sends no request; after 500 ms it only redraws the current adapter
                // and ends the refresh indicator.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessage.ToastMesages(getContext(), "上拉刷新");
                        if (pinlun_Adapter != null) {
                            pinlun_Adapter.notifyDataSetChanged();
                        }
                        // Without onRefreshComplete the pull indicator would stay visible.
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // pageNo stays at 1. Each pull-up asks for the first page again with one more item
                // per page, so pageSize runs 2, 3, 4 and so on, and the reply replaces the list.
                pageSize++;
                getData();
                // This acts on the adapter already shown, if any. The reply to getData arrives
                // later and installs a new adapter.
                if (pinlun_Adapter != null) {
                    pinlun_Adapter.notifyDataSetChanged();
                }
                // The indicator is closed after a fixed 500 ms, which can be before the getData
                // reply has arrived.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessage.ToastMesages(getContext(), "下拉刷新");
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

        });

    }

    /**
     * 设置用户名字，时间 根据社区传的参数去获取当前帖子的点赞、收藏等状态
     */
    private void setNameimgtime() {
        // The placeholder image stays in place until the avatar URL from the arguments has loaded.
        Glide.with(getContext()).load(imgurl).placeholder(R.mipmap.img_head).into(community_pinlun_people_img);
        // The post id is turned into a string by concatenation; the reply goes to the
        // get_CardBy_id callback field, which fills the header.
        new get_Card_byId(getContext()).getCard_byid(idcard, id + "", get_CardBy_id);

    }

    /**
     * 根据当前帖子状态设置点赞与收藏
     *
     * @param zan
     * @param is_shoucang
     */
    private void panduanZS(boolean zan, boolean is_shoucang) {
        // Called from the card reply with its isStar and isCollection flags. Each flag picks the
        // icon and the check state, and each box then gets a listener that sends the matching
        // request when the user taps it.
        Mlog.i("check", "===" + img_shoucahng.isChecked());
        //设置点赞
        if (zan) {
            // The icon shows the server state: a liked card gets coumment_item_icon_good, an
            // unliked one gets coumment_item_btn_good_s.
            img_zan.setBackgroundResource(R.mipmap.coumment_item_icon_good);
        } else {
            img_zan.setBackgroundResource(R.mipmap.coumment_item_btn_good_s);
        }
        // The box is checked while the card is not liked, so the first tap on it likes it.
        img_zan.setChecked(!zan);
        // Registered after setChecked, so on first setup the initial state does not send a
        // request.
        img_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: for a liked card the box starts unchecked; a tap checks it and sends a
                // cancel request of type "2". Tapping again unchecks it and sends a like through
                // set_zan.
                if (isChecked) {
                    img_zan.setBackgroundResource(R.mipmap.coumment_item_btn_good_s);
                    no_zan_shouchang.No_zan_sc(id, idcard, "2", inozan_shangcang); //取消点赞
                } else {
                    img_zan.setBackgroundResource(R.mipmap.coumment_item_icon_good);
                    set_zan.set_ZAN(id + "", idcard, setZan);

                }
            }
        });
        //设置收藏
        if (is_shoucang) {
            img_shoucahng.setBackgroundResource(R.mipmap.community_btn_shoucang);
        } else {
            img_shoucahng.setBackgroundResource(R.mipmap.community_btn_shouc_s);
        }
        // Checked while the card is not collected, as for the like box.
        img_shoucahng.setChecked(!is_shoucang);
        // Follows the same pattern as the like box, but cancelling uses type "1", and collecting
        // goes through a new Coumment_ShouCang helper on each tap.
        img_shoucahng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    img_shoucahng.setBackgroundResource(R.mipmap.community_btn_shouc_s);
                    no_zan_shouchang.No_zan_sc(id, idcard, "1", inozan_shangcang);
                } else {
                    img_shoucahng.setBackgroundResource(R.mipmap.community_btn_shoucang);
                    new Coumment_ShouCang(getContext()).ShouCang(id, idcard, setShouCang);
                }
            }
        });
    }

    /**
     * 设置根帖子的评论
     *
     * @param louzhuID
     */
    private void setAdd_pinlun(final int louzhuID) {
        pinlun_shuru_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取内容
                String content = add_punlun_ET.getText().toString();
                if (!(content == null || content.equals(""))) {
                    //添加根帖子评论
                    add_cha_pin.add_Cha_pin(idcard, id, content, add_cha_pinl);
                } else {
                    ToastMessage.ToastMesages(getContext(), "输入不能为空");
                }
                shang_lay.setVisibility(View.VISIBLE);
                pinlun_shuru_go.setVisibility(View.GONE);


            }
        });

    }

    /**
     * 设置是否关注楼主
     *
     * @param friendsId
     */
    private void setAdd_people(final String friendsId) {
        // friendsId is the mobile number of the post's account, taken from the card reply; this
        // listener is set again each time that reply arrives.
        community_pinlun_guanzhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sends the add-friend request. Unchecking only changes the label.
                if (!isChecked) {
                    community_pinlun_guanzhu.setText("+好友");
                } else {
                    community_pinlun_guanzhu.setText("已添加");
                    // The reply is shown only as a toast; the box stays checked even if the server
                    // refuses.
                    new add_friends_im_(getContext()).addFriend(username, friendsId, new add_friends_im_a() {
                        @Override
                        public void add_friends(add_friends_im add_friends_im) {
                            if (add_friends_im != null) {
                                ToastMessage.ToastMesages(getContext(), add_friends_im.getMessage());
                            } else {
                                ToastMessage.ToastMesages(getContext(), "这里没有数据");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 点击头像 和 name
     *
     * @param louzhuID
     */
    private void onclick_img(final int louzhuID) {
        // Opens Friends_All for the post author, passing the post id, the author id from the card,
        // and the value 1 under the key "ITEM_TWO".
        img_lay_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent people = new Intent(getContext(), Friends_All.class);
                final int ITEM_ONE = 1;
                people.putExtra("id", id);
                people.putExtra("louzhuID", louzhuID);
                people.putExtra("ITEM_TWO", ITEM_ONE);
                startActivity(people);
            }
        });
    }

    /**
     * 初始化控件
     *
     * @param v
     */
    private void initView(View v) {
        //添加评论时，简单的评论按钮区
        shang_lay = (LinearLayout) v.findViewById(R.id.shang_lay);
        // Views in the top bar and input area come from the page layout; the post body, like,
        // collect, tip and report views come from headView, which is attached to the list at the
        // end.
        img_lay_xx = (LinearLayout) v.findViewById(R.id.img_lay_xx);
        pullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.pinlun_pullListview);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);  //上拉，下拉
        community_pinlun_fenxiang = (ImageView) v.findViewById(R.id.community_pinlun_fenxiang);
        community_pinlun_people_img = (CircleImageView) v.findViewById(R.id.community_pinlun_people_img);
        community_pinlu_peop_name = (TextView) v.findViewById(R.id.community_pinlu_peop_name);
        community_pinlu_peop_time = (TextView) v.findViewById(R.id.community_pinlu_peop_time);
        community_item_title = (TextView) v.findViewById(R.id.community_item_title);
        couument_top_title = (TextView) v.findViewById(R.id.couument_top_title);
        community_pinlun_guanzhu = (CheckBox) v.findViewById(R.id.community_pinlun_guanzhu);
        add_punlun_ET = (EditText) v.findViewById(R.id.add_punlun_ET);
        pinlun_shuru_go = (LinearLayout) v.findViewById(R.id.pinlun_shuru_go);
        // One listener instance serves share, send and tip, and it tells them apart by view id.
        PinglunClickListener clickListener = new PinglunClickListener();
        community_pinlun_fenxiang.setOnClickListener(clickListener);
        pinlun_shuru_go.setOnClickListener(clickListener);

        pinlun_back = (ImageView) v.findViewById(R.id.pinlun_back);
        pinlun_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not only this fragment.
                getActivity().finish();
            }
        });


        //评论列表头部布局
        headView = View.inflate(getActivity(), R.layout.pinlun_headview, null);
        img_shoucahng = (CheckBox) headView.findViewById(R.id.img_shoucahng);
        shouchang_lay = (LinearLayout) headView.findViewById(R.id.shouchang_lay);
        zan_lay = (LinearLayout) headView.findViewById(R.id.zan_lay);
        zan_tv = (TextView) headView.findViewById(R.id.zan_tv);
        da_shang = (LinearLayout) headView.findViewById(R.id.da_shang);  //打赏按钮
        img_zan = (CheckBox) v.findViewById(R.id.img_zan);
        da_shang.setOnClickListener(clickListener); //添加打赏的点击事件
        pinlu_content = (TextView) headView.findViewById(R.id.pinlu_content);
        pinlun_jubao = (TextView) headView.findViewById(R.id.pinlun_jubao);
        pinlun_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming shows a local toast and closes the dialog; no request is sent.
                final View customDialog = getActivity().getLayoutInflater().inflate(R.layout.pinglun_jubao, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.pinlunjubaolog);
                final Dialog dlog = builder.create();
                dlog.show();
                //将布局设置给Dialog
                dlog.getWindow().setContentView(customDialog);
                ImageView pinlunBtnYes = (ImageView) customDialog.findViewById(R.id.pinlun_btn_yes);
                ImageView pinlun_btn_no = (ImageView) customDialog.findViewById(R.id.pinlun_btn_no);
                pinlun_btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlog.dismiss();
                    }
                });
                pinlunBtnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), "已举报", Toast.LENGTH_LONG).show();
                        dlog.dismiss();
                    }
                });

            }
        });
        // Comments go into the inner ListView that the pull-to-refresh wrapper holds.
        pinlunList = pullToRefreshListView.getRefreshableView();
        // The header is added before the comment reply calls setAdapter. Passing false keeps the
        // header from being selectable as a list item.
        pinlunList.addHeaderView(headView,null,false);


    }

    /**
     * 获取帖子评论的内容  根据帖子id获取
     */
    public void getData() {
        // A new request helper is made for each call, and the reply goes to the bycardid callback,
        // which replaces the adapter.
        get_pinlunlist_byid pinlunlistByid = new get_pinlunlist_byid(getContext());
        pinlunlistByid.getpinlunlistbyid(idcard, pageNo, pageSize, bycardid);


    }


    /**
     * Shows the share layout as a dialog pinned to the bottom of the screen and stretched to the
     * width of the default display.
     */
    private void showShareSheet() {
        final View fenxiang = getActivity().getLayoutInflater().inflate(R.layout.home_zixun_fenxiang, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.zixunfenxiang);
        //创建对话框
        final Dialog dialog = builder.create();

        dialog.show();
        //将布局设置给Dialog
        dialog.getWindow().setContentView(fenxiang);
        // Gravity and width are set after show() so that they apply to the window that now exists.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //设置宽度为屏幕的宽度
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 监听点击事件
     */
    class PinglunClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ids not listed here are ignored.
            switch (v.getId()) {
                case R.id.community_pinlun_fenxiang: //分享
                    showShareSheet();
                    break;
                case R.id.da_shang: //打赏
                    // Opens the tip page. The Mlog lines log the same two ids that go into the
                    // intent.
                    Intent intentzan = new Intent(getActivity(), Dazan.class);
                    Mlog.i("intentzan", "fromId  ==>" + id);
                    Mlog.i("intentzan", "toId  ==>" + author);
                    // fromId carries the viewer's id and toId the card's author, both as passed
                    // into this fragment.
                    intentzan.putExtra("fromId", id);
                    intentzan.putExtra("toId", author);
                    startActivity(intentzan);
                    break;
                case R.id.pinlun_shuru_go://添加评论
                    ToastMessage.ToastMesages(getContext(), "wo++++");
                    final String content = add_punlun_ET.getText().toString();
                    // Only an empty string is rejected; text made only of spaces is sent as it is.
                    if (!(content == null || content.equals(""))) {
                        Mlog.i("devuser", "   " + idcard + "    " + id + "      " + content + "    " + add_cha_pinl);
                        add_cha_pin.add_Cha_pin(idcard, id, content, add_cha_pinl);
                        // The reply callback only shows a toast, so the new comment appears in the
                        // list only after getData runs again, for example after a pull-up.
                        if (pinlun_Adapter != null) {
                            pinlun_Adapter.notifyDataSetChanged();
                        }
                        // Clearing the box sets off the text watcher, which hides the send button
                        // and shows the like/collect bar again.
                        add_punlun_ET.setText("");
                    } else {
                        ToastMessage.ToastMesages(getContext(), "输入不能为空");
                    }
                    break;

            }

        }
    }

    /**
     * 根据帖子id 获取服务器 id，name，头像，时间，title,内容
     */
    get_CardBy_id get_CardBy_id = new get_CardBy_id() {
        @Override
        public void getCardBy_id(GetCardByid cardByid) {
            // When the reply has no content, only the author name from the arguments is set, at
            // the end.
            GetCardByid.ContentBean content = cardByid.getContent();
            if (content != null) {
                boolean isStar = content.isIsStar();
                boolean isCollection = content.isIsCollection();
                panduanZS(isStar, isCollection);
                GetCardByid.ContentBean.CardContentBean cardContent = content.getCardContent();
                if (cardContent != null) {
                    String title = cardContent.getTitle();
                    String cardConetnt = cardContent.getContent();
                    final String friendsId = cardContent.getAccount().getMobile();
                    // Sets the friend box label to match the server's answer without changing its
                    // check state, so the label and the check state can differ until the user
                    // taps.
                    new Is_My_Friends(getContext()).is_MyFriends(username, friendsId, new Is_myfriends_I() {
                        @Override
                        public void is_Myfriends(IsMyFriends isMyFriends) {
                            if (isMyFriends != null) {
                                if (isMyFriends.isContent()) {
                                    community_pinlun_guanzhu.setText("已添加");
                                } else {
                                    community_pinlun_guanzhu.setText("+好友");
                                }
                            } else {
                                ToastMessage.ToastMesages(getContext(), "是否没有数据");
                            }
                        }
                    });

                    setAdd_people(friendsId);
                    // The like count is shown as the card's star value, as plain text.
                    int star = cardContent.getStar();
                    zan_tv.setText(star + "");
                    int louzhuID = cardContent.getAuthor();
                    couument_top_title.setText(title);
                    Long cardTime = cardContent.getCreatetime();
                    // The creation time goes through SetDateto's conversion before formatting; the
                    // result is shown as the post time.
                    Long ctime = SetDateto.millisToSeconds(cardTime);
                    String resttime = SetDateto.getStringDate(ctime);
                    pinlu_content.setText(cardConetnt);
                    community_pinlu_peop_time.setText(resttime);
                    onclick_img(louzhuID);
                }


            }
            // Set outside the null checks, so the name shows even when the card reply has no
            // content.
            community_pinlu_peop_name.setText(name);

        }
    };

    /**
     * 取消点赞、收藏
     */
    No_Zan_Shouchang no_zan_shouchang = new No_Zan_Shouchang(getContext());
    /**
     * 取消点赞、收藏的回调
     */
    Inozan_shangcang inozan_shangcang = new Inozan_shangcang() {
        // Shared by like-cancel and collect-cancel; each reply is only shown as a toast, and the
        // box keeps the state the user gave it.
        @Override
        public void noZanShoucang(NoZanShoucang noZanShoucang) {
            if (noZanShoucang != null) {
                String message = noZanShoucang.getMessage();
                ToastMessage.ToastMesages(getContext(), message);
            } else {
                ToastMessage.ToastMesages(getContext(), "取消收藏没数据");
            }

        }
    };

    /**
     * 设置点赞
     */

    Set_ZAN set_zan = new Set_ZAN(getContext());
    /**
     * Reply to a like request; the server message, or a fixed text when there is none, is shown as
     * a toast.
     */
    Set_Zan setZan = new Set_Zan() {
        @Override
        public void setZan(Community_dianzan community_dianzan) {
            if (community_dianzan != null) {
                String message = community_dianzan.getMessage();
                ToastMessage.ToastMesages(getContext(), message);
            } else {
                ToastMessage.ToastMesages(getContext(), "d点赞没数据");
            }


        }
    };
    /**
     * 根帖子的评论
     */
    add_Cha_pin add_cha_pin = new add_Cha_pin(getContext());
    pin_lun_add pl_add = new pin_lun_add(getContext());
    pinlun_add_pinlun pinlunAddCallback = new pinlun_add_pinlun() {
        @Override
        public void pinlun_adds(pinlun_add pinlun_add) {
            if (pinlun_add != null) {
                String message = pinlun_add.getMessage();
                ToastMessage.ToastMesages(getContext(), message + "0");
            }
        }
    };

    /**
     * 评论区adapter所需数据
     */

    List<get_pinlun_listByid.ContentBean.CommentsBean> latestComments = new ArrayList<>();
    /**
     * comments is replaced by the list object from each reply; latestComments is a buffer that is
     * used again on every reply.
     */
    List<get_pinlun_listByid.ContentBean.CommentsBean> comments = new ArrayList<>();
    /**
     * 评论的回复列表
     */
    getpinlun_Bycardid bycardid = new getpinlun_Bycardid() {
        @Override
        public void getListpinlun_bycardid(get_pinlun_listByid listByid) {
            if (listByid != null && listByid.getContent() != null) {
                get_pinlun_listByid.ContentBean content = listByid.getContent();
                comments = content.getComments();
                //判断集合是否为空
                if (comments != null) {
                    // Each reply holds the first pageSize comments, so latestComments keeps only the
                    // latest reply before comments is refilled from it.
                    latestComments.clear();
                    latestComments.addAll(comments);
                    // Clearing must come after the addAll above, because comments is the same list
                    // the new page arrived in.
                    comments.removeAll(comments);
                    comments.addAll(latestComments);
                    // A new adapter is made on each reply instead of updating the old one; it also
                    // receives accountId and the post id.
                    pinlun_Adapter = new Community_pinlun_itemAdapter(comments, getActivity(), accountId, id);
                    pinlunList.setAdapter(pinlun_Adapter);
                } else {
                    ToastMessage.ToastMesages(getContext(), "集合为空");
                }

            } else {
                ToastMessage.ToastMesages(getContext(), "根据cardid查回复列表没数据");
            }
        }
    };

    /**
     * 收藏
     */
    SetShouCang setShouCang = new SetShouCang() {
        @Override
        public void setShouCang(Coumment_shouchang coumment_shouchang) {
            if (coumment_shouchang != null) {
                String message = coumment_shouchang.getMessage();
                if (message.equals("失败")) {
                    ToastMessage.ToastMesages(getContext(), "已收藏");
                } else {
                    ToastMessage.ToastMesages(getContext(), message);
                }
            } else {
                ToastMessage.ToastMesages(getContext(), "22没有数据");
            }

        }
    };
    /**
     * 添加好友
     */
    Add_friends_pep add_friends_pep = new Add_friends_pep(getContext());
    /**
     * Reply to a new top-level comment: the message is shown with "0" appended, and nothing
     * happens when the reply is null.
     */
    add_Cha_pinl add_cha_pinl = new add_Cha_pinl() {
        @Override
        public void addChaPinlun(add_Cha_pinlun add_cha_pinlun) {
            if (add_cha_pinlun != null) {
                String message = add_cha_pinlun.getMessage();
                ToastMessage.ToastMesages(getContext(), message + "0");

            }

        }
    };
    Iadd_friends iadd_friends = new Iadd_friends() {
        @Override
        public void iadd_friends(AddFrends addFrends) {
            if (addFrends != null) {
                String message = addFrends.getMessage();
                ToastMessage.ToastMesages(getContext(), message);
            }
        }
    };
}
