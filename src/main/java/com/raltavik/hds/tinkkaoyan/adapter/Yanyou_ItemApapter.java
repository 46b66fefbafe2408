/*
 * List adapter for nearby users from a getNearPeople response. Each row shows the nickname, a head
 * image loaded with Glide, and the distance from the viewer to the person's stored coordinates.
 * The viewer's position is given once in the constructor as lng and lat. Tapping a row opens
 * Friends_All with that person's data plus the logged-in user's id and accountId, read from the
 * "ninihao" preferences saved at login.
 */
package com.raltavik.hds.tinkkaoyan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getNearPeople;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.jingwei.JIngWeiDu;

import java.util.ArrayList;
import java.util.List;

public class Yanyou_ItemApapter extends BaseAdapter {

    List<getNearPeople.ContentBean> data = new ArrayList<>();
    Context context;
    /**
     * Viewer's longitude and latitude, fixed for the adapter's lifetime; every row's distance is
     * measured from them.
     */
    double lng;
    double lat;
    public Yanyou_ItemApapter(List<getNearPeople.ContentBean> data, Context context, double lng, double lat) {
        this.data = data;
        this.context = context;
        this.lng=lng;
        this.lat=lat;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched; a recycled one gets its holder back from the
        // tag.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.yanyou_friends_item,null);
            holder=new ViewHolder();
            holder.title_name=(TextView)convertView.findViewById(R.id.title_name);
            holder.content=(TextView)convertView.findViewById(R.id.content);
            holder.mimi=(TextView)convertView.findViewById(R.id.mimi);
            holder.yanyou_item_img=(ImageView)convertView.findViewById(R.id.yanyou_item_img);
            holder.fu_lay=(LinearLayout)convertView.findViewById(R.id.fu_lay);
            convertView.setTag(holder);
        }else {
            holder =(ViewHolder)convertView.getTag();
        }

        holder.title_name.setText(data.get(position).getNickname());
        // Made final so that the click listener below can pass on exactly the URL that was loaded
        // into the image.
        final String img_url="https://www.app-server.example/a"+data.get(position).getHeadImg();
        Mlog.i("haotugeini","tutuut===>"+img_url);
        // Glide shows the icon_touxian placeholder until the image arrives. Loading into a
        // recycled ImageView makes Glide drop the earlier request for that view.
        Glide.with(context).load(img_url).placeholder(R.mipmap.icon_touxian).into(holder.yanyou_item_img);
        double friendslng=data.get(position).getLng();
        double friendslat=data.get(position).getLat();
        // Both points are passed in longitude-then-latitude order, matching the constructor's lng
        // and lat.
        double distance= JIngWeiDu.getDistance(lng,lat,friendslng,friendslat);
        // The cast truncates toward zero, so 153.9 becomes 153 and the row reads "153米" (meters).
        // The same whole number is sent as mimi on click.
        final int x=(int)distance;
        holder.mimi.setText(x+"米");
        final int louzhuID=data.get(position).getId();
        // A new listener is attached on every bind and replaces the one from the row's previous
        // position, so a tap always opens the person currently shown.
        holder.fu_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentxc=new Intent(context, Friends_All.class);
                // ITEM_TWO is sent as 12 along with the URL, the whole-number distance, the
                // person's id and the logged-in user's ids saved at login.
                final int ITEM_TWO=12;
                // The preferences are read at click time, so the extras reflect the session stored
                // at that moment. Missing keys give 0 for id and an empty string for accountId.
                intentxc.putExtra("id",context.getSharedPreferences("ninihao",Context.MODE_PRIVATE).getInt("id",0));
                intentxc.putExtra("accountId",context.getSharedPreferences("ninihao",Context.MODE_PRIVATE).getString("accountId",""));
                intentxc.putExtra("img_url",img_url);
                intentxc.putExtra("mimi",x);
                intentxc.putExtra("ITEM_TWO",ITEM_TWO);
                intentxc.putExtra("louzhuID",louzhuID);
                context.startActivity(intentxc);
            }
        });
        return convertView;
    }
    class ViewHolder {
        TextView title_name;
        TextView content;
        TextView mimi;
        ImageView yanyou_item_img;
        LinearLayout fu_lay;
    }
}
