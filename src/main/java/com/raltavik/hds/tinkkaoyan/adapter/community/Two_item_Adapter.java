/*
 * Lists the replies under one comment. Each row shows the reply text, the author's nickname and
 * avatar loaded by Glide, and the reply's own time formatted through SetDateto. getView inflates
 * two_huifupinlun_item only for a new row and otherwise reuses the viewTWOholder kept in the
 * view's tag. Content, name, time and avatar are set on every bind, so a recycled row shows only
 * its current reply.
 */
package com.raltavik.hds.tinkkaoyan.adapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getTwo_message;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the replies under one comment with content, author name, avatar and time.
 */
public class Two_item_Adapter extends BaseAdapter{
    Context context;
    /**
     * Default only. The constructor replaces it with the caller's reply list, which getCount and
     * getView read.
     */
    List<getTwo_message.ContentBean.OneCommentBean.AllRelyBean> allRely=new ArrayList<getTwo_message.ContentBean.OneCommentBean.AllRelyBean>();
    String z_item_time;
    /**
     * z_item_time is one preformatted string, the parent comment's time. Each row shows its own
     * reply's time.
     */
    public Two_item_Adapter( Context context, List<getTwo_message.ContentBean.OneCommentBean.AllRelyBean> allRely,String z_item_time) {

        this.context=context;
        this.allRely=allRely;
        this.z_item_time=z_item_time;

    }

    @Override
    public int getCount() {
        return allRely.size();
    }

    @Override
    public Object getItem(int position) {
        return allRely.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewTWOholder  holder=null;



        // The like icon and like text are looked up and cached too, though getView does not fill
        // them.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.two_huifupinlun_item,null);
            holder=new viewTWOholder();
            holder.two_item_content=(TextView)convertView.findViewById(R.id.two_item_content);
            holder.two_item_img=(CircleImageView)convertView.findViewById(R.id.two_item_img);
            holder.two_item_name=(TextView)convertView.findViewById(R.id.two_item_name);
            holder.two_item_time=(TextView)convertView.findViewById(R.id.two_item_time);
            holder.two_item_zan_path=(TextView)convertView.findViewById(R.id.two_item_zan_path);

            holder.two_iten_zan=(ImageView)convertView.findViewById(R.id.two_iten_zan);
            convertView.setTag(holder);
        }else{
                holder=(viewTWOholder)convertView.getTag();
        }



        // Each reply must carry an account, because its nickname and head image are read from it
        // without a null check.
        if (allRely!=null){


            String content =allRely.get(position).getContent();
            String name =allRely.get(position).getAccount().getNickname();
            String img =allRely.get(position).getAccount().getHeadImg();
            // The avatar address is the fixed host prefix with headImg appended. A null headImg
            // yields the prefix followed by "null".
            String z_img="https://www.app-host.example/a"+img;

            holder.two_item_content.setText(content);
            holder.two_item_name.setText(name);
            // The reply's creation time goes through millisToSeconds, then getStringDate, before
            // it is shown.
            holder.two_item_time.setText(SetDateto.getStringDate(SetDateto.millisToSeconds(allRely.get(position).getCreatetime())));
            // Glide shows img_head while loading. Calling into on the reused view makes Glide drop
            // the request that view made for its earlier reply.
            Glide.with(context).load(z_img).placeholder(R.mipmap.img_head).into( holder.two_item_img);

        }

        return convertView;
    }
    /**
     * Cached child views of one reply row, stored in the row's tag.
     */
    class  viewTWOholder {

        TextView two_item_content;
        TextView two_item_name;
        TextView two_item_time;
        ImageView two_iten_zan;
        TextView two_item_zan_path;

        CircleImageView two_item_img;

    }
}
