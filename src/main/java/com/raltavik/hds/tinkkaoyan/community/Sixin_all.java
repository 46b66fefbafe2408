/*
 * Runs a private-message screen for the pair id and louzhuID. The send button trims the input and,
 * if anything is left, first appends it to the local mDataArrays list and shows it, then posts it
 * to the server through sendDiscuzMessage_xc. The message therefore appears before the server
 * answers, whatever that answer is. The server's reply only produces a toast; no incoming messages
 * are loaded here, so the list holds only what was sent since this fragment was created. The back
 * control finishes the host activity.
 */
package com.raltavik.hds.tinkkaoyan.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.friends.ChatMsgViewAdapter;
import com.raltavik.hds.tinkkaoyan.bean.sendDiscuzMessage;
import com.raltavik.hds.tinkkaoyan.friends.ChatMsgEntity;
import com.raltavik.hds.tinkkaoyan.getminemessage.community.sendDiscuzMessage_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.community.IsendDiscuzMessage;
import com.raltavik.hds.tinkkaoyan.utils.LineEditText;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题私信界面
 */

public class Sixin_all extends Fragment {
    TextView Tvname_;
    ChatMsgViewAdapter itemadapter;
    ListView listview;
    LineEditText message_Et;
    LinearLayout message_lay,message_gogog,huati_xixin_back;
    /**
     * id and louzhuID are passed, as text, as the first two values of every sendDiscuzMessage_xv
     * call.
     */
    int id,louzhuID;
    String accountId;

    public Sixin_all(String accountId,int id,int louzhuID){
        this.accountId=accountId;
        this.id=id;
        this.louzhuID=louzhuID;
        // Kept as arguments too, so the page comes back with them when Android recreates it.
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("id", id);
        args.putInt("louzhuID", louzhuID);
        setArguments(args);
    }

    /** Android recreates the page through this constructor and hands back the arguments. */
    public Sixin_all() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values the three-argument constructor put in the arguments, so a recreated
        // page still sends with the same id and louzhuID.
        accountId = getArguments().getString("accountId");
        id = getArguments().getInt("id");
        louzhuID = getArguments().getInt("louzhuID");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.sixin_all1,container,false);
        initView(view);
        initData();
        return view;
    }

    /**
     * adapter data
     * 传值
     */
    private void initData() {
        // mDataArrays is already non-null here because field initializers run at construction, and
        // the adapter starts with whatever that list holds.
        itemadapter=new ChatMsgViewAdapter(getContext(),mDataArrays);
        listview.setAdapter(itemadapter);
    }
    /**
     * init
     * @param view
     */
    private void initView(View view) {
        huati_xixin_back=view.findViewById(R.id.huati_xixin_back);
         message_Et=view.findViewById(R.id.message_Et);
        message_gogog=view.findViewById(R.id.message_gogog);
        listview=view.findViewById(R.id.listview);
        Tvname_=view.findViewById(R.id.Tvname_);

        SixinClickListener clickListener=new SixinClickListener();
        //back
        huati_xixin_back.setOnClickListener(clickListener);
        message_gogog.setOnClickListener(clickListener);
    }
    /**
     * This fragment owns the list: every send appends to it, and each new adapter is given this
     * same list.
     */
    private List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();
    /**
     * 监听
     */
    class SixinClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.message_gogog:
                    // Trimming makes whitespace-only input count as empty: "  hi " is sent as
                    // "hi", while "   " gets the empty-input toast.
                    String message=message_Et.getText().toString().trim();
                    if (!message.equals("")){
                        sendDiscuzMessage(message);
                    }else {
                        ToastMessage.ToastMesages(getContext(),"输入不能为空");
                    }
                    break;
                case R.id.huati_xixin_back://back
                    getActivity().finish();
                    break;
                default:
                    break;

            }
        }
    }
    /**
     * send and dis
     */
    private void sendDiscuzMessage(String message) {
        // The UI step runs first, so the input box is cleared and the message listed even if the
        // server call later fails.
        sendMessageUI(message);
        sendServer(message);
    }

    /**
     * 发送服务器
     */
    private void sendServer(String message) {
        sendDiscuzMessage_xc sendm=new sendDiscuzMessage_xc(getContext());
        sendm.sendDiscuzMessage_xv(""+id,""+louzhuID,message, new IsendDiscuzMessage() {
            @Override
            public void isendDiscuzMessage(sendDiscuzMessage sendDiscuzMessage1) {
                // A non-null reply shows its own message text as a toast; a null reply shows a
                // fixed notice instead.
                if (sendDiscuzMessage1!=null){
                    ToastMessage.ToastMesages(getContext(),sendDiscuzMessage1.getMessage());
                }else {
                 ToastMessage.ToastMesages(getContext(), "发私信没数据");
                }
            }
        });

    }

    /***
     * 更新界面
     */
    private void sendMessageUI(String message) {
        ChatMsgEntity entity=new ChatMsgEntity();
        entity.setMessage(message);
        // The entity is added with message type false; ChatMsgViewAdapter decides how that type is
        // drawn.
        entity.setMsgType(false);
        mDataArrays.add(entity);
        // A new adapter is built over the same list on each send, so the list view redraws all
        // rows.
        itemadapter=new ChatMsgViewAdapter(getContext(),mDataArrays);
        listview.setAdapter(itemadapter);
        itemadapter.notifyDataSetChanged();
        message_Et.setText("");
        // Scrolls to the newest row: with 3 messages getCount() is 3, so row 2 is selected.
        listview.setSelection(listview.getCount()-1);
    }
}
