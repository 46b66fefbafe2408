/*
 * Binds politics exam points to recycled rows using the same pattern as the English list. A
 * caller-supplied map keyed by position records which rows are checked, and a checked box shows
 * the checked icon and is disabled. Tapping the row body opens Item_to_Yes with the constructor's
 * id, the account id and the code 19, whichever row was tapped.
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
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *
 * 政治
 */
public class ZhengzhiItem_adapter extends BaseAdapter{
    List<Resule_All.PolicyPointsBean> data=new ArrayList<>();
    Context context;
    int id=0;

    String accountId;

    /**
     * The map argument is stored by reference; the field initializer below runs first and is then
     * overwritten, so a null argument leaves map null.
     */
    public ZhengzhiItem_adapter(List<Resule_All.PolicyPointsBean> data, Context context,String accountId, int id,Map<Integer, Boolean> map) {
        this.data = data;
        this.context = context;
        this.accountId=accountId;
        this.id=id;
        this.map=map;
    }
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
            view= View.inflate(context,R.layout.yinyuxia_zhengzhi_item,null);
            holder=new viewHolder();
            holder.zz_item_content=(TextView)view.findViewById(R.id.zz_item_content);
            holder.yingyu3=(CheckBox)view.findViewById(R.id.yingyu3);
            holder._zhengzhi_item_lay=(LinearLayout)view.findViewById(R.id._zhengzhi_item_lay);
            view.setTag(holder);
        }else {
            holder=(viewHolder)view.getTag();
        }




        // 标签
        holder._zhengzhi_item_lay.setTag(position);

        holder._zhengzhi_item_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position= Integer.parseInt(v.getTag().toString());
                ToastMessage.ToastMesages(context, position+"");
            }
        });

        // 详情页
        holder._zhengzhi_item_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row sends the same extras; the tapped position is not passed on.
                Intent intentYingyua = new Intent(context, Item_to_Yes.class);
                int ITEM_NINT01=19;
                intentYingyua.putExtra("id",id);
                intentYingyua.putExtra("accountId",accountId);
                intentYingyua.putExtra("ITEM_ONE",ITEM_NINT01);
                context.startActivity(intentYingyua);
            }

        });

        final viewHolder finalHolder = holder;
        // The listener is attached anew on each bind, before setChecked below, so the restore step
        // acts on this row's position and not on the position of the row the recycled box last
        // showed.
        holder.yingyu3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking records the position with the value true. Since the box is then
                // disabled, a tap cannot clear it, and only a programmatic setChecked(false)
                // reaches the else branch.
                if (b) {
                    map.put(position, b);
                    finalHolder.yingyu3.setBackgroundResource(R.mipmap.fuxijihua_icon_smail_s);
                    finalHolder.yingyu3.setEnabled(false);
                }else {
                    map.remove(position);
                    finalHolder.yingyu3.setBackgroundResource(R.mipmap.fuxijihua_icon_smial);
                    // A recycled box that was locked for a checked row is free again.
                    finalHolder.yingyu3.setEnabled(true);
                }
            }


        });
        // Restores the box from the map. For a recycled box left checked by an earlier row,
        // setChecked(false) runs the else branch, which removes this position (not present) and
        // re-enables the box. An already unchecked box triggers no callback.
        if (map!=null&&map.containsKey(position)){
            holder.yingyu3.setChecked(true);
        }else {
            holder.yingyu3.setChecked(false);
        }


        String detail=data.get(position).getDetail();
        holder.zz_item_content.setText(detail);


        return view;
    }
    class viewHolder{
        TextView zz_item_content;
        LinearLayout _zhengzhi_item_lay;
        CheckBox yingyu3;

    }
}
