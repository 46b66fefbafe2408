/*
 * Lists orders with their review state, filling a freshly inflated row with each DDlist.ListBean's
 * first image, title, creation time and a status label. Tapping a row opens Item_to_Yes with the
 * row's article id, the label exactly as shown, the constructor's id and accountId, and 13 under
 * ITEM_ONE. Only status values 1 and 2 change the label; any other value leaves the layout's own
 * text.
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

import java.util.List;

public class Mine_dingdan_yipiyue_itemAdapter extends BaseAdapter {

    Context mcontext;
    List<DDlist.ListBean> mdata;
    String accountId;
    int id;
    /**
     * The list is kept by reference and must be non-null, because getCount and getItem read it
     * directly. id and accountId are only forwarded as extras on click.
     */
    public Mine_dingdan_yipiyue_itemAdapter(List<DDlist.ListBean> mdata,Context mcontext,int id,String accountId){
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
        // Row ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int color=mcontext.getResources().getColor(R.color.zhifucolor);
        // Each call inflates a new row rather than reusing convertView.
        View view=View.inflate(mcontext, R.layout.mine_dingdan_item,null);
        ViewHolder viewHolder=new ViewHolder();
        viewHolder.mine_dingdan__item_img= (ImageView) view.findViewById(R.id.mine_dingdan__item_img);
        viewHolder.dingdan_item_title= (TextView) view.findViewById(R.id.dingdanitem_title);
        viewHolder.dingdan_item_time= (TextView) view.findViewById(R.id.dingdan_item_time);
        viewHolder.mine_dingdan_item_zhifu= (TextView) view.findViewById(R.id.mine_dingdan_item_zhifu);
        viewHolder.lay_dd= (LinearLayout) view.findViewById(R.id.lay_dd);
        view.setTag(view);

        if(!(mdata==null))
        {
            // The image comes from the part of articleDetails before the first semicolon, joined
            // to a fixed prefix. For example, "x.png;y.png" loads "x.png" under that prefix.
            String z_url=mdata.get(position).getArticleDetails().split(";")[0];
            final String tu_img="https://www.exam-site.example/a"+z_url;
            final String title=mdata.get(position).getArticleTitle();
            final long time=mdata.get(position).getCreateTime();
            int Stars=mdata.get(position).getStatus();
            final String articleId=mdata.get(position).getArticleId();
            Glide.with(mcontext).load(tu_img).placeholder(R.mipmap.mine_dingdan_img02).into(viewHolder.mine_dingdan__item_img);
            viewHolder.dingdan_item_title.setText(title);
            // createTime goes through SetDateto's conversion and formatting helpers before
            // display.
            viewHolder.dingdan_item_time.setText(SetDateto.getStringDate(SetDateto.millisToSeconds(time)));
            // Status 1 shows the pending-review label in the default color. Status 2 shows the
            // reviewed label in the zhifucolor color. For 0 or 3, neither branch runs and the
            // label keeps the layout's text.
            if(Stars==1){
                viewHolder.mine_dingdan_item_zhifu.setText("待批阅");
            }else if(Stars==2){
                viewHolder.mine_dingdan_item_zhifu.setText("已批阅");
                viewHolder.mine_dingdan_item_zhifu.setTextColor(color);
            }
            // This is read after the status branch, so the detail screen receives exactly the
            // label the row shows.
            final String titlemm=viewHolder.mine_dingdan_item_zhifu.getText().toString();
            //调到到详细界面
            viewHolder.lay_dd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentPiyue=new Intent(mcontext, Item_to_Yes.class);
                    // 13 goes under the ITEM_ONE key. The paid-orders adapter sends the same
                    // value, so Item_to_Yes gets the same set of keys from both lists.
                    final int ITEM_THREE01= 13;
                    intentPiyue.putExtra("id",id);
                    intentPiyue.putExtra("articleId",articleId);
                    intentPiyue.putExtra("titlemm",titlemm);
                    intentPiyue.putExtra("accountId",accountId);
                    intentPiyue.putExtra("ITEM_ONE", ITEM_THREE01);
                    // Started from the adapter's context with the values captured when this row
                    // was bound.
                    mcontext.startActivity(intentPiyue);
                }
            });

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
