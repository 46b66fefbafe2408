/*
 * Binds a list of news entries to list rows. Each row is inflated from home_item and gets the
 * entry's title, its update time as formatted by SetDateto, and an image that Glide loads from the
 * fixed base address plus "/news/". The constructor keeps the caller's list itself, so the row
 * count always matches that list's current size.
 */
package com.raltavik.hds.tinkkaoyan.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.KaoyanZixun;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import java.util.ArrayList;
import java.util.List;

/***
 *  首页 item
 *
 */
public class Home_itemAdapter extends BaseAdapter {
  /**
   * Base address for row images: getView appends "/news/" and the entry's image name, so an image
   * named pic.jpg is requested at this address followed by /news/pic.jpg.
   */
  static final String pathurl="https://www.exam-portal.example";
    List<KaoyanZixun.ListBean> mdata=new ArrayList<>();
    Context mcontext;
    LayoutInflater inflater;

    public Home_itemAdapter(List<KaoyanZixun.ListBean> data, Context context) {
      this.mcontext=context;
        this.mdata = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no state from an
        // earlier row can carry over.
        View view= View.inflate(mcontext, R.layout.home_item,null);
        ViewHolder viewHolder=new ViewHolder();

        viewHolder.home_item_img_da=(ImageView)view.findViewById(R.id.home_item_img_da);
        viewHolder.home_item_img_xiao=(ImageView)view.findViewById(R.id.home_item_img_xiao);
        viewHolder.home_item_title=(TextView)view.findViewById(R.id.home_item_title);
        viewHolder.home_item_time=(TextView)view.findViewById(R.id.home_item_time);

       // 时间戳转换为时间：
       String times=SetDateto.DateString2formatString(mdata.get(position).getUpdateTime().toString());

        String imgurl=mdata.get(position).getNewsImg();
        Mlog.i("aaa","imgurl====="+imgurl);
        String url_img=pathurl+"/news/"+imgurl;
        Mlog.i("aaa","url_img====="+url_img);
        // The placeholder image shows while the request is pending, and only the large image view
        // is loaded.
        Glide.with(mcontext).load(url_img).placeholder(R.mipmap.no_img_haha).into(viewHolder.home_item_img_da);


            viewHolder.home_item_title.setText(mdata.get(position).getTitle().toString());
            viewHolder.home_item_time.setText(times);






        return view;
    }
    class ViewHolder{
        ImageView home_item_img_da;
        ImageView home_item_img_xiao;
        TextView home_item_title;
        TextView home_item_time;

    }

}
