/*
 * Shows the user's contacts as a letter-sorted list with a side index bar and a "new friends"
 * header row. loadContacts fetches contact names from the EMClient server on a background thread
 * and posts initData to the main thread. initData looks up each contact's profile, adds the header
 * and, once every lookup has replied, sends message 3 to mHandler, which sorts the users and sets
 * a SortAdapter. SideBar selections scroll to the first user with the chosen letter, and the back
 * row finishes the host activity.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.User;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_message_byphoto;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.getFriends_message_Byphoto;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.get_friends_message_Byp;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.SideBar;
import com.raltavik.hds.tinkkaoyan.utils.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Friends_list extends Fragment {
    private ArrayList<User> list = new ArrayList<>(); // empty until the contacts arrive
    private ListView listView;
    private SideBar sideBar;
    LinearLayout fuxi_yinyu_back_ll;//返回键。

    int id;
    String accountId;

    /**
     * Sets the fields directly and stores them in the bundle that onCreate reads back.
     */
    public Friends_list(int id, String accountId) {
        this.id = id;
        this.accountId = accountId;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Friends_list() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an argument bundle such as the two-argument constructor sets.
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.indexlistview, container, false);
        initView(view);
        loadContacts();
        return view;
    }

    private void loadContacts() {
        // The server call blocks, so it runs on a new thread rather than on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If this throws HyphenateException, initData is never posted, so no header
                    // and no adapter are set.
                    final List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    // The lookups and the header row are set up on the main thread.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            initData(usernames);
                        }
                    });
                    Mlog.i("sendMessage", "usesssss==" + usernames);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = usernames;
                    mHandler.sendMessage(message);
                } catch (HyphenateException e) {
                    Mlog.i("sendMessage", "usesssss==" + "000");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on the main thread and starts one profile lookup per contact.
     */
    private void initData(List<String> usernames) {
        // A fresh list per call, filled by the callbacks below.
        list = new ArrayList<>();
        final int len = usernames.size();
        final int[] answered = {0}; // lookups that have replied, with or without a profile
        Mlog.i("sendMessage", "listname===>>>" + len);
        for (int i = 0; i < len; i++) {
            final String friendsPho = usernames.get(i).toString();
            // One lookup per contact name; users are added in reply order and only sorted once all
            // replies are in.
            new getFriends_message_Byphoto(getContext()).getByPhone(friendsPho, new get_friends_message_Byp() {
                @Override
                public void get_friends_message(getFriends_message_byphoto getFriends_message_byphoto) {
                    answered[0]++;
                    if (getFriends_message_byphoto != null && getFriends_message_byphoto.getContent() != null) { // else no such user
                        String name = getFriends_message_byphoto.getContent().getNickname();
                        String headImg = getFriends_message_byphoto.getContent().getHeadImg();
                        Mlog.i("wokaolenimei", "woshanglenimei==>>>" + headImg);
                        String friends_accountId = getFriends_message_byphoto.getContent().getAccountId();
                        Mlog.i("sendMessage", "listname===" + name);
                        // Only contacts with a profile become rows, so the list can end up shorter
                        // than len.
                        list.add(new User(name, friendsPho, friends_accountId, headImg));
                    }
                    // The sorted list is shown once, when every lookup has replied. With 4
                    // contacts that is the fourth reply, in any order.
                    if (answered[0] == len) {
                        Mlog.i("sendMessage", "listname===" + list.size());
                        Message message = new Message();
                        message.what = 3;
                        message.obj = list;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
        // The header is built and added on every initData call.
        View viewHead = View.inflate(getContext(), R.layout.friends_list_item, null);
        newFriendes_lay = (LinearLayout) viewHead.findViewById(R.id.newFriendes_lay);
        newFriendes_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int NEW_FRIENDS_PAGE = 11;//   期望看到 新朋友。
                Intent newfriends = new Intent(getContext(), Friends_All.class);
                newfriends.putExtra("ITEM_TWO", NEW_FRIENDS_PAGE);//   做专属标记。
                newfriends.putExtra("id", id);//   查询到他的id；
                newfriends.putExtra("accountId", accountId);
                startActivity(newfriends);
            }
        });
        // The header is added before any adapter is set here, because the adapter comes later,
        // through message 3 or the post below.
        listView.addHeaderView(viewHead);
        // With no contacts no lookup replies, so the list is shown here, empty but for the header.
        if (len == 0) {
            // Posted so the adapter is set after the current main-thread work finishes, with the
            // header already in place.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setAdapter(new SortAdapter(getContext(), list, getActivity(), id, accountId));
                }
            });
        }
    }

    LinearLayout newFriendes_lay;

    /**
     * Set only by a message 2.
     */
    String name = "";
    /**
     * The switch runs inside sendMessageAtTime, on the sending thread and at the moment of
     * sending, not later in handleMessage.
     */
    Handler mHandler = new Handler() {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            Mlog.i("sendMessage", "usesssss==???");
            switch (msg.what) {
                case 2:
                    name = (String) msg.getData().get("name_s");
                    Mlog.i("sendMessage", "usesssss==" + name);
                    break;
                case 3:
                    // For message 3, msg.obj must be an ArrayList of User; it becomes the list
                    // field, which the side bar searches.
                    list = (ArrayList<User>) msg.obj;
                    // Sorts in place, so User must be Comparable; the order it defines is what the
                    // side bar search relies on.
                    Collections.sort(list);
                    SortAdapter adapter = new SortAdapter(getContext(), list, getActivity(), id, accountId);
                    listView.setAdapter(adapter);
                    break;
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        sideBar = (SideBar) view.findViewById(R.id.side_bar);
        fuxi_yinyu_back_ll = (LinearLayout) view.findViewById(R.id.fuxi_yinyu_back_ll);
        BackClickListener backListener = new BackClickListener();
        fuxi_yinyu_back_ll.setOnClickListener(backListener);
        //右侧字母 touch 监听
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Jumps to the first user whose first letter matches, ignoring case (list rows come
                // after the header row). With no match, the selection is left unchanged.
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i + listView.getHeaderViewsCount());                         // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

    /**
     * Handles only the back row; it ends the whole host activity rather than popping the fragment.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fuxi_yinyu_back_ll:
                    getActivity().finish();
                    break;
            }
        }
    }

}
