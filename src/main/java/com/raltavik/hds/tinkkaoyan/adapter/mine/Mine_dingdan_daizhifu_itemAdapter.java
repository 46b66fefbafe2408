/*
 * Lists orders that are waiting for payment, one row per DDlist.ListBean, showing the article's
 * first image, its title and its creation time. getView builds and fills each row. Tapping a row
 * asks WriteDetail_xv for the article's detail. Only when the IWriteDetail callback delivers a
 * non-null WriteDetail does the code save the order id to shared preferences and open
 * PayDemoActivity with the order, title, price and identity extras. The constructor's id and
 * accountId never appear in the row; they are only passed on to the payment screen.
 */
package com.raltavik.hds.tinkkaoyan.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.DDlist;
import com.raltavik.hds.tinkkaoyan.bean.WriteDetail;
import com.raltavik.hds.tinkkaoyan.getminemessage.mine.WriteDetail_xv;
import com.raltavik.hds.tinkkaoyan.interfaces.mine.IWriteDetail;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;
import com.raltavik.hds.tinkkaoyan.work.PayDemoActivity;

import java.util.List;

/**
 * 我的订单，待支付的适配器
 */

public class Mine_dingdan_daizhifu_itemAdapter extends BaseAdapter {

    Context mcontext;
    List<DDlist.ListBean> mdata;
    String accountId;
    int id;
    /**
     * The list is kept by reference, so changes the caller makes to it show up the next time rows
     * are requested. getCount calls size on it, so it must be non-null while the adapter is
     * attached.
     */
    public Mine_dingdan_daizhifu_itemAdapter(List<DDlist.ListBean> mdata,Context mcontext,int id,String accountId){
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
        // Row ids are plain positions, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int color=mcontext.getResources().getColor(R.color.zhifucolor);
        // A new row is inflated on each call, and its holder is used only within this call.
        View view=View.inflate(mcontext, R.layout.mine_dingdan_item,null);
        ViewHolder viewHolder=new ViewHolder();
        viewHolder.mine_dingdan__item_img= (ImageView) view.findViewById(R.id.mine_dingdan__item_img);
        viewHolder.dingdan_item_title= (TextView) view.findViewById(R.id.dingdanitem_title);
        viewHolder.dingdan_item_time= (TextView) view.findViewById(R.id.dingdan_item_time);
        viewHolder.mine_dingdan_item_zhifu= (TextView) view.findViewById(R.id.mine_dingdan_item_zhifu);
        viewHolder.lay_dd= (LinearLayout) view.findViewById(R.id.lay_dd);

        if(!(mdata==null))
        {
            // Only the part of articleDetails before the first semicolon is used. For example,
            // "a.jpg;b.jpg" gives "a.jpg", which is appended to a fixed prefix. A string with no
            // semicolon is used whole.
            String z_url=mdata.get(position).getArticleDetails().split(";")[0];
            final String mm_url="https://www.exam-site.example/a"+z_url;
            final String title=mdata.get(position).getArticleTitle();
            final long time=mdata.get(position).getCreateTime();
            final String articleId=mdata.get(position).getArticleId();
            // Glide shows the placeholder until the load completes and ties the request to the
            // context's lifecycle.
            Glide.with(mcontext).load(mm_url).placeholder(R.mipmap.mine_dingdan_img02).into(viewHolder.mine_dingdan__item_img);
            viewHolder.dingdan_item_title.setText(title);
            // createTime is passed through SetDateto's conversion and formatting helpers before it
            // is displayed.
            viewHolder.dingdan_item_time.setText(SetDateto.getStringDate(SetDateto.millisToSeconds(time)));

            String titlemm=viewHolder.mine_dingdan_item_zhifu.getText().toString();
            //调到支付
            viewHolder.lay_dd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                //再次请求数据
                    WriteDetail_xv writeDetail_xv=new WriteDetail_xv(mcontext);
                   //回调，请求返回后
                    writeDetail_xv.WriteDetail_xv(articleId, new IWriteDetail() {
                        @Override
                        public void iWriteDetail(WriteDetail writeDetail) {
                            if(!(writeDetail==null)) {

                                // Concatenating with an empty string turns the actual price into
                                // text, for example a numeric 9.9 becomes "9.9", which is sent as
                                // the totalPrice extra.
                                String totalPrice = writeDetail.getArticleOrder().getActualPrice() + "";
                                Intent intent = new Intent(mcontext, PayDemoActivity.class);
                                intent.putExtra("articleOrder", writeDetail.getArticleOrder().getOrderId());
                                intent.putExtra("articleTitle", writeDetail.getArticle().getArticleTitle());
                                intent.putExtra("articleId", articleId);
                                intent.putExtra("mm_url", mm_url);
                                intent.putExtra("accountId", accountId);
                                intent.putExtra("totalPrice", totalPrice);
                                intent.putExtra("id",id);
                                //把orderid存入本地文件
                                SharedPreferences sharedP= mcontext.getSharedPreferences("articleOrder",Context.MODE_PRIVATE);
                                sharedP.edit().remove("articleOrder").commit();
                                SharedPreferences sharedPreferences= mcontext.getSharedPreferences("articleOrder",Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=sharedPreferences.edit();
                                editor.putString("articleOrder", writeDetail.getArticleOrder().getOrderId());
                                editor.commit();

                                // This is the only path to the payment screen, and it is reached
                                // only when the detail came back non-null.
                                mcontext.startActivity(intent);
                            }else
                            {
                                // A null detail shows a toast instead, so no preference is written
                                // and no screen is opened.
                                ToastMessage.ToastMesages(mcontext,"orderid求出没数据");
                            }
                        }
                    });
                }
            });

        }else {
            // With no list, a toast is shown and the inflated row is returned without any data or
            // click handler.
            ToastMessage.ToastMesages(mcontext,"没数据");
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
