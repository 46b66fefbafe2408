/*
 * Adapts a list of chat entities to a list view with two row layouts: left for received messages
 * and right for sent ones. getItemViewType maps each entity's flag to a type, so a recycled row is
 * only reused for a position on the same side. getView inflates the matching layout once, caches
 * its three text views in a ViewHolder tag, and refills them on each call. An empty or null name
 * or date hides its view.
 */
package com.raltavik.hds.tinkkaoyan.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;

import java.util.List;

/**
 * 聊天气泡列表: 收到的消息在左边, 自己发的在右边, 显示时间 (有就显示)、名字和内容
 */
public class ChatMsgViewAdapter extends BaseAdapter {
    private static final int TYPE_COME = 0;
    private static final int TYPE_TO = 1;

    /**
     * The list is held by reference, not copied, so later changes to the caller's list appear
     * after the adapter is told the data changed.
     */
    private final List<ChatMsgEntity> coll;
    private final LayoutInflater mInflater;

    public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> coll) {
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return coll.get(position).getMsgType() ? TYPE_COME : TYPE_TO;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType returns, here TYPE_COME
        // and TYPE_TO.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMsgEntity entity = coll.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(entity.getMsgType()
                    ? R.layout.chatting_item_msg_text_left
                    : R.layout.chatting_item_msg_text_right, parent, false);
            holder = new ViewHolder();
            holder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is reset in both directions because a recycled row may have had the view
        // hidden for an earlier entity.
        setOrHide(holder.tvSendTime, entity.getDate());
        setOrHide(holder.tvUserName, entity.getName());
        holder.tvContent.setText(entity.getMessage());
        return convertView;
    }

    private void setOrHide(TextView view, String text) {
        if (text == null || text.length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    static class ViewHolder {
        TextView tvSendTime;
        TextView tvUserName;
        TextView tvContent;
    }
}
