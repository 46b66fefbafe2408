/*
 * Lists coupons that can be redeemed with points. Each recycled row shows the coupon value and the
 * points it costs. Tapping the row's action label calls getDuihuanKajuan.duihuanKajuan with the
 * constructor's account id and that row's coupon id.
 */
package com.raltavik.hds.tinkkaoyan.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Kajuan_list;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.getDuihuanKajuan;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;

/***
 *
 * 卡卷兑换入口
 */

public class Kajuan_duihaun_wo_itemAdapter extends BaseAdapter {
    List<Kajuan_list.ListBean> mdata=new ArrayList<>();
    Context mcontext;
    String accountId;

    public Kajuan_duihaun_wo_itemAdapter(List<Kajuan_list.ListBean> data, Context context,String accountId) {
        this.mdata=data;
        this.mcontext=context;
        this.accountId=accountId;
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
        if (convertView==null){
            convertView= View.inflate(mcontext,R.layout.mine_duihuan_wo_item,null);

            viewHolder=new ViewHolder();
            viewHolder.mine_kajuan_item_money=(TextView)convertView.findViewById(R.id.mine_kajuan_item_money);
            viewHolder.mine_item_beijng=(LinearLayout)convertView.findViewById(R.id.mine_item_beijng);
            viewHolder.mine_kajuan_yong=(TextView)convertView.findViewById(R.id.mine_kajuan_yong);
            viewHolder.mine_kajuan_item_jifen=(TextView)convertView.findViewById(R.id.mine_kajuan_item_jifen);

            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

         // Both numbers are shown through string concatenation because TextView.setText with an
         // int argument treats it as a string resource id.
         int money=mdata.get(position).getValue();

    final    int integral=mdata.get(position).getIntegral();


    // Final so the click listener below can capture it. The listener is replaced on every bind, so
    // a recycled label always redeems the coupon of the row it currently shows.
    final    String couponId=mdata.get(position).getCouponId();

        viewHolder.mine_kajuan_item_money.setText(money+"");
        viewHolder.mine_kajuan_item_jifen.setText(integral+"");

        Mlog.i("aaa","money==="+money+"  "+"=====integral==="+integral+"    "+"=====");

        // The position travels as the view's tag and is parsed back inside the click handler,
        // which receives only the view.
        viewHolder.mine_kajuan_yong.setTag(position);
        viewHolder.mine_kajuan_yong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position= Integer.parseInt(v.getTag().toString());
                Toast.makeText(mcontext,""+position,Toast.LENGTH_LONG).show();
                // A new getDuihuanKajuan is built with the adapter's context on each tap and given
                // the account and coupon ids.
                new getDuihuanKajuan(mcontext).duihuanKajuan(accountId,couponId);
            }
        });

        return convertView;
    }
    class ViewHolder{
        TextView mine_kajuan_item_title;
        TextView mine_kajuan_item_money;
        TextView mine_kajuan_yong;
        LinearLayout mine_item_beijng;
        TextView mine_kajuan_item_jifen;
    }
}
