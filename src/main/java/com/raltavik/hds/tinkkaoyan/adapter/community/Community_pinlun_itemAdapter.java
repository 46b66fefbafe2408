/*
 * Lists the comments of one post, each row showing the commenter's avatar, name, time and text, a
 * reply count, and a preview of at most the first two replies. The constructor takes the comment
 * list plus an accountId and an id that every row shares and forwards when its reply area is
 * tapped. getView reuses the HViewHolder cached in a recycled view's tag and sets or hides each
 * row's text fields on every bind. The reply area's tag carries the comment id to its click
 * listener, which opens Two_pinlun_huifu with that id, the reply count and the shared values.
 */
package com.raltavik.hds.tinkkaoyan.adapter.community;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.Two_pinlun_huifu;
import com.raltavik.hds.tinkkaoyan.bean.get_pinlun_listByid;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import java.util.ArrayList;
import java.util.List;

public class Community_pinlun_itemAdapter extends BaseAdapter {
        LayoutInflater inflater;
        /**
         * Stays empty when the no-argument constructor is used, so getCount returns 0.
         */
        List<get_pinlun_listByid.ContentBean.CommentsBean> mdata = new ArrayList<get_pinlun_listByid.ContentBean.CommentsBean>();


        Context mcontext;
        String accountId;
        int id;
/**
 * Leaves mdata empty and the context, accountId and inflater unset, so the adapter reports zero
 * rows.
 */
public  Community_pinlun_itemAdapter(){

}
/**
 * accountId and id are stored unchanged and sent with the intent of every row.
 */
public Community_pinlun_itemAdapter(List<get_pinlun_listByid.ContentBean.CommentsBean>   data,Context context, String accountId, int id){
        this.mcontext=context;
        this.mdata=data;
        this.accountId=accountId;
        this.id=id;
        inflater=LayoutInflater.from(mcontext);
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
public View getView(final int position, View convertView, ViewGroup parent) {
        final List<get_pinlun_listByid.ContentBean.CommentsBean.AllRelyBean> allRely;

        final HViewHolder vHolder;
        if(convertView==null){
        convertView= View.inflate(mcontext, R.layout.pinlun_item,null);
        vHolder=new HViewHolder();
        vHolder.lay_huifu=(LinearLayout)convertView.findViewById(R.id.lay_huifu);
        vHolder.all_hiufu=(TextView) convertView.findViewById(R.id.all_hiufu);
        vHolder.item_shead=(CircleImageView)convertView.findViewById(R.id.item_shead);
        vHolder.pinlun_item_name=(TextView)convertView.findViewById(R.id.pinlun_item_name);
        vHolder.pinlun_item_time=(TextView)convertView.findViewById(R.id.pinlun_item_time);
        vHolder.pinlun_item_content=(TextView)convertView.findViewById(R.id.pinlun_item_content);
        vHolder.huifu_1_name=(TextView)convertView.findViewById(R.id.huifu_1_name);
        vHolder.huifu_1_conetnt=(TextView)convertView.findViewById(R.id.huifu_1_conetnt);
        vHolder.huifu_2_name=(TextView)convertView.findViewById(R.id.huifu_2_name);
        vHolder.fuhui_2_content=(TextView)convertView.findViewById(R.id.fuhui_2_content);
        vHolder.all_huifu_lay=(LinearLayout)convertView.findViewById(R.id.all_huifu_lay);
        convertView.setTag(vHolder);
        }else {
        vHolder=(HViewHolder)convertView.getTag();
        }

        if(mdata!=null) {

        //获取 二级评论的ID
         final     int twoID=    mdata.get(position).getId();

        //回复部分
        allRely = mdata.get(position).getAllRely();
        // len counts all replies, not only the previewed ones, and drives the preview, the count
        // text and the intent extra. For example, 5 replies show replies 0 and 1 and the count
        // "5".
        final int len = allRely.size();
        if (len > 0) {
        vHolder.lay_huifu.setVisibility(View.VISIBLE);
        // Each previewed reply must have an account, because its nickname is read without a null
        // check.
        String name_1 = allRely.get(0).getAccount().getNickname();
        String content_1 = allRely.get(0).getContent();
        vHolder.huifu_1_name.setText(name_1);
        vHolder.huifu_1_conetnt.setText(content_1);
        if (len > 1) {
        String name_2 = allRely.get(1).getAccount().getNickname();
        String content_2 = allRely.get(1).getContent();
        // The second name gets a ":" suffix and the R.color.nimei text color. The first name gets
        // neither here.
        vHolder.huifu_2_name.setText(name_2 + ":");
        int color = mcontext.getResources().getColor(R.color.nimei);
        vHolder.huifu_2_name.setTextColor(color);
        vHolder.fuhui_2_content.setText(content_2);

        } else {
        // A recycled row may still hold an earlier comment's second reply.
        vHolder.huifu_2_name.setText("");
        vHolder.fuhui_2_content.setText("");
        }
        } else {
        // With no replies the whole preview block is hidden, so a recycled row's old huifu_1 text
        // cannot be seen.
        vHolder.lay_huifu.setVisibility(View.GONE);
        }

        //回复点击事件 跳转Two_pinlun_huifu, also for a comment without replies
          vHolder.all_huifu_lay.setTag(twoID);
          // A new listener is attached on every bind, so the captured len belongs to the current
          // comment.
          vHolder.all_huifu_lay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
     // The comment id is read back from the tag set above. The boxed Integer's toString gives
     // decimal text that parseInt turns back into the int, e.g. 37 becomes "37" and then 37.
     int twoID=  Integer.parseInt(v.getTag().toString());
          Intent intent=new Intent(mcontext, Two_pinlun_huifu.class);
          // accountId and id are the same for every row. len and twoID identify the tapped
          // comment.
          intent.putExtra("accountId",accountId);
          intent.putExtra("id",id);
          intent.putExtra("len",len);
          intent.putExtra("twoID",twoID);
          mcontext.startActivity(intent);
        }
        });

