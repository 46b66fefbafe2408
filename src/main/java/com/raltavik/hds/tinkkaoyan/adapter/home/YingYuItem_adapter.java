/*
 * Binds English exam points to recycled rows, each showing the point's detail text and a check
 * box. The checked state lives in a position-keyed map supplied by the caller. Checking a box
 * records its position, swaps in the checked icon and disables the box. Tapping a row body opens
 * Item_to_Yes with the constructor's words and id and the code 18, the same for every row.
 */
package com.raltavik.hds.tinkkaoyan.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Resule_All;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 首页  英语考点item  适配器
 */
public class YingYuItem_adapter extends BaseAdapter {
    List<Resule_All.EnglishPointsBean> data = new ArrayList<>();
    Context context;
    int words=0;

    int id=0;



    /**
     * The map argument is kept by reference, so checks made here land in the caller's map.
     */
    public YingYuItem_adapter(List<Resule_All.EnglishPointsBean> data, Context context,int words,int id,Map<Integer, Boolean> map) {
        this.data = data;
        this.context = context;
        this.words=words;
        this.id=id;
        this.map=map;
    }

    /**
     * Java runs this initializer before the constructor body, so the constructor's argument always
     * replaces this empty map.
     */
    Map<Integer, Boolean> map = new HashMap<>();


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        viewHolder holder=null;
        if (view==null){
            view= View.inflate(context,R.layout.yinyu_item,null);
            holder=new viewHolder();
            holder.yingyu_item_content=(TextView)view.findViewById(R.id.yingyu_item_content);
            holder.yingyu_item_lay=(LinearLayout)view.findViewById(R.id.yingyu_item_lay);
            holder.yingyu3=(CheckBox)view.findViewById(R.id.yingyu3);
            view.setTag(holder);
        }else {
            holder=(viewHolder)view.getTag();
        }

        final viewHolder finalViewHolder = holder;
        // The listener is replaced before the setChecked calls below, because a recycled box still
        // holds the listener of the row it last showed. Without this, setChecked(true) would put
        // that old position into the map.
        holder.yingyu3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        map.put(position, b);
                        finalViewHolder.yingyu3.setBackgroundResource(R.mipmap.fuxijihua_icon_smail_s);
                        finalViewHolder.yingyu3.setEnabled(false);
                    }else {
                        map.remove(position);
                        finalViewHolder.yingyu3.setBackgroundResource(R.mipmap.fuxijihua_icon_smial);
                        // A recycled box that was locked for a checked row is free again.
                        finalViewHolder.yingyu3.setEnabled(true);
                    }
            }


        });
        // setChecked fires the listener only when the state changes. Restoring a checked row
        // therefore also sets the icon and disables the box. Resetting a box left checked by an
        // earlier row removes this row's position, which is absent anyway, and re-enables the box.
        if (map!=null&&map.containsKey(position)){
            holder.yingyu3.setChecked(true);
        }else {
            holder.yingyu3.setChecked(false);
        }

        // 详情页
        holder.yingyu_item_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentYingyua = new Intent(context, Item_to_Yes.class);
                int ITEM_ONE=18;
                intentYingyua.putExtra("words",words);
                intentYingyua.putExtra("id",id);
                intentYingyua.putExtra("ITEM_ONE",ITEM_ONE);
                context.startActivity(intentYingyua);
            }

        });

        String detail=data.get(position).getDetail();
        data.get(position).isIsDel();
        holder.yingyu_item_content.setText(detail);

        return view;
    }

    class viewHolder{
        TextView yingyu_item_content;
        LinearLayout yingyu_item_lay;
        CheckBox yingyu3;

    }

}
