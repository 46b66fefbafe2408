/*
 * Lets the user look a friend up by an 11-character phone number and, on a match, shows the
 * friend's avatar and nickname. The typed number passes from selectFriend to
 * select_message_By_photo and then to a server lookup. The lookup's callback fills the result
 * panel and hands the friend's details to addMyFriends, which arms a tap on that panel. That tap
 * launches Friends_All with the found friend's data plus this user's own id and accountId, which
 * the fragment holds from its arguments.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_message_byphoto;
import com.raltavik.hds.tinkkaoyan.getminemessage.friends.getFriends_message_Byphoto;
import com.raltavik.hds.tinkkaoyan.interfaces.friends.get_friends_message_Byp;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

/**
 * 添加好友
 */

public class Add_Friends extends Fragment {
    //返回按钮
    LinearLayout fuxi_yinyu_back_ll;
    //申请好友信息
    LinearLayout addfriends_lay;
    //查找好友头像
    ImageView add_friends_img;
    //查找好友昵称
    TextView friends_name;
    //查找好友按钮
    LinearLayout shou_addfriends_lay;
    //查找好友手机号输入栏
    EditText ad_friends_et;
    /**
     * The current user's ids, restored from arguments in onCreate and passed on to the next
     * screen.
     */
    String accountId;
    int id;

    /**
     * Used when the page is first built; onCreate sets both fields again from the arguments stored
     * here.
     */
    public Add_Friends(int id, String accountId) {
        this.id = id;
        this.accountId = accountId;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("accountId", accountId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments: the page must come from the two-argument constructor, or have
        // arguments set, before it is created.
        id = getArguments().getInt("id");
        accountId = getArguments().getString("accountId");
    }

    /**
     * The framework re-creates fragments through this constructor and hands back the arguments.
     */
    public Add_Friends() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.add_friends, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        fuxi_yinyu_back_ll = (LinearLayout) view.findViewById(R.id.fuxi_yinyu_back_ll);
        addfriends_lay = (LinearLayout) view.findViewById(R.id.addfriends_lay);
        add_friends_img = (ImageView) view.findViewById(R.id.add_friends_img);
        friends_name = (TextView) view.findViewById(R.id.friends_name);
        shou_addfriends_lay = (LinearLayout) view.findViewById(R.id.shou_addfriends_lay);
        ad_friends_et = (EditText) view.findViewById(R.id.ad_friends_et);
        // Only the back button uses this listener; its switch ignores any other id.
        BackClickListener oc = new BackClickListener();
        fuxi_yinyu_back_ll.setOnClickListener(oc);
        //查找好友
        ad_friends_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search button gets its listener here, so it does nothing until the text
                // first changes. Each later change swaps in a new listener that reads the field at
                // tap time.
                shou_addfriends_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Trimming drops surrounding spaces, so a number typed with leading or
                        // trailing blanks still counts by its own length.
                        String photo = ad_friends_et.getText().toString().trim();
                        selectFriend(photo);
                    }
                });
            }

        });
    }

    /**
     * 根据手机号查询朋友
     */
    private void selectFriend(String photo) {
        // Only emptiness and length are checked, so any 11 characters pass, digits or not. For
        // example, 10 characters gives the wrong-number toast, and an empty field gives the
        // empty-input toast.
        if (!photo.equals("")) {
            if (photo.length() == 11) {
                //查找朋友信息
                select_message_By_photo(photo);
            } else {
                ToastMessage.ToastMesages(getContext(), "请输入正确的手机号");
            }
        } else {
            ToastMessage.ToastMesages(getContext(), "输入不能为空");
        }
    }

    private void select_message_By_photo(final String photo) {
        //查找朋友信息
        getFriends_message_Byphoto getFriends_message_byphoto = new getFriends_message_Byphoto(getContext());
        getFriends_message_byphoto.getByPhone(photo, new get_friends_message_Byp() {
            @Override
            public void get_friends_message(getFriends_message_byphoto getFriends_message_byphoto) {
                if (getContext() == null) {
                    return; // the page was left before the reply came
                }
                if (getFriends_message_byphoto != null) {
                    // The result panel shows only a match; an unknown phone hides an earlier one.
                    if (getFriends_message_byphoto.getContent() != null) {
                        addfriends_lay.setVisibility(View.VISIBLE);
                        // The avatar path from the server is appended to a fixed base address to
                        // form a full URL.
                        String headImgUrl = "https://www.app.example/a" + getFriends_message_byphoto.getContent().getHeadImg();
                        String name = getFriends_message_byphoto.getContent().getNickname();
                        int friendsID = getFriends_message_byphoto.getContent().getId();
                        String friendsaccountId = getFriends_message_byphoto.getContent().getAccountId();
                        friends_name.setText(name);
                        Mlog.i("ToastMesages", "ToastMesages===>" + headImgUrl);
                        Glide.with(getContext()).load(headImgUrl).placeholder(R.mipmap.img_head).into(add_friends_img);
                        // Each match re-arms the panel's tap with this friend's data, so the tap
                        // opens the latest result.
                        addMyFriends(photo, headImgUrl, name, friendsID, friendsaccountId);
                    } else {
                        addfriends_lay.setVisibility(View.GONE);
                        ToastMessage.ToastMesages(getContext(), "没有该用户");
                    }
                } else {
                    ToastMessage.ToastMesages(getContext(), "根据手机查找朋友没数据");
                }
            }
        });
    }

    private void addMyFriends(final String photo, final String headImgUrl, final String name, final int friendsID, final String friendsaccountId) {
        addfriends_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转添加界面
                addfriends_lay.setVisibility(View.GONE);
                Intent intentAdd = new Intent(getContext(), Friends_All.class);
                // Friends_All receives 14 under ITEM_TWO. The extras that follow carry the found
                // friend, then this user's own ids.
                intentAdd.putExtra("ITEM_TWO", 14);
                //电话
                intentAdd.putExtra("photo", photo);
                //url
                intentAdd.putExtra("img_url", headImgUrl);
                //楼主id
                intentAdd.putExtra("louzhuID", friendsID);
                //楼主环信id
                intentAdd.putExtra("friendsaccountId", friendsaccountId);
                //楼主name
                intentAdd.putExtra("friendsName", name);
                intentAdd.putExtra("id", id);
                intentAdd.putExtra("accountId", accountId);
                startActivity(intentAdd);
                ToastMessage.ToastMesages(getContext(), "查看信息");
            }
        });
    }

    /**
     * Declared as an inner class so it can reach getActivity(); finishing the activity closes this
     * page with it.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //返回键
                case R.id.fuxi_yinyu_back_ll:
                    getActivity().finish();
                    break;
            }
        }
    }
}
