/*
 * Lists orders as paid or unpaid, one DDlist.ListBean per row, with the first image, title,
 * creation time and a payment label chosen from the status. Tapping a row opens Item_to_Yes with
 * the same extras as the reviewed-orders list: id, articleId, the shown label, accountId and 13
 * under ITEM_ONE. When the list is null, getView shows a toast and returns the row without data.
 */
package com.raltavik.hds.tinkkaoyan.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.Item_to_Yes;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.DDlist;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.List;

/**
 *
 * 支付成功适配器
 */

public class Mine_dingdan_zhifu_itemAdapter extends BaseAdapter{

    Context mcontext;
    List<DDlist.ListBean> mdata;
    String accountId;
    int id;
    /**
     * The list is kept by reference and must be non-null for getCount. id and accountId are
     * forwarded only as extras.
     */
    public Mine_dingdan_zhifu_itemAdapter(List<DDlist.ListBean> mdata, Context mcontext, int id, String accountId){
        this.mdata=mdata;
        this.mcontext=mcontext;
        this.id=id;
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
        // Row ids are positions, so they move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int color = mcontext.getResources().getColor(R.color.zhifucolor);
        // A new row is inflated on each call.
        View view = View.inflate(mcontext, R.layout.mine_dingdan_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mine_dingdan__item_img = (ImageView) view.findViewById(R.id.mine_dingdan__item_img);
        viewHolder.dingdan_item_title = (TextView) view.findViewById(R.id.dingdanitem_title);
        viewHolder.dingdan_item_time = (TextView) view.findViewById(R.id.dingdan_item_time);
        viewHolder.mine_dingdan_item_zhifu = (TextView) view.findViewById(R.id.mine_dingdan_item_zhifu);
        viewHolder.lay_dd = (LinearLayout) view.findViewById(R.id.lay_dd);
        view.setTag(view);

        if(!(mdata==null))
        {
            // The first semicolon-separated part of articleDetails is appended to a fixed prefix
            // to form the image address. For example, "p.jpg;q.jpg" loads "p.jpg".
            String z_url = mdata.get(position).getArticleDetails().split(";")[0];
            final String mm_tu = "https://www.exam-site.example/a" + z_url;
            final String title = mdata.get(position).getArticleTitle();
            final long time = mdata.get(position).getCreateTime();
            int Stars = mdata.get(position).getStatus();
            final String articleId=mdata.get(position).getArticleId();
            Glide.with(mcontext).load(mm_tu).placeholder(R.mipmap.mine_dingdan_img02).into(viewHolder.mine_dingdan__item_img);
            viewHolder.dingdan_item_title.setText(title);
            // createTime goes through SetDateto's conversion and formatting helpers before
            // display.
            viewHolder.dingdan_item_time.setText(SetDateto.getStringDate(SetDateto.millisToSeconds(time)));
            // Any status of 1 or more counts as paid and gets the zhifucolor color; 0 or a
            // negative value shows the unpaid label. For example, status 2 gives paid and status 0
            // gives unpaid. Every status maps to one of these two labels.
            if (Stars >= 1) {
                viewHolder.mine_dingdan_item_zhifu.setText("已支付");
                viewHolder.mine_dingdan_item_zhifu.setTextColor(color);
            } else {
                viewHolder.mine_dingdan_item_zhifu.setText("未支付");
            }
            // This is captured after the label is set, so Item_to_Yes receives the text the row
            // displays.
            final String titlemm=viewHolder.mine_dingdan_item_zhifu.getText().toString();
            //调到到详细界面
            viewHolder.lay_dd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentPiyue=new Intent(mcontext, Item_to_Yes.class);
                    // The same 13 under ITEM_ONE as the reviewed-orders adapter.
                    final int ITEM_THREE01= 13;
                    intentPiyue.putExtra("id",id);
                    intentPiyue.putExtra("articleId",articleId);
                    intentPiyue.putExtra("titlemm",titlemm);
                    intentPiyue.putExtra("accountId",accountId);
                    intentPiyue.putExtra("ITEM_ONE", ITEM_THREE01);
                    mcontext.startActivity(intentPiyue);
                }
            });

        }else {
            // Reached only when the list is null; the returned row has no data and no click
            // handler.
            ToastMessage.ToastMesages(mcontext,"没有数据");
        }
        return view;
    }
    class ViewHolder{

        ImageView mine_dingdan__item_img;
        TextView dingdan_item_title;
        TextView dingdan_item_time;
        TextView mine_dingdan_item_zhifu;
        LinearLayout lay_dd;
    }
}
