/*
 * Lists the user's submitted articles with their status. Each row shows the first image named in
 * the article details, the title, the creation time and a status label. Tapping a row opens
 * Item_to_Yes with the constructor's id and account id, plus that row's article id, status label
 * and the code 13. Rows are inflated fresh on each getView call, so nothing from an earlier row is
 * reused.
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

public class Mine_dingdan_daipiyue_itemAdapter extends BaseAdapter {

    List<DDlist.ListBean> mdata;
    Context mcontext;
    String accountId;
    int id;


    public Mine_dingdan_daipiyue_itemAdapter(List<DDlist.ListBean> data, Context context, int id, String accountId) {
        this.mdata = data;
        this.mcontext = context;
        this.id = id;
        this.accountId = accountId;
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
 // Read once per row and used for the label text color when the status is not 1.
 int color=mcontext.getResources().getColor(R.color.zhifucolor);

        View view = View.inflate(mcontext, R.layout.mine_dingdan_item, null);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.mine_dingdan__item_img = (ImageView) view.findViewById(R.id.mine_dingdan__item_img);
        viewHolder.dingdan_item_title = (TextView) view.findViewById(R.id.dingdanitem_title);
        viewHolder.dingdan_item_time = (TextView) view.findViewById(R.id.dingdan_item_time);
        viewHolder.mine_dingdan_item_zhifu = (TextView) view.findViewById(R.id.mine_dingdan_item_zhifu);
        viewHolder.lay_dd=(LinearLayout)view.findViewById(R.id.lay_dd);

        view.setTag(view);

        if (mdata != null) {
            // 图片地址
            String z_url = mdata.get(position).getArticleDetails().split(";")[0];
            // Only the part before the first semicolon of the details is used: details of
            // "a.png;b.png" give "a.png", which is appended to the base address ending in /a.
            // Details with no semicolon are used whole.
            String tu_mm = "https://www.exam-portal.example/a" + z_url;
            // 标题
            String title = mdata.get(position).getArticleTitle();
            // 时间
            long time = mdata.get(position).getCreateTime();

            int Stars = mdata.get(position).getStatus();

            // 需要传递到
            final String articleId = mdata.get(position).getArticleId();



            Glide.with(mcontext).load(tu_mm).placeholder(R.mipmap.mine_dingdan_img02).into(viewHolder.mine_dingdan__item_img);
            viewHolder.dingdan_item_title.setText(title);
          // The creation time passes through millisToSeconds before getStringDate formats it.
          viewHolder.dingdan_item_time.setText(SetDateto.getStringDate(SetDateto.millisToSeconds(time)));


          // Status 1 gets the 待批阅 label. Any other value, such as 0 or 2, gets the 已批阅 label and
          // the colored text. Setting the color in one branch is enough because each call inflates
          // a new view.
          if (Stars==1){
              viewHolder.mine_dingdan_item_zhifu.setText("待批阅");

          }else {
              viewHolder.mine_dingdan_item_zhifu.setText("已批阅");
              viewHolder.mine_dingdan_item_zhifu.setTextColor(color);
          }

            // The label text chosen above is read back and captured, so the detail screen receives
            // the same status wording the row shows.
            final String titlemm=viewHolder.mine_dingdan_item_zhifu.getText().toString();


// 批阅详情
            viewHolder.lay_dd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intentPiyue= new Intent(mcontext, Item_to_Yes.class);

                    int ITEM_THREE01=13;



                    intentPiyue.putExtra("id", id);

                    intentPiyue.putExtra("articleId", articleId);
                    intentPiyue.putExtra("titlemm", titlemm);
                    intentPiyue.putExtra("accountId",accountId);

                    intentPiyue.putExtra("ITEM_ONE", ITEM_THREE01);
                    mcontext.startActivity(intentPiyue);
                }
            });

        }
        return view;
    }

    class ViewHolder {
        ImageView mine_dingdan__item_img;
        TextView dingdan_item_title;
        TextView dingdan_item_time;
        TextView mine_dingdan_item_zhifu;
        LinearLayout lay_dd;

    }
}
