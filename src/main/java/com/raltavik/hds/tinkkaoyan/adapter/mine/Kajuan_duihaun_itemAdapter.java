/*
 * Shows the user's coupons in recycled rows. Each row gets the coupon value as a whole number, its
 * end time formatted through SetDateto, and a background and label chosen by whether the coupon is
 * still available. Rows have no click handling here.
 */
package com.raltavik.hds.tinkkaoyan.adapter.mine;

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

/***
 *
 * 卡卷兑换入口
 */

public class Kajuan_duihaun_itemAdapter extends BaseAdapter {
    List<WodeKajun.ListBean> mdata=new ArrayList<>();
    Context mcontext;

    /**
     * The caller's list is held by reference, so rows reflect later changes only after
     * notifyDataSetChanged is called.
     */
    public Kajuan_duihaun_itemAdapter(List<WodeKajun.ListBean> data, Context context) {
        this.mdata=data;
        this.mcontext=context;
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
        ViewHolder viewHolder=null;
        Mlog.i("WodeKajun","WodeKajun666666");
        // Only a newly inflated row does the findViewById lookups; a reused row gets its holder
        // back from the tag.
        if (convertView==null){
            convertView= View.inflate(mcontext,R.layout.mine_duihuan_item,null);
            viewHolder=new ViewHolder();
            Mlog.i("WodeKajun","WodeKajun7777777");
            viewHolder.mine_kajuan_item_money=(TextView)convertView.findViewById(R.id.mine_kajuan_item_money);
            viewHolder.mine_item_beijng=(LinearLayout)convertView.findViewById(R.id.mine_item_beijng);
            viewHolder.mine_kajuan_yong=(TextView)convertView.findViewById(R.id.mine_kajuan_yong);
            viewHolder.mine_kajuan_item_time=(TextView)convertView.findViewById(R.id.mine_kajuan_item_time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // The cast to int drops any decimal part. The empty-string prefix turns the number into
        // text, since setText with a bare int would treat it as a string resource id.
        viewHolder.mine_kajuan_item_money.setText(""+(int)mdata.get(position).getValue());

        long endTime=mdata.get(position).getEndTime();
        // 结束时间
        long time=SetDateto.millisToSeconds(endTime);
        // The end time passes through millisToSeconds first, so getStringDay receives the
        // converted value rather than raw milliseconds.
        String ttt=SetDateto.getStringDay(time);


        viewHolder.mine_kajuan_item_time.setText(ttt);

        // Both branches set the background and the label, because a recycled row would otherwise
        // keep the previous coupon's look.
        if (mdata.get(position).isAvailable()){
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
        TextView mine_kajuan_item_money;
        TextView mine_kajuan_yong;
        LinearLayout mine_item_beijng;
        TextView mine_kajuan_item_time;
    }
}
