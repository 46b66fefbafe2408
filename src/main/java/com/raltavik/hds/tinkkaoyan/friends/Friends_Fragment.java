/*
 * Shows a friends tab: a pull-to-refresh list of chat conversations under a header of shortcut
 * rows, each opening a Friends_All page chosen by an ITEM_TWO code. The six-argument constructor
 * stores the user's id, accountId, coordinates, photo and reason in the argument bundle, and
 * onCreate reads them back into the fields. onCreateView inflates the layout, initView wires the
 * header and its listener, then loadConversations looks up a profile for each EMClient
 * conversation key and builds the adapter once every lookup has replied. showMorePopupWindow is a
 * separate entry point that needs the view created by onCreateView.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.friends.Friends_zhaohu_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_message_byphoto;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.getFriends_message_Byphoto;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.get_friends_message_Byp;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.friendsGettXT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Friends_Fragment extends Fragment {

    PullToRefreshListView friends_pulllistview;
    ListView friendslist;
    ImageView friends_top_img;
    LinearLayout friends_okk, my_friends_alllist, my_broide_alllist, my_sixin_alllist, my_fujin_peopllist;
    LinearLayout layout;
    private PopupWindow popupWindow;
    View view;
    List<Map<String, Object>> data;
    ListView listView;
    /**
     * Adapter rows, each a map with the keys content, name, img and friendsPho; loadConversations
     * replaces this list on every load.
     */
    List<Map<String, Object>> litem_data = new ArrayList<>();
    Friends_zhaohu_itemAdapter zhaohu_itemAdapter;
    int id;
    String usernamephoto;
    String reason;

    public Friends_Fragment() {
    }

    /**
     * Sets the fields directly and also puts every value in the bundle; onCreate later overwrites
     * the fields from that bundle, so both paths end with the same values.
     */
    public Friends_Fragment(int id, String accountId, double lat, double lng, String usernamephoto, String reason) {
        this.id = id;
        this.accountId = accountId;
        this.lat = lat;
        this.lng = lng;
        this.usernamephoto = usernamephoto;
        this.reason = reason;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        args.putDouble("lat", lat);
        args.putDouble("lng", lng);
        args.putString("usernamephoto", usernamephoto);
        args.putString("reason", reason);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an argument bundle such as the six-argument constructor sets; each field is taken
        // from it by the same key it was stored under.
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
        lat = getArguments().getDouble("lat");
        lng = getArguments().getDouble("lng");
        usernamephoto = getArguments().getString("usernamephoto");
        reason = getArguments().getString("reason");
    }

    /**
     * lat and lng are only passed on to the nearby page; accountId goes with most of the header
     * intents.
     */
    String accountId;
    double lat;
    double lng;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.friends_fragment, container, false);
        // initView must run first, because loadConversations sets the adapter on
        // friends_pulllistview, which initView assigns.
        initView(view);
        loadConversations(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == true) {
            Mlog.i("onHiddenChanged", "=====>>11111");
        } else {
            Mlog.i("onHiddenChanged", "=====>>2222");
        }
    }

    /**
     * Builds rows asynchronously: one profile lookup per conversation, with replies counted in
     * answered so the adapter is set exactly once, after the last reply.
     */
    private void loadConversations(View view) {
        try {
            // A fresh list per load, so the adapter built at the end holds only this load's rows.
            litem_data = new ArrayList<>();
            // Conversations are keyed by the peer's id, and that key is the value passed to
            // getByPhone as the phone to look up.
            final Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
            final Set<String> conversationKeys = conversations.keySet();
            final int[] answered = {0}; // lookups that have replied, with or without a profile
            if (conversationKeys.size() > 0){
                // Rows are added in the order the replies arrive, not in key order.
                for (final String str : conversationKeys) {
                    Mlog.i("friendssize", "l======>" + str);
                    new getFriends_message_Byphoto(getContext()).getByPhone(str, new get_friends_message_Byp() {
                        @Override
                        public void get_friends_message(getFriends_message_byphoto friendsMessage) {
                            answered[0]++;
                            if (friendsMessage != null && friendsMessage.getContent() != null) { // else no such user
                                // The shown text is whatever friendsGettXT.getTxt derives from the
                                // raw body of the conversation's last message.
                                String body = conversations.get(str).getLastMessage().getBody().toString();//  没有处理过的数据；
                                conversations.get(str).getLastMessage().toString();
                                String hua = friendsGettXT.getTxt(body);
                                Map<String, Object> map = new HashMap<>();
                                map.put("content", hua);
                                map.put("name", friendsMessage.getContent().getNickname());
                                map.put("img", friendsMessage.getContent().getHeadImg());
                                // The conversation key is kept in the row so the row still
                                // identifies the peer.
                                map.put("friendsPho", str);
                                litem_data.add(map);
                            }
                            // The adapter is built once, when every conversation's lookup has
                            // replied. With 3 conversations that is on the third reply.
                            if (answered[0] == conversationKeys.size()) {
                                zhaohu_itemAdapter = new Friends_zhaohu_itemAdapter(litem_data, getContext());
                                friends_pulllistview.setAdapter(zhaohu_itemAdapter);
                                zhaohu_itemAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            } else {

                // With no conversations no callback would ever fire, so the adapter is set here
                // right away with the empty list.
                zhaohu_itemAdapter = new Friends_zhaohu_itemAdapter(litem_data, getContext());
                friends_pulllistview.setAdapter(zhaohu_itemAdapter);

            }
        } catch (Exception e){
            // Any exception, including one from EMClient, is only logged; the list then stays
            // without the adapter this call would have set.
            e.printStackTrace();
            Mlog.i("friendssize", "litem_d2222222a.size==>" + e.toString());
            Mlog.i("friendssize", "litem_d2222222a.size==>" + e.getMessage());
        }
    }

    private void initView(View view) {
        friends_top_img = (ImageView) view.findViewById(R.id.friends_top_img);
        friends_okk = (LinearLayout) view.findViewById(R.id.friends_okk);
        friends_pulllistview = (PullToRefreshListView) view.findViewById(R.id.friends_pulllistview);
        // Mode.BOTH allows the list to be pulled from both the top and the bottom.
        friends_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        // Header rows go on the inner ListView, not on the pull-to-refresh wrapper.
        friendslist = friends_pulllistview.getRefreshableView();
        View viewhead = View.inflate(getContext(), R.layout.frends_head, null);
        my_friends_alllist = (LinearLayout) viewhead.findViewById(R.id.my_friends_alllist);
        my_broide_alllist = (LinearLayout) viewhead.findViewById(R.id.my_broide_alllist);
        my_sixin_alllist = (LinearLayout) viewhead.findViewById(R.id.my_sixin_alllist);
        my_fujin_peopllist = (LinearLayout) viewhead.findViewById(R.id.my_fujin_peopllist);
        // Passing false makes the header non-selectable; it still takes position 0 in the inner
        // list, ahead of the conversation rows.
        friendslist.addHeaderView(viewhead, null, false);
        // One listener instance serves the top image and all four header rows, telling them apart
        // by view id.
        HeaderClickListener ol = new HeaderClickListener();
        friends_top_img.setOnClickListener(ol);
        my_friends_alllist.setOnClickListener(ol);
        my_sixin_alllist.setOnClickListener(ol);
        my_broide_alllist.setOnClickListener(ol);
        my_fujin_peopllist.setOnClickListener(ol);
    }

    class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each case opens Friends_All with ITEM_TWO picking the page (9 add friends, 10 friend
            // list, 13 private messages, 5 nearby); the extras differ per page, so only the ones a
            // case puts are sent.
            switch (v.getId()) {
                case R.id.friends_top_img:
                    int ADD_FRIENDS_PAGE = 9;
                    Intent intent1 = new Intent(getContext(), Friends_All.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("ITEM_TWO", ADD_FRIENDS_PAGE);
                    intent1.putExtra("accountId", accountId);
                    startActivity(intent1);
                    break;
                case R.id.my_friends_alllist:
                    int FRIENDS_LIST_PAGE = 10;
                    Intent intentFriends = new Intent(getContext(), Friends_All.class);
                    intentFriends.putExtra("id", id);
                    intentFriends.putExtra("photo", usernamephoto);
                    intentFriends.putExtra("reason", reason);
                    intentFriends.putExtra("accountId", accountId);
                    intentFriends.putExtra("ITEM_TWO", FRIENDS_LIST_PAGE);
                    startActivity(intentFriends);
                    break;
                case R.id.my_broide_alllist:
                   // This row opens no page of its own; it hands over to the main screen's friends
                   // tab.
                   isCommit();
                    break;
                case R.id.my_sixin_alllist:
                    ToastMessage.ToastMesages(getContext(),"私信啊");
                    int SIXIN_LIST_PAGE = 13;
                    Intent intentSixin = new Intent(getContext(), Friends_All.class);
                    intentSixin.putExtra("id", id);
                    intentSixin.putExtra("louzhuID", 0);
                    intentSixin.putExtra("ITEM_TWO", SIXIN_LIST_PAGE);
                    startActivity(intentSixin);
                    break;
                case R.id.my_fujin_peopllist:
                    int NEARBY_PAGE = 5;
                    Intent fujinyan = new Intent(getContext(), Friends_All.class);
                    // lat and lng come from the constructor's arguments.
                    fujinyan.putExtra("lat", lat);
                    fujinyan.putExtra("lng", lng);
                    fujinyan.putExtra("accountId", accountId);
                    fujinyan.putExtra("id", id);
                    fujinyan.putExtra("ITEM_TWO", NEARBY_PAGE);
                    startActivity(fujinyan);
                    break;
            }
        }
    }

    /**
     * The find-a-senior flow is the main screen's friends tab, which asks isCommit and shows the
     * form or the waiting screen.
     */
    private void isCommit() {
        // Depends on the host activity's layout containing ll_friends; findViewById would return
        // null otherwise and performClick would throw.
        getActivity().findViewById(R.id.ll_friends).performClick();
    }

    /**
     * Shows a one-row menu at offsets x and y from the window's top-left corner, using gravity
     * LEFT and TOP; it must run after onCreateView, because the anchor is looked up in view.
     */
    public void showMorePopupWindow(int x, int y) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        layout = (LinearLayout) layoutInflater.inflate(R.layout.add_list_menu, null);
        listView = (ListView) layout.findViewById(R.id.add_list);
        List<Map<String, Object>> data = getMyData();
        MyListAdapter adapter = new MyListAdapter(data, getContext());
        listView.setAdapter(adapter);

        popupWindow = new PopupWindow(getActivity());
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2);
        popupWindow.setHeight(90);
        // The last setWidth call wins, so the popup is 230 by 90 pixels.
        popupWindow.setWidth(230);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);

        // The friends_okk view is used only to get the window to show in; the position comes from
        // the gravity and x, y.
        popupWindow.showAtLocation((View) view.findViewById(R.id.friends_okk), Gravity.LEFT | Gravity.TOP, x, y);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the add-friends page (9); position 1 opens the nearby page (5)
                // without coordinates.
                switch (position) {
                    case 0:
                        int ADD_FRIENDS_PAGE = 9;
                        Intent intent1 = new Intent(getContext(), Friends_All.class);
                        // Qualified because the callback's own id parameter hides the fragment's
                        // id field.
                        intent1.putExtra("id", Friends_Fragment.this.id);
                        intent1.putExtra("ITEM_TWO", ADD_FRIENDS_PAGE);
                        intent1.putExtra("accountId", accountId);
                        startActivity(intent1);
                        break;
                    case 1:
                        int NEARBY_PAGE = 5;
                        Intent intent3 = new Intent(getContext(), Friends_All.class);
                        intent3.putExtra("id", Friends_Fragment.this.id);
                        intent3.putExtra("accountId", accountId);
                        intent3.putExtra("ITEM_TWO", NEARBY_PAGE);
                        startActivity(intent3);
                        break;
                }
                // After any click the popup is dismissed and the field cleared, so the next call
                // builds a new one.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }

    /**
     * Each map needs an img resource id and a text entry, as MyListAdapter reads them; no "pp" key
     * is set, so the badge stays hidden.
     */
    private List<Map<String, Object>> getMyData() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("img", R.mipmap.top_btn_add);
        map.put("text", "添加好友");
        list.add(map);
        return list;
    }

    /**
     * Adapter for the popup menu; it holds the given list itself, so changes to that list show
     * after notifyDataSetChanged.
     */
    class MyListAdapter extends BaseAdapter {

        List<Map<String, Object>> data = new ArrayList<>();
        Context context;

        public MyListAdapter(List<Map<String, Object>> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so convertView is never used.
            View view = View.inflate(context, R.layout.add_text_img, null);
            viewHolder viewHolder = new viewHolder();
            viewHolder.add_img = (ImageView) view.findViewById(R.id.add_img);
            viewHolder.add_text = (TextView) view.findViewById(R.id.add_text);
            viewHolder.hongdian = (TextView) view.findViewById(R.id.hongdian);
            // The cast requires "img" to hold an Integer resource id, and "text" must be non-null
            // for toString.
            viewHolder.add_img.setImageResource((int) data.get(position).get("img"));
            viewHolder.add_text.setText(data.get(position).get("text").toString());
            // Any non-null "pp" value shows the badge with the fixed text "1"; otherwise the badge
            // takes no space.
            if (data.get(position).get("pp") != null) {
                viewHolder.hongdian.setVisibility(View.VISIBLE);
                viewHolder.hongdian.setText("1");
            } else {
                viewHolder.hongdian.setVisibility(View.GONE);
            }
            viewHolder.add_text.setTextColor(Color.WHITE);
            viewHolder.add_text.setTextSize(15f);
            return view;
        }

        class viewHolder {
            ImageView add_img;
            TextView add_text;
            TextView hongdian;

        }
    }
}
