/*
 * Lists cards from LouzhuMeaage.ContentBean.CardListBean, one row per card, showing title, content
 * and two counts taken from getStar and getHits. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag. All four texts are rewritten on every call, so a reused row shows only
 * the current card.
 */
package com.raltavik.hds.tinkkaoyan.adapter.friends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.LouzhuMeaage;

import java.util.ArrayList;
import java.util.List;

public class Ynyou_Fa_item_Adapter extends BaseAdapter {
    List<LouzhuMeaage.ContentBean.CardListBean> cardList = new ArrayList<LouzhuMeaage.ContentBean.CardListBean>();
    Context context;

    public Ynyou_Fa_item_Adapter(List<LouzhuMeaage.ContentBean.CardListBean> cardList, Context context) {
        this.cardList = cardList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A null convertView gets a freshly inflated row whose text views are found once and
        // cached in the tag; a recycled row reads the cached holder back instead.
        if (convertView == null) {
            view = View.inflate(context, R.layout.yanyou_fa_item, null);
            viewHolder = new ViewHolder();
            viewHolder.fa_item_title = (TextView) view.findViewById(R.id.fa_item_title);
            viewHolder.fa_item_content = (TextView) view.findViewById(R.id.fa_item_content);
            viewHolder.fa_item_yue = (TextView) view.findViewById(R.id.fa_item_yue);
            viewHolder.fa_item_zan = (TextView) view.findViewById(R.id.fa_item_zan);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.fa_item_title.setText(cardList.get(position).getTitle());
        viewHolder.fa_item_content.setText(cardList.get(position).getContent());
        // Prefixing with an empty string makes a String whatever getStar returns, e.g. 5 becomes
        // "5", so setText shows the number rather than treating an int as a string resource id;
        // the star count goes to fa_item_yue and hits to fa_item_zan.
        viewHolder.fa_item_yue.setText("" + cardList.get(position).getStar());
        viewHolder.fa_item_zan.setText("" + cardList.get(position).getHits());
        return view;
    }

    class ViewHolder {
        TextView fa_item_title;
        TextView fa_item_content;
        TextView fa_item_yue;
        TextView fa_item_zan;
    }

}
