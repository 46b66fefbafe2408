/*
 * Builds one row per getFriends_M entry, showing a default avatar, a fixed placeholder name, the
 * creation time, title, content and hit count. getView inflates community_item2 only when no
 * recycled view is passed in, and otherwise takes the cached viewHolder from the view's tag. Every
 * field the row shows is set on each bind, so a recycled row carries nothing over from its
 * previous item.
 */
package com.raltavik.hds.tinkkaoyan.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getFriends_M;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import java.util.ArrayList;
import java.util.List;

public class Community_ItemAdapter2 extends BaseAdapter{
    Context Mcontext;
    /**
     * Default only. The constructor replaces it with the caller's list, which getCount and getView
     * read.
     */
    List<getFriends_M.ContentBean> datas=new ArrayList<getFriends_M.ContentBean>();
    LayoutInflater inflater;


    public Community_ItemAdapter2(List<getFriends_M.ContentBean> data, Context context) {
        this.Mcontext=context;
        this.datas=data;
        inflater=LayoutInflater.from(Mcontext);

    }

    @Override
    public int getCount() {
        return   datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder=null;
        // A new row inflates and caches its views in the tag. A recycled row gets its holder back
        // from that tag.
        if(convertView==null){
            convertView=View.inflate(Mcontext, R.layout.community_item2,null);
            holder=new viewHolder();
            holder.community_item_img=(CircleImageView)convertView.findViewById(R.id.community_item_img);
            holder.community_item_name=(TextView)convertView.findViewById(R.id.community_item_name);
            holder.community_item_time=(TextView)convertView.findViewById(R.id.community_item_time);
            holder.community_item_title=(TextView)convertView.findViewById(R.id.community_item_title);
            holder.community_item_content=(TextView)convertView.findViewById(R.id.community_item_content);
            holder.community_item_eyes=(TextView)convertView.findViewById(R.id.community_item_eyes);
            convertView.setTag(holder);
        }else {

            holder=(viewHolder)convertView.getTag();
        }

        // The avatar is reset to img_head on every bind and no image is loaded from the data, so a
        // recycled row's image is replaced.
        holder.community_item_img.setImageResource(R.mipmap.img_head);
        long  time = datas.get(position).getCreatetime();
        // The creation time passes through millisToSeconds before getStringDate formats it.
        String  z_time= SetDateto.getStringDate(SetDateto.millisToSeconds(time));
        String title=  datas.get(position).getTitle();

        String  content=datas.get(position).getContent();

        int hits =datas.get(position).getHits();





        // Every row gets this fixed name text. The entry's account is not read here.
        holder.community_item_name.setText( "暂无个人信息");

        holder.community_item_time.setText(z_time);
        holder.community_item_title.setText(title);
        holder.community_item_content.setText(content);
       // The hit count becomes decimal text, so 7 shows "7" and is not taken as a resource id.
       holder.community_item_eyes.setText(hits+"");







        return convertView;
    }
    /**
     * Cached child views of one community_item2 row, stored in the row's tag.
     */
    private   class viewHolder{
        public CircleImageView community_item_img;
        public TextView community_item_name;
        public TextView community_item_time;
        public TextView community_item_title;
        public TextView  community_item_content;
        public TextView community_item_eyes;

    }


}
