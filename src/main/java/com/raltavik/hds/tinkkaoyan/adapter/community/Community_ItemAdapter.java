/*
 * Builds one row per topic from a HuaTi_list, showing the poster's avatar and nickname, the
 * creation time, title, content, hit count and star count. getView inflates community_item on
 * every call and ignores the view passed in, so each row gets fresh child views and nothing from
 * an earlier row can remain. The date text comes from passing the stored creation time through
 * SetDateto.millisToSeconds and then SetDateto.getStringDate. The constructor replaces the default
 * empty list with the caller's list, which getCount, getItem and getView then read.
 */
package com.raltavik.hds.tinkkaoyan.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.HuaTi_list;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import java.util.ArrayList;
import java.util.List;

public class Community_ItemAdapter extends BaseAdapter{
    Context Mcontext;
    /**
     * The empty list is only a default. The constructor overwrites it, so getCount reports the
     * size of the caller's list.
     */
    List<HuaTi_list.ContentBean> contentlist=new ArrayList<HuaTi_list.ContentBean>();
    LayoutInflater inflater;


    public Community_ItemAdapter(List<HuaTi_list.ContentBean> contentlist, Context context) {
        this.Mcontext=context;
        this.contentlist=contentlist;
        inflater=LayoutInflater.from(Mcontext);

    }

    @Override
    public int getCount() {
        return   contentlist.size();
    }

    @Override
    public Object getItem(int position) {
        return contentlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView=View.inflate(Mcontext,R.layout.community_item,null);
        // The holder only groups the lookups for this call. It is never set as a tag, because the
        // next call inflates again.
        viewHolder  view =new viewHolder();
        view.community_item_img=(ImageView)convertView.findViewById(R.id.community_item_img);
        view.community_item_name=(TextView)convertView.findViewById(R.id.community_item_name);
        view.community_item_time=(TextView)convertView.findViewById(R.id.community_item_time);
        view.community_item_title=(TextView)convertView.findViewById(R.id.community_item_title);
        view.community_item_content=(TextView)convertView.findViewById(R.id.community_item_content);
        view.community_item_eyes=(TextView)convertView.findViewById(R.id.community_item_eyes);
        view.community_item_zan=(TextView)convertView.findViewById(R.id.community_item_zan);
        view.item_lay_zan=(LinearLayout)convertView.findViewById(R.id.item_lay_zan);
       contentlist.get(position).getImagesList();
       // getContent returns Object, so the content is shown through String.valueOf. A null content
       // becomes the text "null" rather than throwing.
       final Object cont=contentlist.get(position).getContent();
        final String title=contentlist.get(position).getTitle();
        Long createtime=contentlist.get(position).getCreatetime();
        Long  time=  SetDateto.millisToSeconds(createtime);
        final  HuaTi_list.ContentBean.AccountBean account=contentlist.get(position).getAccount();
        int star=contentlist.get(position).getStar();
        contentlist.get(position).getCollection();
        int hits=contentlist.get(position).getHits();

        //判断 是否有人发贴
        if(account!=null) {
            // Nickname and avatar path are read again through getAccount. The avatar address is
            // the fixed host prefix with headImg appended, and Glide shows img_head while the
            // image loads.
            String nickname = contentlist.get(position).getAccount().getNickname();
            String headImg = contentlist.get(position).getAccount().getHeadImg();
            String urlim = "https://www.app-host.example/a" + headImg;
            Glide.with(Mcontext).load(urlim).placeholder(R.mipmap.img_head).into(view.community_item_img);
            view.community_item_name.setText(nickname);

        }else {
            // With no account the row gets fixed name text and the no_img_haha image instead of a
            // network load.
            view.community_item_name.setText("为空的名字");
            view.community_item_img.setImageResource(R.mipmap.no_img_haha);

        }

        String mm=SetDateto.getStringDate(time);
        view.community_item_time.setText(mm);
        view.community_item_title.setText(title);
        view.community_item_content.setText(String.valueOf(cont));
        // The eyes view shows the views (hits), and the zan view the likes (star).
        view.community_item_eyes.setText(hits+"");
        // Appending "" turns each int into its decimal text, so a star count of 12 shows "12".
        // setText(int) would instead treat the number as a string resource id.
        view.community_item_zan.setText(star+"");

        return convertView;
    }

    /**
     * Holds the row's child views for the current getView call. item_lay_zan is looked up but not
     * filled.
     */
    private   class viewHolder{
        public ImageView community_item_img;
        public TextView community_item_name;
        public TextView community_item_time;
        public TextView community_item_title;
        public TextView  community_item_content;
        TextView community_item_eyes;
        TextView community_item_zan;
        LinearLayout item_lay_zan;
    }


}
