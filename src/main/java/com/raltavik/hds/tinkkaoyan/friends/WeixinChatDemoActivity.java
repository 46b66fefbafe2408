/*
 * Shows a chat page built from the locally stored messages of one fixed conversation, and appends
 * text the user types. onCreateView runs initView, loadHistory and initData in that order.
 * loadHistory fills history, and initData turns each message into a ChatMsgEntity in mDataArrays
 * and sets the adapter; only then does the list scroll to its last row. A tap on the send row goes
 * through send, which adds the typed text as a new row stamped with the current time. The
 * constructor stores the two names, but each row's name comes from fixed strings.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.utils.LineEditText;
import com.raltavik.hds.tinkkaoyan.utils.friendsGettXT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeixinChatDemoActivity extends Fragment {

    /**
     * Filled by loadHistory and not null afterwards, because the no-conversation case yields an
     * empty list.
     */
    List<EMMessage> history;
    private ListView mListView;
    private Button mBtnBack;
    private LinearLayout message_gogog;


    private LineEditText mEditTextContent;


    private ChatMsgViewAdapter mAdapter;
    /**
     * Rows shown by mAdapter: history rows come first, then each row added by send_ui.
     */
    private List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();

    private static final int COUNT = 12;
    String friendsUname;
    String MyUName;

    public WeixinChatDemoActivity() {
    }

    public WeixinChatDemoActivity(String friendsUname, String myUName) {
      this.friendsUname = friendsUname;
      MyUName = myUName;
        }



    private String[] msgArray = new String[]{"有大吗", "有！你呢？", "我也有",
            "那上吧", "打啊！你放大啊！", "你TM和不放大呢？留大抢人头啊？CAO！你个菜B", "2B不解释", "尼滚...","今晚去网吧包夜吧？",
            "有毛片吗？","种子一大堆啊~还怕没片？","OK,搞起！！"};

    private String[] dataArray = new String[]{
            "2012-09-22 18:00:02",
            "2012-09-22 18:10:22",
            "2012-09-22 18:11:24",
            "2012-09-22 18:20:23",
            "2012-09-22 18:30:31",
            "2012-09-22 18:35:37",
            "2012-09-22 18:40:13",
            "2012-09-22 18:50:26",
            "2012-09-22 18:52:57",
            "2012-09-22 18:55:11",
            "2012-09-22 18:56:45",
            "2012-09-22 18:57:33"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.sixin_all2, container, false);
        initView(inflate);
        loadHistory(inflate);
        initData(inflate);
        // Relies on mAdapter, which initData sets, so this line has to stay after that call.
        mListView.setSelection(mAdapter.getCount() - 1);

        return inflate;
    }

    private void loadHistory(View inflate) {

        // Reads the conversation under a fixed id from the chat SDK's local store, whatever
        // friendsUname holds.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13900000001");
        // A fresh account has no conversation yet: nothing to show.
        history = conversation == null ? new java.util.ArrayList<EMMessage>() : conversation.getAllMessages();
    }

    private void initData(View inflate) {
        for (int i = 0; i < history.size(); i++) {

            ChatMsgEntity entity = new ChatMsgEntity();
            // A row's date is taken from dataArray at the same index as its message (round again past
            // its end), not from the message itself.
            entity.setDate(dataArray[i % dataArray.length]);
            // Messages from this fixed sender get the first name and msgType true. Messages from
            // every other sender get the second name and msgType false.
            if (history.get(i).getFrom().toString().equals("13900000002")) {
                entity.setName("张三");
                entity.setMsgType(true);
            } else {
                entity.setName("你妹的");
                entity.setMsgType(false);
            }
            // The row shows friendsGettXT.getTxt of the body's string form, not the raw body.
            String body = history.get(i).getBody().toString();
            String txt = friendsGettXT.getTxt(body);

            entity.setMessage(txt);
            mDataArrays.add(entity);
        }


        // The adapter is given this same list object, so rows added to mDataArrays later appear
        // after notifyDataSetChanged.
        mAdapter = new ChatMsgViewAdapter(getContext(), mDataArrays);
        mListView.setAdapter(mAdapter);

    }

    private void initView(View inflate) {
        mListView = (ListView) inflate.findViewById(R.id.listview);
        message_gogog = inflate.findViewById(R.id.message_gogog);
        SendClickListener sendListener = new SendClickListener();
        message_gogog.setOnClickListener(sendListener);
        mEditTextContent = (LineEditText) inflate.findViewById(R.id.et_sendmessage);


    }


    private void send() {
        // The raw text goes to sendToServer first, even when it is empty. send_ui then decides
        // whether a row is added.
        String contString = mEditTextContent.getText().toString();
       sendToServer(contString);
       send_ui(contString);
    }

    private void send_ui(String contString) {
        // Only an empty string is skipped. The text is not trimmed, so a string of spaces is added
        // as a message.
        if (contString.length() > 0) {
            ChatMsgEntity entity = new ChatMsgEntity();
            // Sent rows use the same name and msgType false as history rows from non-matching
            // senders, so both kinds look alike.
            entity.setName("你妹的");
            entity.setDate(getDate());
            entity.setMessage(contString);
            entity.setMsgType(false);

            mDataArrays.add(entity);
            mAdapter.notifyDataSetChanged();

            // Clears the input only once the row has been added.
            mEditTextContent.setText("");

            // Scrolls to the row just added, which is now the last one.
            mListView.setSelection(mListView.getCount() - 1);
        }

    }

    private void sendToServer(String contString) {
    }

    private void listenForMessages() {

    }

    private String getDate() {
        // "hh" is the 12-hour clock with no AM/PM marker, so 18:05:00 is shown as 06:05:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = new Date();
        return format.format(date);
    }

    class SendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the send row is handled; any other view id does nothing.
            switch (v.getId()) {
                case R.id.message_gogog:
                    send();
                    break;
            }
        }
    }
}
