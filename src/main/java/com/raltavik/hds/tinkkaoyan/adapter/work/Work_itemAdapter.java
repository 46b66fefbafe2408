/*
 * Shows each DDlist.ListBean record as one work_item row: a cover image fetched with Glide, the
 * title, the formatted create time and a reviewed or not-reviewed label picked from the status.
 * Row views are recycled through a ViewHolder kept in the view tag, so every bind must reset every
 * field it shows. Tapping a row opens Item_to_Yes with the row's articleId and label text, plus
 * the id and accountId shared by the whole adapter. The adapter keeps the caller's list object
 * itself, not a copy.
 */
package com.raltavik.hds.tinkkaoyan.adapter.work;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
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
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import java.util.ArrayList;
import java.util.List;

public class Work_itemAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument; a null list passed there makes getCount throw a
     * NullPointerException.
     */
    List<DDlist.ListBean> mdata = new ArrayList<>();
    Context mcontext;
    /**
     * Same value for every row; sent as the id extra on each click.
     */
    int  id ;
    String accountId;
    LayoutInflater inflater;
    public Work_itemAdapter(List<DDlist.ListBean> data, Context context, int id , String accountId) {
      this.mcontext = context;
      this.mdata = data;
      this.id = id;
      this.accountId =accountId;
      this.inflater = LayoutInflater.from(mcontext);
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
          ViewHolder viewHolder;
          if (convertView == null){
              // Inflated with a null parent, so layout params declared on the root of work_item
              // are not applied.
              convertView = View.inflate(mcontext, R.layout.work_item,null);
              viewHolder = new ViewHolder();
              viewHolder.work_item_img = (ImageView) convertView.findViewById(R.id.work_item_img);
              viewHolder.work_item_piyue = (TextView) convertView.findViewById(R.id.work_item_piyue);
              viewHolder.work_item_title = (TextView) convertView.findViewById(R.id.work_item_title);
              viewHolder.work_item_time = (TextView) convertView.findViewById(R.id.work_item_time);
              viewHolder.item_dd = (LinearLayout) convertView.findViewById(R.id.item_dd);
              convertView.setTag(viewHolder);
          }else {
              viewHolder = (ViewHolder) convertView.getTag();
          }
         // Only status 2 shows as reviewed. Every other value shows as not reviewed. The label
         // is also passed to the next screen as its header.
         int status = mdata.get(position).getStatus();
          if (status == 2){
              viewHolder.work_item_piyue.setText("已批阅");
          }else {
              viewHolder.work_item_piyue.setText("未批阅");
          }
        String  articleId = mdata.get(position).getArticleId();
        String articleDetails = mdata.get(position).getArticleDetails();
        // A null articleDetails throws here. For "/a.jpg;/b.jpg" the split gives ["/a.jpg",
        // "/b.jpg"] and only "/a.jpg" is used.
        String []  imgurl = articleDetails.split(";");
        // the first entry of the ';'-separated list is the cover image path
        String imgUrl = "https://www.appserver.example"+imgurl[0];
          Mlog.i("articleDetails","onr_img=="+imgUrl);
        String articleTitle = mdata.get(position).getArticleTitle();
          long time = mdata.get(position).getCreateTime();
        String z_time = SetDateto.getStringDate(SetDateto.millisToSeconds(time));
          // The placeholder shows until the load finishes. A load starts on every bind, so a
          // recycled row does not keep the image of its earlier item.
          Glide.with(mcontext)
                  .load(imgUrl)
                  .placeholder(R.mipmap.work_img01)
                  .into(viewHolder.work_item_img);
          viewHolder.work_item_title.setText(articleTitle);
          viewHolder.work_item_time.setText(z_time);
          // The listener is replaced on every bind. Otherwise a recycled row would open the
          // articleId and label of the row it showed before.
          viewHolder.item_dd.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // No intent flags are added, so the context given to the constructor must be one
                  // that can start an activity without FLAG_ACTIVITY_NEW_TASK, such as an
                  // Activity.
                  Intent intentPiyue = new Intent(mcontext, Item_to_Yes.class);
                  // Sent under the key ITEM_ONE with the same value for every row.
                  int   ITEM_THREE01 = 13;
                  intentPiyue.putExtra("id",id);
                  intentPiyue.putExtra("articleId",articleId);
                  intentPiyue.putExtra("accountId",accountId);
                  // Read at click time from the label set in this bind, so it matches the row's
                  // status.
                  intentPiyue.putExtra("titlemm",viewHolder.work_item_piyue.getText().toString());
                  intentPiyue.putExtra("ITEM_ONE",ITEM_THREE01);
                  mcontext.startActivity(intentPiyue);
              }
          });




        return convertView;
    }
    class ViewHolder{
        ImageView work_item_img ;
        TextView work_item_piyue;
        TextView work_item_title;
        TextView work_item_time;
        LinearLayout item_dd;
    }
}
