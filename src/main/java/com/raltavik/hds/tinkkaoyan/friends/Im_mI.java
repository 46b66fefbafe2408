/*
 * Runs a one-to-one text chat with a single peer through the Hyphenate chat client. onCreate reads
 * the user's own name from preferences and the peer's id and display name from the intent. It then
 * turns the stored conversation into list rows and registers a message listener. A sent message
 * goes to the chat server and then straight into the list. Incoming messages from the peer are
 * passed through mHandler, which appends them. Rows are ChatMsgEntity objects where msgType false
 * means the user's own message and true means the peer's. onDestroy removes the listener.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.SysApplication;
import com.raltavik.hds.tinkkaoyan.utils.LineEditText;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.utils.friendsGettXT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Im_mI extends AppCompatActivity implements View.OnClickListener {
    private ListView mListView;
    private Button mBtnBack;
    private LineEditText mEditTextContent;
    private LinearLayout message_gogog;
    private ChatMsgViewAdapter mAdapter;// 消息视图的Adapter
    /**
     * The only data behind the list. Every append adds here and then rebuilds the adapter from the
     * whole list.
     */
    private List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();// 消息对象数组
    LinearLayout huati_xixin_back;
    /**
     * MyUName is read from the "ninihao" preferences. friendsPho is the peer's chat id, used both
     * to look up the conversation and as the send target.
     */
    String MyUName, friendsPho,name;
    TextView Tvname_;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_gogog:
                String contString = mEditTextContent.getText().toString();
                // Empty text shows a toast and sends nothing. Whitespace-only text is not caught
                // here and is sent.
                if (contString.equals("") || contString == null || contString == "") {
                    ToastMessage.ToastMesages(Im_mI.this, "消息不能为空");
                } else {
                    send(contString);
                }
                break;
            case R.id.huati_xixin_back:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sixin_all2);
        SysApplication.getInstance().addActivity(this);
        // initView must come before getIntentString, which writes the peer's name into Tvname_.
        initView();
        getIntentString();
        // A null conversation means no stored chat with this peer. In that case no adapter is set
        // until the first message is sent or received.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friendsPho);
        if (conversation != null) {
            loadHistory(conversation);
            // initData depends on loadHistory having filled history.
            initData();
        } else {
            Mlog.i("getMessage666666", "getMessage7777776=====");
        }
        // The listener is registered whether or not history was found.
        listenForMessages();

    }

    private void getIntentString() {
        MyUName = getSharedPreferences("ninihao", MODE_PRIVATE).getString("username", "");
        Intent intent = getIntent();
        friendsPho = intent.getStringExtra("friendsPho");
        name=intent.getStringExtra("name");
        Mlog.i("friendsPho==", "MyUName===" + MyUName);
        Mlog.i("friendsPho==", "friendsPho===" + friendsPho);
        Tvname_.setText(name);
    }

    List<EMMessage> history;

    private void loadHistory(EMConversation conversation) {
        // The count is only logged. The list is built from getAllMessages().
        int count = conversation.getAllMsgCount();
        Mlog.i("getMessage666666", "getMessage666666=====" + count);
        history = conversation.getAllMessages();
        Mlog.i("getMessage", "getMessage666666=====" + history);
    }

    private void initData() {
        if (history != null) {
            for (int i = 0; i < history.size(); i++) {
                ChatMsgEntity entity = new ChatMsgEntity();
                // Sender equal to MyUName gives false (own side); any other sender gives true.
                // With MyUName "u1", a message from "u2" shows as the peer's.
                if (history.get(i).getFrom().toString().equals(MyUName)) {
                    entity.setMsgType(false);
                } else {
                    entity.setMsgType(true);
                }
                String txt = history.get(i).getBody().toString();
                // The body's string form goes through friendsGettXT.getTxt to get the shown text,
                // the same conversion the listener applies to incoming messages.
                String hua = friendsGettXT.getTxt(txt);
                entity.setMessage(hua);
                mDataArrays.add(entity);

            }
            // The adapter is set once after the loop, even for an empty history.
            mAdapter = new ChatMsgViewAdapter(this, mDataArrays);
            mListView.setAdapter(mAdapter);
        }


    }


    /**
     * 初始化组件
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        message_gogog = (LinearLayout) findViewById(R.id.message_gogog);
        Tvname_ = (TextView) findViewById(R.id.Tvname_);
        huati_xixin_back = (LinearLayout) findViewById(R.id.huati_xixin_back);
        huati_xixin_back.setOnClickListener(this);
        message_gogog.setOnClickListener(this);
        mEditTextContent = (LineEditText) findViewById(R.id.et_sendmessage);

    }

    private void send(String contString) {
        // The server send comes first, but the row is added right away whatever the delivery
        // outcome. The send callbacks only log.
        sendToServer(contString);
        send_ui(contString);
    }

    private void send_ui(String contString) {
        if (contString.length() > 0) {
            ChatMsgEntity entity = new ChatMsgEntity();
            // The time is stamped when the row is shown, not taken from the server message.
            entity.setDate(getDate());
            entity.setMessage(contString);
            entity.setMsgType(false);
            mDataArrays.add(entity);
            // A new adapter is built over the same list on each append. notifyDataSetChanged then
            // refreshes it.
            mAdapter = new ChatMsgViewAdapter(Im_mI.this, mDataArrays);
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged(); // 通知ListView，数据已发生改变
            mEditTextContent.setText("");// 清空编辑框数据
            // Scrolls to the last row, so the new message is visible.
            mListView.setSelection(mListView.getCount() - 1);// 发送一条消息时，ListView显示选择最后一项
        }
    }

    private void sendToServer(String contString) {
        EMMessage message = EMMessage.createTxtSendMessage(contString, friendsPho);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Success, error and progress are only logged. A failed message stays in the list.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                Mlog.i("sendMessage", "sendMessageo====0k");
            }

            @Override
            public void onError(int i, String s) {
                Mlog.i("sendMessage", "sendMessageo====k" + s);
            }

            @Override
            public void onProgress(int i, String s) {
                Mlog.i("sendMessage", "sendMessageo====k" + s);
            }
        });
        Mlog.i("sendMessage", "sendMessageo====k");

    }

    /**
     * Created without a Looper, so it runs on the thread that creates the activity. Every UI
     * change for incoming messages passes through here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle data = msg.getData();
                // The key "gettext" must match the one the listener puts into the Bundle.
                String txt = data.get("gettext").toString();
                Mlog.i("getMessage", "String txt=m--wode==" + txt);
                ChatMsgEntity entity = new ChatMsgEntity();
                entity.setDate(getDate());
                entity.setMessage(txt);
                entity.setMsgType(true);
                mDataArrays.add(entity);

                mAdapter = new ChatMsgViewAdapter(Im_mI.this, mDataArrays);
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged(); // 通知ListView，数据已发生改变
                mListView.setSelection(mListView.getCount() - 1);// 收到消息时，ListView显示最后一项
            }
        }
    };

    private void listenForMessages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Registration happens on a new thread. The listener never touches views itself
                // and only posts to mHandler.
                EMClient.getInstance().chatManager().addMessageListener(msgListener);

            }
        }).start();


    }

    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            // Every message of the batch from the peer of this chat is shown; other senders' are not.
            for (EMMessage received : messages) {
                // Only the current peer's messages pass. In a batch of three where one comes from
                // friendsPho, one row is added.
                if (!received.getFrom().equals(friendsPho)) {
                    continue;
                }
                Mlog.i("getMessage", "messages=xxxxx==" + received.toString());
                String txt = received.getBody().toString();
                Mlog.i("getMessage", "txt=xxxxx==" + txt);
                String gettext = friendsGettXT.getTxt(txt);
                Mlog.i("getMessage", "gettext=xxxxx==" + gettext);
                // Each message gets its own Message, so the batch order is kept in the list.
                Message message = new Message();
                message.what = 1;
                Bundle data = new Bundle();
                data.putString("gettext", gettext);
                message.setData(data);
                mHandler.sendMessage(message);
                Mlog.i("getMessage", "gettext=555555==" + gettext);
            }

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            Mlog.i("getMessage", "onCmdMessageReceived  getMessage" + messages);

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            Mlog.i("getMessage", "onMessageRead  getMessage" + messages);
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            Mlog.i("onMessageDelivered", "onMessageRead  getMessage" + message);

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

            Mlog.i("onMessageDelivered", "onMessageChanged  getMessage" + message);

        }


    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the chat client from calling into this activity after it is
        // gone.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }


    private String getDate() {
        // hh is the 12-hour clock and no AM/PM marker is added, so 14:05:09 prints as 02:05:09.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return simpleDateFormat.format(new Date());
    }



}
