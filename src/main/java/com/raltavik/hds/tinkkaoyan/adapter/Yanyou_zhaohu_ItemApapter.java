/*
 * Lists message items, each row showing one ContentBean's message text and opening the Friends_All
 * activity when tapped. The constructor keeps the caller's list and context, and getCount, getItem
 * and getView all read that list. getView reuses the ViewHolder cached in a recycled view's tag,
 * and attaches a new click listener on every bind so the ids sent match the current row.
 */
package com.raltavik.hds.tinkkaoyan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getPersonMessage;

import java.util.List;

public class Yanyou_zhaohu_ItemApapter extends BaseAdapter {
    List<getPersonMessage.ContentBean> data;
    Context context;

    public Yanyou_zhaohu_ItemApapter(List<getPersonMessage.ContentBean> data,Context context) {
        this.data=data;
        this.context=context;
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
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its children. The holder is stored as
        // the view's tag, so later calls with the recycled view skip findViewById.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.yanyou_dazhaohu_item,null);
        holder=new ViewHolder();
        holder.friends_item_zhaohu_content=(TextView)convertView.findViewById(R.id.friends_item_zhaohu_content);
        holder.friends_item_zhaohu_title_name=(TextView)convertView.findViewById(R.id.friends_item_zhaohu_title_name);
        holder.item_imgs_ss=(ImageView)convertView.findViewById(R.id.item_imgs_ss);
        holder.friends_lay=(LinearLayout)convertView.findViewById(R.id.friends_lay);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Integer.parseInt throws NumberFormatException when getFromUser or getTouser is null or
        // not integer text, so both fields must hold numeric ids.
        final int fromId= Integer.parseInt(data.get(position).getFromUser());
        final int toUID=Integer.parseInt(data.get(position).getTouser());
        String content=data.get(position).getMessage();
        holder.friends_item_zhaohu_content.setText(content);
        //点击进入聊天页面
        holder.friends_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent isixin=new Intent(context, Friends_All.class);
                // The receiver id goes out as "id" and the sender id as "louzhuID". "accountId" is
                // sent as the String "0", not an int, so a reader must fetch it as a string extra.
                isixin.putExtra("ITEM_TWO",2);
                isixin.putExtra("id",toUID);
                isixin.putExtra("accountId","0");
                isixin.putExtra("louzhuID",fromId);
                context.startActivity(isixin);


            }
        });

        return convertView;
    }
    /**
     * Caches the row's child views so a recycled row is bound without new lookups.
     */
    class  ViewHolder{
        TextView friends_item_zhaohu_content;
        TextView friends_item_zhaohu_title_name;
        ImageView item_imgs_ss;
        LinearLayout friends_lay;
    }
}
