/*
 * Shows saved items held as maps, each row displaying only the value stored under the "title" key.
 * getView inflates shouchang_item anew on every call and ignores any recycled view, so no state
 * passes between rows. The constructor replaces the default empty list with the caller's list.
 */
package com.raltavik.hds.tinkkaoyan.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Community_shoucahng_ItemAdapter extends BaseAdapter {
    Context Mcontext;
    /**
     * Default only. The constructor overwrites it with the caller's list of maps.
     */
    List<Map<String, Object>> datas=new ArrayList<Map<String, Object>>();
    LayoutInflater inflater;


    public Community_shoucahng_ItemAdapter(List<Map<String, Object>> data, Context context) {
        this.Mcontext = context;
        this.datas = data;
        inflater = LayoutInflater.from(Mcontext);
    }



    @Override
    public int getCount() {
        return datas.size();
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
        convertView = View.inflate(Mcontext, R.layout.shouchang_item, null);
        viewHolder view = new viewHolder();

        view.community_item_title = (TextView) convertView.findViewById(R.id.community_item_title);
        // Every map must hold a non-null "title" value, since a missing key gives null and
        // toString then throws NullPointerException. A value of any type works, because its
        // toString text is shown.
        view.community_item_title.setText((datas.get(position).get("title").toString()));



        return convertView;
    }

    /**
     * Only community_item_title is filled. The other fields stay null.
     */
    private class viewHolder {
        public ImageView community_item_img;
        public TextView community_item_name;
        public TextView community_item_time;
        public TextView community_item_title;
        public TextView community_item_content;
        public TextView community_item_eyes;
    }


}
