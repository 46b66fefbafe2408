/*
 * Shows reply entries, one row per Peop_huifu.ContentBean. The upper part shows the replier's
 * nickname and the reply's own content, and the lower part shows the linked card's title, content
 * and hit count. Rows are recycled through a holder stored as the view's tag. Each part falls back
 * to fixed placeholder text when the nested object it reads from is null.
 */
package com.raltavik.hds.tinkkaoyan.adapter.friends;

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

public class Yanyou_yihui_itemAdapter extends BaseAdapter {
    List<Peop_huifu.ContentBean> mdata=new ArrayList<Peop_huifu.ContentBean>();
    Context mcontext;
    public Yanyou_yihui_itemAdapter(List<Peop_huifu.ContentBean> data, Context context) {

        this.mdata=data;
        this.mcontext=context;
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
        View view;
        viewHolder viewHolder;
        // With no recycled view a row is inflated and its text views are cached in the tag;
        // otherwise the cached holder is reused and only the texts are rewritten below.
        if(convertView==null){
            view=View.inflate(mcontext,R.layout.huifu_item,null);
            viewHolder=new viewHolder();

            viewHolder.yihui_content_title=(TextView)view.findViewById(R.id.yihui_content_title);
            viewHolder.yihui_content=(TextView)view.findViewById(R.id.yihui_content);
            viewHolder.yihui_name=(TextView)view.findViewById(R.id.yihui_name);
            viewHolder.yihui_title=(TextView)view.findViewById(R.id.yihui_title);
            viewHolder.yihui_zan_path=(TextView)view.findViewById(R.id.yihui_zan_path);

            view.setTag(viewHolder);
        }else{
            view=convertView;
            viewHolder=(viewHolder)view.getTag();
        }
        // Name and title need both getReplyComment and its getAccount to be non-null; the fixed
        // placeholder texts are used only when getReplyComment itself is null.
        if(mdata.get(position).getReplyComment()!=null){
            if( mdata.get(position).getReplyComment().getAccount()!=null){
                String name= mdata.get(position).getReplyComment().getAccount().getNickname();
                // The top title comes from the reply's own content, not from the account or the
                // comment it replies to.
                String topTitle= mdata.get(position).getContent();
                viewHolder.yihui_name.setText(name);
                viewHolder.yihui_title.setText(topTitle);
            }
        }else{
            viewHolder.yihui_name.setText("没有名字");
            viewHolder.yihui_title.setText("没有标题");
        }
        // The lower half reads from getTDiscuzCards, the card the reply belongs to; when it is
        // null only the title and content get placeholder text.
        if(mdata.get(position).getTDiscuzCards()!=null){
            String xiaTitle = mdata.get(position).getTDiscuzCards().getTitle();
            String xiaContent = mdata.get(position).getTDiscuzCards().getContent();
            int hits=mdata.get(position).getTDiscuzCards().getHits();
            // Concatenating with an empty string turns the int into text, e.g. 17 becomes "17";
            // setText with a bare int would instead look it up as a string resource id.
            viewHolder.yihui_zan_path.setText(hits+"");
            viewHolder.yihui_content_title.setText(xiaTitle);
            viewHolder.yihui_content.setText(xiaContent);
        } else {
            viewHolder.yihui_content_title.setText("没有标题");
            viewHolder.yihui_content.setText("没有内容");
        }
        return view;
    }
    /**
     * yihui_zan and yihui_huifu are never assigned in getView, so they stay null on every holder.
     */
    class viewHolder{
        ImageView yihui_zan;
        TextView yihui_name;
        TextView yihui_title;
        TextView yihui_content_title;
        TextView yihui_content;
        TextView yihui_huifu;
        TextView yihui_zan_path;
    }
}
