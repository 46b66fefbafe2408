/*
 * Shows the coin-exchange history as a list whose rows hold the goods' title, price and image.
 * When Android passes back an old view, getView takes the row's holder from its tag. Otherwise it
 * inflates record_of_conversion_item and caches the views it finds. In both cases it then sets the
 * title, price and image from the entry at that position.
 */
package com.raltavik.hds.tinkkaoyan.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.coinExchangeGoodHistory;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录适配器
 */

public class Record_of_conversion_itemAdapter extends BaseAdapter {
    List<coinExchangeGoodHistory.ContentBean> data=new ArrayList<>();
    Context context;


    public Record_of_conversion_itemAdapter(List<coinExchangeGoodHistory.ContentBean> data, Context context){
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
        final ViewHolddd viewHolddd;
        if (convertView==null){
            viewHolddd=new ViewHolddd();
            convertView=View.inflate(context, R.layout.record_of_conversion_item,null);
             viewHolddd.money_tv=(TextView)convertView.findViewById(R.id.money_tv);
             // The layout's item_title view is held as title_item, and money_tv receives the
             // price.
             viewHolddd.title_item=(TextView)convertView.findViewById(R.id.item_title);
            viewHolddd.img_item=(ImageView) convertView.findViewById(R.id.img_item);
            convertView.setTag(viewHolddd);

        }else {
            viewHolddd= (ViewHolddd) convertView.getTag();
        }
        // The title is logged through Mlog before it is shown, so the log lists each bound title
        // as rows are drawn.
        Mlog.i("getTitle","getTitle==>"+data.get(position).getTShopGoods().getTitle());
        viewHolddd.title_item.setText(data.get(position).getTShopGoods().getTitle());
        viewHolddd.money_tv.setText(data.get(position).getTShopGoods().getPrice());

        String urlpath=data.get(position).getTShopGoods().getImages();
        // Unlike the round images in the gift lists, this row uses a plain ImageView; the head
        // placeholder shows until loading ends.
        Glide.with(context).load(urlpath).placeholder(R.mipmap.img_head).into(viewHolddd.img_item);
        return convertView;
    }

    class ViewHolddd{
        TextView money_tv,title_item;
        ImageView  img_item;

    }
}
