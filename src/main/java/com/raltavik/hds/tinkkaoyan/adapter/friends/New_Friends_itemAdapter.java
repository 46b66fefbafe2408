/*
 * Shows pending friend requests, one row per getFriends.ContentBean, with avatar, nickname and a
 * fixed greeting line. Taps are not acted on here but reported to the Handler passed in by the
 * caller: tapping the accept label sends what = 1 with the requester's mobile and id, and a long
 * press on the row sends what = 2 with the mobile. The caller's handler decides what each message
 * does. Every getView call inflates a new row, so convertView is not reused.
 */
package com.raltavik.hds.tinkkaoyan.adapter.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getFriends;

import java.util.ArrayList;
import java.util.List;

public class New_Friends_itemAdapter extends BaseAdapter {
    List<getFriends.ContentBean> data = new ArrayList<getFriends.ContentBean>();
    Context context;
    /**
     * Receives both kinds of tap; sendMessage queues the message, and the handler processes it
     * later on the thread of its Looper.
     */
    Handler miniHandler;

    public New_Friends_itemAdapter(List<getFriends.ContentBean> data, Context context, Handler miniHandler) {
        this.data = data;
        this.context = context;
        this.miniHandler = miniHandler;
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
        // Because a row is rebuilt from the bean each time it is shown, the accepted label set on
        // tap lasts only as long as that view; a row scrolled away and back shows the layout's
        // default label again.
        View view = View.inflate(context, R.layout.newfrieds_item, null);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.new_item_content = (TextView) view.findViewById(R.id.new_item_content);
        viewHolder.new_item_name = (TextView) view.findViewById(R.id.new_item_name);
        viewHolder.new_item_shou = (TextView) view.findViewById(R.id.new_item_shou);
        viewHolder.newfriends_item_img = (ImageView) view.findViewById(R.id.newfriends_item_img);
        viewHolder.long_lay=(LinearLayout)view.findViewById(R.id.long_lay);
        // A null entry leaves the row as inflated, with layout defaults and no listeners attached.
        if (data.get(position) != null) {
            String headImg = "https://www.app-server.example/a" + data.get(position).getHeadImg();
            String nickname = data.get(position).getNickname();
            Glide.with(context).load(headImg).placeholder(R.mipmap.icon_touxian).into(viewHolder.newfriends_item_img);
            viewHolder.new_item_name.setText(nickname);
            viewHolder.new_item_content.setText("加个好友呗");

            // Final copies so both listeners send the mobile and id of the bean this row was built
            // from.
            final String mobile = data.get(position).getMobile();
            final int louzhuID = data.get(position).getId();
            viewHolder.new_item_shou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // what = 1 marks the accept tap, with the requester's id. The label and
                    // background change right away, without waiting for the handler's result.
                    Message message = new Message();
                    message.what = 1;
                    // Inside this listener the local Bundle named data hides the adapter's data
                    // field.
                    Bundle data = new Bundle();
                    data.putString("mobile", mobile);
                    data.putInt("louzhuID", louzhuID);
                    message.setData(data);
                    miniHandler.sendMessage(message);
                    viewHolder.new_item_shou.setText("已添加");
                    // Resource id 0 removes the background drawable, leaving only the new text.
                    viewHolder.new_item_shou.setBackgroundResource(0);
                }
            });

            viewHolder.long_lay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    Message message = new Message();
                    Bundle data=new Bundle();
                    data.putString("mobile", mobile);
                    message.setData(data);
                    // what = 2 marks a long press; this message carries only mobile, not louzhuID.
                    message.what = 2;

                    miniHandler.sendMessage(message);

                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling on the view can still run.
                    return false;
                }
            });

        }
        return view;
    }

    class ViewHolder {
        ImageView newfriends_item_img;
        TextView new_item_name;
        TextView new_item_content;
        TextView new_item_shou;
        LinearLayout long_lay;
    }
}
