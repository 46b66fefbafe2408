/*
 * Shows a list of posts from Mine_ShouCa.ContentBean items, each with the author's avatar and
 * nickname, the creation time, the title and the content. getView uses the view-holder pattern. It
 * inflates a shouchang_item row and stores a holder as its tag only when no recycled row is given;
 * otherwise it takes the holder back from the tag. Every field is then rebound, so a reused row
 * shows none of the previous item's data.
 */
package com.raltavik.hds.tinkkaoyan.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Mine_ShouCa;
import com.raltavik.hds.tinkkaoyan.utils.CircleImageView;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import java.util.ArrayList;
import java.util.List;

public class Mine_shoucahng_ItemAdapter extends BaseAdapter {
    Context Mcontext;
    List<Mine_ShouCa.ContentBean> datas=new ArrayList<>();
    LayoutInflater inflater;
    /**
     * The data list is kept by reference and replaces the empty default, so it must be non-null
     * for getCount.
     */
    public Mine_shoucahng_ItemAdapter(List<Mine_ShouCa.ContentBean> data, Context context){
        this.Mcontext=context;
        datas = data;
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
        // Row ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder viewHolder1;
        if (convertView == null) {
            convertView= View.inflate(Mcontext, R.layout.shouchang_item,null);
            viewHolder1 = new viewHolder();
            viewHolder1.community_item_img = (CircleImageView) convertView.findViewById(R.id.community_item_img);
            viewHolder1.community_item_name = (TextView) convertView.findViewById(R.id.community_item_name);
            viewHolder1.community_item_time = (TextView)convertView.findViewById(R.id.community_item_time);
            viewHolder1.community_item_title = (TextView) convertView.findViewById(R.id.community_item_title);
            viewHolder1.community_item_content = (TextView) convertView.findViewById(R.id.community_item_content);
            // Storing the holder as the tag is what lets the else branch recover the same view
            // references on reuse. Without it, getTag would give null and the binding below would
            // throw.
            convertView.setTag(viewHolder1);
        } else {
            viewHolder1 = (viewHolder) convertView.getTag();
        }
        // The author comes from getAccount, so each item must carry a non-null account.
        String name=datas.get(position).getAccount().getNickname();
        String img_head=datas.get(position).getAccount().getHeadImg();
        // The avatar path is appended to a fixed prefix, and the placeholder head image shows
        // until Glide's load completes.
        String z_img_head="https://www.exam-site.example/a"+img_head;
        String title=datas.get(position).getTitle();
        String content=datas.get(position).getContent();
        long time=datas.get(position).getCreatetime();
        // createtime goes through SetDateto's conversion and formatting helpers before display.
        String z_time= SetDateto.getStringDate(SetDateto.millisToSeconds(time));
        Glide.with(Mcontext).load(z_img_head).placeholder(R.mipmap.img_head).into(viewHolder1.community_item_img);
        viewHolder1.community_item_name.setText(name);
        viewHolder1.community_item_time.setText(z_time);
        viewHolder1.community_item_title.setText(title);
        viewHolder1.community_item_content.setText(content);
        return convertView;
    }
    private class viewHolder {
        public CircleImageView community_item_img;
        public TextView community_item_name;
        public TextView community_item_time;
        public TextView community_item_title;
        public TextView community_item_content;
    }
}
