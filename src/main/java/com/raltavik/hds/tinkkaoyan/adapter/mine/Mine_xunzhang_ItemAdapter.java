/*
 * Shows a list of entries built from maps, one map per row. Each map supplies an image resource, a
 * title, content, fenzi and fenmu values, button text, an xian line and a jindu progress text.
 * Each call inflates a new mine_xunzhang_item row and fills it. The button's background is one of
 * two icons, chosen by whether the fenzi text is empty.
 */
package com.raltavik.hds.tinkkaoyan.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavik.hds.tinkkaoyan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Mine_xunzhang_ItemAdapter extends BaseAdapter {
    private List<Map<String, Object>> madta = new ArrayList<>();

    private Context mcontext;
    /**
     * Each map must hold non-null values for img, title, content, fenzi, btn, fenmu, xian and
     * jindu, since getView calls toString on them or unboxes them. The list is kept by reference.
     */
    public Mine_xunzhang_ItemAdapter(List<Map<String, Object>> data, Context context){
        madta=data;
        mcontext=context;
    }
    @Override
    public int getCount() {
        return madta.size();
    }

    @Override
    public Object getItem(int position) {
        return madta.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are built on each call.
        View view=View.inflate(mcontext,R.layout.mine_xunzhang_item,null);
        ViewHolder viewHolder=new ViewHolder();
        viewHolder.xunzhang_item_img = (ImageView) view.findViewById(R.id.mine_xunzhang_img);
        viewHolder.xunzhang_item_title = (TextView) view.findViewById(R.id.mine_xunzhang_item_title);
        viewHolder.xunzhang_item_content = (TextView)view.findViewById(R.id.mine_xunzhang_item_content);
        viewHolder.xunzhang_item_btn = (TextView) view.findViewById(R.id.mine_xunzhang_item_btn);
        viewHolder.xunzhang_item_fenzi = (TextView)view.findViewById(R.id.mine_xunzhang_wancheng);
        viewHolder.xunzhang_item_fenmu = (TextView) view.findViewById(R.id.mine_xunzhang_zong);
        viewHolder.mine_xunzhang_item_huaxian = (TextView) view.findViewById(R.id.mine_xunzhang_item_huaxian);
        viewHolder.xunzhang_jindu= (TextView) view.findViewById(R.id.xunzhang_jindu);

        // The cast unboxes the stored value to an int resource id, so it must be an Integer. A
        // missing entry throws NullPointerException, and any other type throws ClassCastException.
        viewHolder.xunzhang_item_img.setImageResource((int) madta.get(position).get("img"));
        viewHolder.xunzhang_item_title.setText(madta.get(position).get("title").toString());
        viewHolder.xunzhang_item_content.setText(madta.get(position).get("content").toString());
        viewHolder.xunzhang_item_fenzi.setText(madta.get(position).get("fenzi").toString());
        viewHolder.xunzhang_item_btn.setText(madta.get(position).get("btn").toString());
        // This check reads back the text just set from fenzi. An empty string gives
        // mine_xunzhang_icon_s, and anything else, for example "3", gives mine_xunzhang_icon.
        if(viewHolder.xunzhang_item_fenzi.getText().length()==0)
        {
            viewHolder.xunzhang_item_btn.setBackgroundResource(R.mipmap.mine_xunzhang_icon_s);
        }else {
            viewHolder.xunzhang_item_btn.setBackgroundResource(R.mipmap.mine_xunzhang_icon);
        }
        // These three fields are filled after the background choice; their order relative to the
        // check does not matter, because the check reads only fenzi.
        viewHolder.xunzhang_item_fenmu.setText(madta.get(position).get("fenmu").toString());
        viewHolder.mine_xunzhang_item_huaxian.setText(madta.get(position).get("xian").toString());
        viewHolder.xunzhang_jindu.setText(madta.get(position).get("jindu").toString());
        return view;
    }
   class ViewHolder{
       ImageView xunzhang_item_img;
       TextView xunzhang_item_title;
       TextView xunzhang_item_content;
       TextView xunzhang_item_btn;
       TextView xunzhang_item_fenzi;
       TextView xunzhang_item_fenmu;
       TextView mine_xunzhang_item_huaxian;
       TextView xunzhang_jindu;
    }
}
