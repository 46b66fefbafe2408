/*
 * Lists received-gift records, putting the goods' price, title and image and the record's from id
 * into each row. It uses the same holder-in-tag recycling as the sent-gift adapter: the row layout
 * is inflated only when no view is offered for reuse, and on every call the row is rebound from
 * the entry at that position. Before binding, each of the four values is written to Mlog under the
 * Receive_praise tag, which gives a trace of the data each row receives.
 */
package com.raltavik.hds.tinkkaoyan.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收礼记录适配器
 */

public class Receive_praise_itemAdapter extends BaseAdapter {
    List<getReciveGiftByPage.ContentBean> data=new ArrayList<>();
    Context context;

    public Receive_praise_itemAdapter(List<getReciveGiftByPage.ContentBean> data, Context context){
        this.data=data;
        Mlog.i("Receive_praise","6666666666666666666");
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
        ViewHoldse vhd=new ViewHoldse();
        if (convertView==null){
            convertView=View.inflate(context,R.layout.receive_praise_item,null);
            vhd=new ViewHoldse();
            vhd.money_item=(TextView)convertView.findViewById(R.id.money_item);
            vhd.item_title=(TextView)convertView.findViewById(R.id.item_title);
            vhd.name_item=(TextView)convertView.findViewById(R.id.name_item);
            vhd.img_fan=(CircleImageView) convertView.findViewById(R.id.item_img);
            convertView.setTag(vhd);
        }else {
            vhd=(ViewHoldse)convertView.getTag();
        }
        // Each logged value is the same one set on the views below, read from the entry at this
        // position.
        Mlog.i("Receive_praise","getPrice==77777"+data.get(position).getTShopGoods().getPrice());
        Mlog.i("Receive_praise","getTitle==77777"+data.get(position).getTShopGoods().getTitle());
        Mlog.i("Receive_praise","getFromId==77777"+data.get(position).getFromId());
        Mlog.i("Receive_praise","getImages==77777"+data.get(position).getTShopGoods().getImages());
        vhd.money_item.setText(data.get(position).getTShopGoods().getPrice());
        vhd.item_title.setText(data.get(position).getTShopGoods().getTitle());
        // Concatenating the from id with "" makes it a String, so the row shows it as text.
        vhd.name_item.setText(data.get(position).getFromId()+"");
        String urlpath=data.get(position).getTShopGoods().getImages();
        // The head placeholder stays in the round image view until Glide finishes loading urlpath.
        Glide.with(context).load(urlpath).placeholder(R.mipmap.img_head).into(vhd.img_fan);
        return convertView;
    }

    class ViewHoldse{
        TextView money_item,item_title,name_item;
        CircleImageView img_fan;

    }

}