        // Prefixing "" makes the reply count text, so setText does not treat it as a resource id.
        vHolder.all_hiufu.setText(""+len);

        //发表部分
        String one_content = mdata.get(position).getContent();
        // The creation time goes through SetDateto.millisToSeconds, then SetDateto.getStringDate,
        // giving the shown date string.
        String one_z_time = SetDateto.getStringDate(SetDateto.millisToSeconds(mdata.get(position).getCreatetime()));

        // Name and avatar come from the comment's account. A null nickname falls back to fixed
        // text.
        if (mdata.get(position).getAccount() != null) {
        if (mdata.get(position).getAccount().getNickname() != null) {
        String one_name = mdata.get(position).getAccount().getNickname();
        vHolder.pinlun_item_name.setText(one_name);
        } else {
        vHolder.pinlun_item_name.setText("为空的名字");
        }
        String one_img = mdata.get(position).getAccount().getHeadImg();
        // The avatar address is the fixed host prefix with headImg appended. Glide shows img_head
        // while the image loads.
        String one_z_img = "https://www.app-host.example/a" + one_img;
        Glide.with(mcontext).load(one_z_img).placeholder(R.mipmap.img_head).into(vHolder.item_shead);

        } else {
        // Without an account the row shows the fallback name and the default avatar, not a
        // recycled row's.
        vHolder.pinlun_item_name.setText("为空的名字");
        // Clearing the Glide request first stops a load started for this view's earlier row from
        // replacing the default avatar once it has been set.
        Glide.clear(vHolder.item_shead);
        vHolder.item_shead.setImageResource(R.mipmap.img_head);
        }
        vHolder.pinlun_item_content.setText(one_content);
        vHolder.pinlun_item_time.setText(one_z_time);

        }

        return convertView;
        }
/**
 * Caches the child views of one pinlun_item row, including both reply preview slots, in the row's
 * tag.
 */
class  HViewHolder {
    TextView pinlun_item_name;
    TextView pinlun_item_time;
    TextView pinlun_item_content;
    TextView all_hiufu;
    CircleImageView item_shead;
    LinearLayout all_huifu_lay;
    LinearLayout lay_huifu;
    TextView  huifu_1_name;
    TextView  huifu_1_conetnt;
    TextView huifu_2_name;
    TextView fuhui_2_content;
}
}
