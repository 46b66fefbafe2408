/*
 * Lists pending friend requests and lets the user accept or decline them. The constructor stores
 * id, accountId and louzhuID in the arguments, and onCreate reads them back. onCreateView binds
 * the views and requests the list. The reply builds a New_Friends_itemAdapter that holds
 * miniHandler. Rows send message 1 (agree) or 2 (decline) to miniHandler. Agreeing calls both the
 * app server and the chat client's accept, while declining calls only the chat client.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.adapter.friends.New_Friends_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.agreeFriends;
import com.raltavik.hds.tinkkaoyan.bean.getFriends;
import com.raltavik.hds.tinkkaoyan.getminemessage.agreeFrends_xc;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.get_Friends_message;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IagreeFriends;
import com.raltavik.hds.tinkkaoyan.interfaces.community.get_friends_meassag;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewFriends_xc extends Fragment {
    ListView newfriends_listview;
    LinearLayout add_friends, mine_friends_back_img;
    New_Friends_itemAdapter itemAdapter;
    List<Map<String, Object>> data = new ArrayList<>();
    /**
     * Replaced by the reply's content list and handed to the adapter.
     */
    List<getFriends.ContentBean> content = new ArrayList<>();
    /**
     * louzhuID starts from the arguments but is overwritten by every agree message.
     */
    int id,louzhuID;
    String accountId;
    public NewFriends_xc(int id,String accountId,int louzhuID) {
        this.id = id;
        this.accountId=accountId;
        this.louzhuID=louzhuID;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        args.putInt("louzhuID", louzhuID);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public NewFriends_xc() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the three-argument constructor's arguments, because getArguments() is null after
        // the no-argument one.
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
        louzhuID = getArguments().getInt("louzhuID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newfriends_xc, container, false);
        // initView must come first, because the list reply sets its adapter on
        // newfriends_listview.
        initView(view);
        initData();
        adapterView();
        return view;


    }

    private void adapterView() {

    }

    //列表中的处理
    Handler miniHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String mobile = msg.getData().getString("mobile");
                    // Stores the tapped row's requester, so agreeFriend sends that id to the
                    // server. The value stays after the call.
                    louzhuID = msg.getData().getInt("louzhuID");
                    Mlog.i("getContext","mobile==>"+mobile);
                    agreeFriend(mobile);
                    break;
                case 2:
                    String mob = msg.getData().getString("mobile");
                    declineFriend(mob);
                    break;
            }
        }
    };

    private void declineFriend(final String mob) {
        // The decline runs on a new thread, so the handler does not wait for it. A
        // HyphenateException is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().declineInvitation(mob);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Two independent requests: the app server call uses id and louzhuID (the tapped row's
     * requester), while the chat SDK uses mobile. Neither waits for the other.
     */
    private void agreeFriend(final String mobile) {
        // Any reply, whatever its content, opens the agreed dialog.
        new agreeFrends_xc(getContext()).agreeFriends(id, louzhuID, new IagreeFriends() {
            @Override
            public void iagreeFriends(agreeFriends agreeFriends) {
                // The reply can come after the fragment is detached, and showAgreedDialog needs
                // the activity.
                if (getActivity() == null) {
                    return; // the page was left before the reply came
                }
                showAgreedDialog();
            }
        });
        // Runs apart from the server call, so either can succeed without the other. A failure logs
        // the error code and message only.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().acceptInvitation(mobile);
                } catch (HyphenateException e) {
                    Mlog.i("acceptInvitation","xxxxx==>"+e.getErrorCode());
                    Mlog.i("acceptInvitation","xxxxx==>"+e.getMessage());
                    e.printStackTrace();
                }
            }
        }).start();
    }
    private void showAgreedDialog(){
        View dialog = getActivity().getLayoutInflater().inflate(R.layout.item_agreefriends, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The layout is set after show(), because an AlertDialog installs its own content when it
        // is first shown. Content set earlier would be replaced.
        Dialog dlog = builder.create();
        dlog.show();
        dlog.getWindow().setContentView(dialog);
    }

    private void initData() {
        Mlog.i("getContext","列表id==>"+id);
        // Asks for the list with this page's id and 0. If the reply is null, the list stays empty.
        new get_Friends_message(getContext()).get_Friends_message(id, 0, new get_friends_meassag() {
            @Override
            public void get_friends_m(getFriends getFriends) {
                if (getFriends != null) {
                    content = getFriends.getContent();
                    // The adapter gets miniHandler, so each row can report agree or decline back
                    // to this page.
                    itemAdapter = new New_Friends_itemAdapter(content, getContext(), miniHandler);
                    newfriends_listview.setAdapter(itemAdapter);
                }
            }
        });
    }

    private void initView(View view) {
        mine_friends_back_img = (LinearLayout) view.findViewById(R.id.mine_friends_back_img);
        newfriends_listview = (ListView) view.findViewById(R.id.newfriends_listview);
        add_friends = (LinearLayout) view.findViewById(R.id.add_friends);
        //事件
        ClickListener on = new ClickListener();
        mine_friends_back_img.setOnClickListener(on);
        add_friends.setOnClickListener(on);

    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_friends_back_img:
                    getActivity().finish();
                    break;
                case R.id.add_friends:
                    Intent intent1 = new Intent(getContext(), Friends_All.class);
                    // The value 9 is sent under the key "ITEM_TWO", the same key the profile page
                    // uses with 2.
                    final int ITEM_THREE = 9;
                    intent1.putExtra("id", id);
                    intent1.putExtra("ITEM_TWO", ITEM_THREE);
                    intent1.putExtra("accountId", accountId);
                    startActivity(intent1);
                    break;
            }
        }
    }

}
