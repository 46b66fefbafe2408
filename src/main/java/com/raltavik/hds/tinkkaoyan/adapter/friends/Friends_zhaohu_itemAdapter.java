/*
 * Binds a caller-supplied list of string-keyed maps to list rows, one row per map, showing a name,
 * message content and an avatar loaded with Glide. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, then fills that holder from the map at the row's position.
 * Tapping a row's layout starts the Im_mI activity with that row's friendsPho and name as extras.
 * The adapter holds the caller's list reference, so getCount and getView see changes to that list
 * on their next call.
 */
package com.raltavik.hds.tinkkaoyan.adapter.friends;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.friends.Im_mI;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Friends_zhaohu_itemAdapter extends BaseAdapter {
    /**
     * Each map must hold non-null values under friendsPho, name, content and img, because getView
     * calls toString on each one and a missing key would throw NullPointerException.
     */
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    Context context;

    public Friends_zhaohu_itemAdapter(List<Map<String, Object>> data, Context context) {
        this.data = data;
        this.context = context;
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
        // The row id is the position itself, so an id names a slot in the list rather than a
        // particular friend.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // child views are looked up once and cached in the tag; a recycled row reads the holder
        // back and skips findViewById.
        if (convertView == null) {
            view = View.inflate(context, R.layout.yanyou_dazhaohu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.friends_item_zhaohu_img = (ImageView) view.findViewById(R.id.item_imgs_ss);
            viewHolder.friends_item_zhaohu_title_name = (TextView) view.findViewById(R.id.friends_item_zhaohu_title_name);
            viewHolder.friends_item_zhaohu_content = (TextView) view.findViewById(R.id.friends_item_zhaohu_content);
            viewHolder.friends_item_zhaohu_time = (TextView) view.findViewById(R.id.friends_item_zhaohu_time);
            viewHolder.friends_lay = (LinearLayout) view.findViewById(R.id.friends_lay);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Final copies let the click listener capture this row's values, and a new listener is set
        // on every bind, so a recycled row never opens the friend it showed before.
        final String friendsPho = data.get(position).get("friendsPho").toString();
        final String name = data.get(position).get("name").toString();
        viewHolder.friends_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mi_mi = new Intent(context, Im_mI.class);
                mi_mi.putExtra("friendsPho", friendsPho);
                mi_mi.putExtra("name", name);
                context.startActivity(mi_mi);
            }
        });
        viewHolder.friends_item_zhaohu_content.setText(data.get(position).get("content").toString());

        viewHolder.friends_item_zhaohu_title_name.setText(name);

        // The img value is appended to a fixed server prefix to form the avatar address; Glide
        // shows img_head while it loads, and loading into a recycled ImageView replaces that
        // view's earlier request.
        String headImg = "https://www.app-server.example/a" + data.get(position).get("img").toString();
        Mlog.i("friendssize","==-->>"+headImg);
        Glide.with(context).load(headImg).placeholder(R.mipmap.img_head).into(viewHolder.friends_item_zhaohu_img);

        return view;
    }

    class ViewHolder {
        ImageView friends_item_zhaohu_img;
        TextView friends_item_zhaohu_title_name;
        TextView friends_item_zhaohu_content;
        TextView friends_item_zhaohu_time;
        LinearLayout friends_lay;
    }
}
