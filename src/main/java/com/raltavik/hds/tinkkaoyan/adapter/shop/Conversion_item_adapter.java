/*
 * Binds received-gift records into checkable list rows, each showing the goods' image, title and
 * price, and tracks which rows are ticked in a position-to-Boolean map it shares with the caller
 * by reference. getView inflates or recycles a row and attaches a checkbox listener that records
 * or clears the position in that map and swaps the oval background. It then sets the box from the
 * map, so a recycled row shows the state of its new position rather than its old one.
 */
package com.raltavik.hds.tinkkaoyan.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getReciveGiftByPage;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversion_item_adapter extends BaseAdapter {
    Context context;
    CheckBox all_cb;
    /**
     * Keys are list positions, and a key is present only while that row is ticked; the listener
     * only ever stores true, so presence alone means checked.
     */
    Map<Integer,Boolean> map=new HashMap();
    List<getReciveGiftByPage.ContentBean> data=new ArrayList<>();
    public Conversion_item_adapter(List<getReciveGiftByPage.ContentBean> data, Context context, CheckBox all_cb,Map<Integer,Boolean> map){
        this.data=data;
        this.context=context;
        this.all_cb=all_cb;
        this.map=map;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoldss viewHoldss=new ViewHoldss();
        final ViewHoldss finalViewHoldss;
        if (convertView==null){
            viewHoldss=new ViewHoldss();
            convertView=View.inflate(context, R.layout.conversion_item,null);
            viewHoldss.cb_item=(CheckBox)convertView.findViewById(R.id.cb_item);
            viewHoldss.item_img=(CircleImageView) convertView.findViewById(R.id.item_img);
            viewHoldss.title_tv=(TextView)convertView.findViewById(R.id.title_tv);
            viewHoldss.item_money=(TextView)convertView.findViewById(R.id.item_money);
            convertView.setTag(viewHoldss);
        }else {
            viewHoldss=(ViewHoldss)convertView.getTag();
        }

        finalViewHoldss=viewHoldss;
        /************多选框的监听*****/
        viewHoldss.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    map.put(position,isChecked);
                    finalViewHoldss.cb_item.setBackgroundResource(R.mipmap.oval_s);

                }else {
                    map.remove(position);
                    finalViewHoldss.cb_item.setBackgroundResource(R.mipmap.oval);

                }

            }
        });
        /*************判断这个条目当前的状态**********************/
        boolean checked=false;
        if (map!=null&&map.containsKey(position)){
            checked=true;
        }else {
            checked=false;
        }
        // setChecked comes after the listener is attached, so when it flips a recycled box the
        // callback for this position redraws the oval background. The map is left as it was,
        // because a checked row is already a key and an unchecked one is absent.
        viewHoldss.cb_item.setChecked(checked);
        // Row data is read by position on every call, so the list passed in must still hold at
        // least getCount entries when rows are drawn.
        viewHoldss.item_money.setText(data.get(position).getTShopGoods().getPrice());
        viewHoldss.title_tv.setText(data.get(position).getTShopGoods().getTitle());
        String urlpath=data.get(position).getTShopGoods().getImages();
        // Glide shows the fan placeholder in the round image view until the goods image at urlpath
        // has loaded.
        Glide.with(context).load(urlpath).placeholder(R.mipmap.img_fan).into(viewHoldss.item_img);
        return convertView;
    }


    class ViewHoldss{
        CheckBox cb_item;
        CircleImageView item_img;
        TextView title_tv;
        TextView item_money;

    }

}
