/*
 * Shows each WodeKajun.ListBean coupon as one mine_duihuan_item row with its value, end date and
 * id, plus a background and an action label chosen by isAvailable. Rows are recycled through a
 * ViewHolder stored in the view tag. The Mlog calls trace construction, each getView and each
 * inflation. The adapter keeps the caller's list object itself.
 */
package com.raltavik.hds.tinkkaoyan.adapter.work;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.WodeKajun;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import java.util.ArrayList;
import java.util.List;

public class YongKaJuan_itemAdapter extends BaseAdapter {
    List<WodeKajun.ListBean> mdata = new ArrayList<>();
   Context mcontext;
    /**
     * The Activity is kept only as a Context for View.inflate.
     */
    public YongKaJuan_itemAdapter(List<WodeKajun.ListBean> data, Activity activity){
    this.mdata = data;
    this.mcontext = activity;
        Mlog.i("WodeKajun","WodeKajun55555");
}
    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Mlog.i("WodeKajun","WodeKajun666666");
        ViewHolder viewHolder ;
        if (convertView == null){
            convertView = View.inflate(mcontext, R.layout.mine_duihuan_item,null);
            viewHolder = new ViewHolder();
            Mlog.i("WodeKajun","WodeKajun7777777");
            viewHolder.mine_kajuan_item_money = (TextView) convertView.findViewById(R.id.mine_kajuan_item_money);

            viewHolder.mine_item_beijng = (LinearLayout) convertView.findViewById(R.id.mine_item_beijng);
            viewHolder.mine_kajuan_yong = (TextView) convertView.findViewById(R.id.mine_kajuan_yong);
            viewHolder.mine_kajuan_item_time = (TextView) convertView.findViewById(R.id.mine_kajuan_item_time);
            viewHolder.kajuan_id = (TextView) convertView.findViewById(R.id.kajuan_id);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with "" passes a String; setText(int) would treat the number as a string
        // resource id. The cast drops any fractional part, so a value of 12.5 shows as 12.
        viewHolder.mine_kajuan_item_money.setText(""+(int)mdata.get(position).getValue());
        long  endTime = mdata.get(position).getEndTime();
        // The end time goes through millisToSeconds before getStringDay formats it.
        long ll = SetDateto.millisToSeconds(endTime);
        String ttt =  SetDateto.getStringDay(ll);
        viewHolder.mine_kajuan_item_time.setText(ttt);
        // Converted to a String the same way as the value, so the id is not taken as a resource
        // id.
        viewHolder.kajuan_id.setText(""+mdata.get(position).getId());
        // Both branches set the background and the label, so a recycled row never keeps the state
        // of the coupon it showed before.
        if( mdata.get(position).isAvailable()){
            viewHolder.mine_item_beijng.setBackgroundResource(R.mipmap.mine_kajuan_img_blue);
            viewHolder.mine_kajuan_yong.setText("立即使用");
        }else {
            viewHolder.mine_item_beijng.setBackgroundResource(R.mipmap.shixiao_dingdan);
            viewHolder.mine_kajuan_yong.setText("已过期");
        }

        return convertView;
    }
    class ViewHolder{
        TextView mine_kajuan_item_title;
        TextView mine_kajuan_item_money ;
        LinearLayout mine_item_beijng;
        TextView mine_kajuan_yong;
        TextView mine_kajuan_item_time;
        TextView kajuan_id ;
    }
}
