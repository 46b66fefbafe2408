/*
 * List adapter for reply entries of type Peop_huifu.ContentBean. The upper part of a row shows the
 * nickname of the account behind the reply comment, together with the entry's own content. The
 * lower part shows the title, content and hit count of the linked TDiscuzCards. Rows are recycled,
 * and their view lookups are cached in a holder stored as the view's tag.
 */
package com.raltavik.hds.tinkkaoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.Peop_huifu;

import java.util.ArrayList;
import java.util.List;

public class Huati_yihui_itemAdapter extends BaseAdapter {
    Context mcontext;
    List<Peop_huifu.ContentBean> mdata = new ArrayList<>();

    public Huati_yihui_itemAdapter(List<Peop_huifu.ContentBean> data, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        viewHolder vh;
        // Only a new row is inflated and searched with findViewById. A recycled convertView brings
        // its holder back through getTag.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.huifu_item, null);
            vh = new viewHolder();
            vh.yihui_content_title = (TextView) convertView.findViewById(R.id.yihui_content_title);
            vh.yihui_content = (TextView) convertView.findViewById(R.id.yihui_content);
            vh.yihui_name = (TextView) convertView.findViewById(R.id.yihui_name);
            vh.yihui_title = (TextView) convertView.findViewById(R.id.yihui_title);
            vh.yihui_zan_path =(TextView)convertView.findViewById(R.id.yihui_zan_path);
            convertView.setTag(vh);
        } else {
            vh = (viewHolder) convertView.getTag();
        }

        // With no reply comment, name and title get the placeholders "no name" and "no title". If
        // a reply comment exists but its account is null, neither text is set, so the row keeps
        // whatever it showed for its previous position.
        if (mdata.get(position).getReplyComment() != null) {
            if (mdata.get(position).getReplyComment().getAccount() != null) {
                String name = mdata.get(position).getReplyComment().getAccount().getNickname();
                String topTitle = mdata.get(position).getContent();
                vh.yihui_name.setText(name);
                vh.yihui_title.setText(topTitle);
            }
        } else {
            vh.yihui_name.setText("没有名字");
            vh.yihui_title.setText("没有标题");
        }

        if(mdata.get(position).getTDiscuzCards() != null){
            String xiaTitle = mdata.get(position).getTDiscuzCards().getTitle();
            String xiaContent = mdata.get(position).getTDiscuzCards().getContent();
            int s =mdata.get(position).getTDiscuzCards().getHits();
            // Prefixing an empty string turns the int hit count into text; a bare int passed to
            // setText would be read as a resource id. For example, 42 hits shows as "42".
            vh.yihui_zan_path.setText("" +s);

            vh.yihui_content_title.setText(xiaTitle);
            vh.yihui_content.setText(xiaContent);
        }else {
            // Without a card, the placeholders "no title" and "no content" fill the lower part,
            // and the hit count text is left unchanged.
            vh.yihui_content_title.setText("没有标题");
            vh.yihui_content.setText("没有内容");
        }
        return convertView;
    }

    class viewHolder {
        TextView yihui_name;
        TextView yihui_title;
        TextView yihui_huifu;
        ImageView yihui_zan;
        TextView yihui_zan_path;
        TextView yihui_content_title;
        TextView yihui_content;
    }
}
