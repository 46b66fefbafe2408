/*
 * Fills each row of a sent-gift record list with the goods' price, title and image, and the from
 * id stored on the record. getView inflates the row layout only when no view is offered for reuse
 * and keeps its views in a holder stored as the view's tag. On reuse it pulls the holder back out,
 * so only the text and image are rebound.
 */
package com.raltavik.hds.tinkkaoyan.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getSendGiftByPage;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼记录适配器
 */

public class Gifts_given_itemAdapter extends BaseAdapter {
    List<getSendGiftByPage.ContentBean> data=new ArrayList<>();
    Context context;
    public Gifts_given_itemAdapter(List<getSendGiftByPage.ContentBean> data, Context context){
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
        ViewHoldse vhd=new ViewHoldse();
        if (convertView==null){
            convertView=View.inflate(context,R.layout.gifts_given_item,null);
            vhd=new ViewHoldse();

            vhd.money_item=(TextView)convertView.findViewById(R.id.money_item);
            vhd.img_fan=(CircleImageView) convertView.findViewById(R.id.item_img);
            vhd.item_title=(TextView)convertView.findViewById(R.id.item_title);
            vhd.name_item=(TextView)convertView.findViewById(R.id.name_item);
            // Storing the holder in the tag lets later calls with this recycled view skip the
            // findViewById lookups.
            convertView.setTag(vhd);
        }else {
            vhd=(ViewHoldse)convertView.getTag();
        }
        vhd.money_item.setText(data.get(position).getTShopGoods().getPrice());
        vhd.item_title.setText(data.get(position).getTShopGoods().getTitle());
        // String concatenation turns the from id into a String, so it is set as display text.
        vhd.name_item.setText(data.get(position).getFromId()+"");
        String urlpath=data.get(position).getTShopGoods().getImages();
        // Glide draws the head placeholder until the goods image at urlpath has loaded.
        Glide.with(context).load(urlpath).placeholder(R.mipmap.img_head).into(vhd.img_fan);
        return convertView;
    }

    class ViewHoldse{
        TextView money_item,name_item,item_title;
        CircleImageView img_fan;

    }
}
