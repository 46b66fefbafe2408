/*
 * List adapter that shows one row per CardListBean from a LouzhuMeaage response. Each row's title
 * and content text come from the bean at that position.
 */
package com.raltavik.hds.tinkkaoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.LouzhuMeaage;

import java.util.ArrayList;
import java.util.List;

public class Huati_yifabu_ItemAdapter extends BaseAdapter {
    Context mcontext;
    List<LouzhuMeaage.ContentBean.CardListBean> mdata = new ArrayList<>();

    public Huati_yifabu_ItemAdapter(List<LouzhuMeaage.ContentBean.CardListBean> data, Context context) {
        this.mdata = data;
        this.mcontext = context;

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
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so no row view is
        // recycled while scrolling. The holder lives only for this call and is never stored with
        // setTag.
        convertView = View.inflate(mcontext, R.layout.huiti_item, null);
        ViewHolder holder = new ViewHolder();
        holder.huati_title = (TextView) convertView.findViewById(R.id.huati_title);
        holder.huati_yuedushu = (TextView) convertView.findViewById(R.id.huati_yuedushu);
        holder.huati_content = (TextView) convertView.findViewById(R.id.huati_content);

        if (mdata != null) {
            String title = mdata.get(position).getTitle();
            String content = mdata.get(position).getContent();

            // TextView shows a null string as empty text, so a bean without a title or content
            // gives a blank line rather than an error.
            holder.huati_title.setText(title);
            holder.huati_content.setText(content);
        }
        return convertView;
    }

    class ViewHolder {
        TextView huati_title;
        TextView huati_yuedushu;
        TextView huati_content;
        TextView huati_zan_path;
        CheckBox huati_zan;
    }
}
