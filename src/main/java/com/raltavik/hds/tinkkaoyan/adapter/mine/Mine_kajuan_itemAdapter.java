/*
 * Backs a list view of mine_duihuan_item rows, one per map in the supplied list. getView reuses
 * convertView when the list view offers one and inflates only otherwise. It then looks up the
 * money, title, points, time, use and background views into a new holder on every call.
 */
package com.raltavik.hds.tinkkaoyan.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 为通用卡卷做的适配器
 */

public class Mine_kajuan_itemAdapter extends BaseAdapter {

    Context mcontext;
   List<Map<String,Object>> mdata=new ArrayList<>();

    /**
     * The passed list replaces the empty default, so a null argument makes getCount fail.
     */
    public Mine_kajuan_itemAdapter(List<Map<String,Object>> data, Context context){
        mcontext=context;
        mdata=data;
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
        // Row ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde =new ViewHolde();
        // Inflation happens only when no recycled row is offered, so scrolling reuses existing
        // rows.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.mine_duihuan_item, null);
        }
        // The lookups run on every call because the holder is not stored on the row.
        viewHolde.mine_kajuan_item_money= (TextView) convertView.findViewById(R.id.mine_kajuan_item_money);

        viewHolde.mine_kajuan_item_title= (TextView) convertView.findViewById(R.id.mine_kajuan_item_title);
        viewHolde.mine_kajuan_duihuan_jifen= (TextView) convertView.findViewById(R.id.mine_kajuan_duihuan_jifen);
        viewHolde.mine_kajuan_item_time= (TextView) convertView.findViewById(R.id.mine_kajuan_item_time);
        viewHolde.mine_kajuan_yong= (TextView) convertView.findViewById(R.id.mine_kajuan_yong);
        viewHolde.mine_item_beijng= (LinearLayout) convertView.findViewById(R.id.mine_item_beijng);
        return convertView;
    }
    class ViewHolde{
        TextView mine_kajuan_item_money;
        TextView mine_kajuan_item_title;
        TextView mine_kajuan_duihuan_jifen;
        TextView mine_kajuan_item_time;
        TextView mine_kajuan_yong;
        LinearLayout mine_item_beijng;
    }
}
