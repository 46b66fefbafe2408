/*
 * Shows a found friend's avatar and nickname and, when the add button is tapped, sends a friend
 * request two ways. One request goes to the app's server with the friend's and the user's ids; the
 * other goes to the Hyphenate chat service under the friend's phone number. The seven values come
 * in through the constructor, are saved as arguments, and are read back in onCreate, so the page
 * rebuilds the same way after Android recreates it. onCreateView binds the views and then fills
 * them from those fields.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.AddFrends;
import com.raltavik.hds.tinkkaoyan.community.Add_friends_pep;
import com.raltavik.hds.tinkkaoyan.interfaces.community.Iadd_friends;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

public class Add_Friends_gogo extends Fragment {

    //返回
    LinearLayout fuxi_yinyu_back_ll;
    //图片
    ImageView friends_img;
    //昵称
    TextView friends_name;
    //添加按钮
    LinearLayout gogogo;
    //申请
    EditText xie_content;
    //id
    int id;
    //accountId
    String accountId;
    //对方名
    String friendsName;
    //楼主id
    int louzhuID;
    //楼主环信id
    String friendsaccountId;
    //楼主头像
    String img_url;
    /**
     * The friend's phone number, used as the chat username in addContact.
     */
    String photo;

    /**
     * All state arrives through this constructor.
     */
    public Add_Friends_gogo(int id, String accountId, String friendsName, int louzhuID, String friendsaccountId, String img_url, String photo) {
        this.id = id;
        this.accountId = accountId;
        this.friendsName = friendsName;
        this.louzhuID = louzhuID;
        this.friendsaccountId = friendsaccountId;
        this.img_url = img_url;
        this.photo = photo;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        args.putString("friendsName", friendsName);
        args.putInt("louzhuID", louzhuID);
        args.putString("friendsaccountId", friendsaccountId);
        args.putString("img_url", img_url);
        args.putString("photo", photo);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Add_Friends_gogo() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are always reloaded from the arguments here, so these values replace whatever the
        // constructor set.
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
        friendsName = getArguments().getString("friendsName");
        louzhuID = getArguments().getInt("louzhuID");
        friendsaccountId = getArguments().getString("friendsaccountId");
        img_url = getArguments().getString("img_url");
        photo = getArguments().getString("photo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_friends_gogo, container, false);
        initView(view);
        // initData must follow initView, because it writes into friends_img and friends_name,
        // which stay null until bound.
        initData();
        return view;
    }

    private void initData() {
        // The placeholder avatar shows while the image at img_url loads.
        Glide.with(getContext()).load(img_url).placeholder(R.mipmap.img_head).into(friends_img);
        friends_name.setText(friendsName);
    }

    private void initView(View view) {
        gogogo = (LinearLayout) view.findViewById(R.id.gogogo);
        fuxi_yinyu_back_ll = (LinearLayout) view.findViewById(R.id.fuxi_yinyu_back_ll);
        friends_img = (ImageView) view.findViewById(R.id.friends_img);
        friends_name = (TextView) view.findViewById(R.id.friends_name);
        xie_content = (EditText) view.findViewById(R.id.xie_content);
        ClickListener oe = new ClickListener();
        gogogo.setOnClickListener(oe);
        fuxi_yinyu_back_ll.setOnClickListener(oe);
    }

    /**
     * 网络请求添加朋友
     */
    private void addFriendOnServer() {
        Mlog.i("getContext", "ididdid==>" + id);
        Mlog.i("getContext", "louzhuID==>" + louzhuID);
        //网络请求添加朋友
        Add_friends_pep add_friends_pep = new Add_friends_pep(getContext());
        // The friend's id is passed first, then the user's own id.
        add_friends_pep.addFriend(louzhuID, id, new Iadd_friends() {
            @Override
            public void iadd_friends(AddFrends addFrends) {
                // The server's message is shown as it arrives, whatever the outcome.
                ToastMessage.ToastMesages(getContext(), addFrends.getMessage());
            }
        });
    }

    private void addFriendInChat() {
        Mlog.i("getContext", "photo==>" + photo);
        //开启子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                //发起添加好友请求
                try {
                    //添加好友
                    Mlog.i("onContactInvited", "addContact+>===>000000000");
                    //参数为要添加的好友的username和添加理由
                    EMClient.getInstance().contactManager().addContact(photo, "你好啊");
                    Mlog.i("onContactInvited", "addContact+>===>xxxxxxxx");
                } catch (HyphenateException e) {
                    // Failures are only logged, with message, error code and description; this
                    // path shows the user no toast.
                    Mlog.i("onContactInvited", "getMessage+>===>cuococucocuocuoc" + e.getMessage());
                    Mlog.i("onContactInvited", "getErrorCode+>===>cuococucocuocuoc" + e.getErrorCode());
                    Mlog.i("onContactInvited", "getDescription+>===>cuococucocuocuoc" + e.getDescription());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The server request and the chat request start one after the other, and neither waits
            // for or checks the other, so one can succeed while the other fails.
            switch (view.getId()) {
                //点击添加
                case R.id.gogogo:
                    //网络请求添加
                    addFriendOnServer();
                    //环信添加朋友
                    addFriendInChat();
                    break;
                //点击返回
                case R.id.fuxi_yinyu_back_ll:
                    // Finishing the host activity closes this page along with it.
                    getActivity().finish();
                    break;
            }
        }
    }
}
