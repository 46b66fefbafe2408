/*
 * Lists private messages, one row per getPersonMessage.ContentBean, showing each message's text.
 * Tapping a row opens Friends_All with ITEM_TWO set to 2, the receiving user as id, the sending
 * user as louzhuID and accountId as "0". Every getView call inflates a new row and parses both
 * user ids when the row is bound, not when it is tapped.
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

import com.raltavik.hds.tinkkaoyan.Friends_All;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.getPersonMessage;

import java.util.List;

public class Sixin_list_Adapter extends BaseAdapter {
    Context context;
    List<getPersonMessage.ContentBean> data;

    public Sixin_list_Adapter(Context context, List<getPersonMessage.ContentBean> content) {

        this.context = context;
        this.data = content;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view = View.inflate(context, R.layout.sixin_list_item, null);
        viewHolder.sixin_list_tv = (TextView) view.findViewById(R.id.sixin_list_tv);
        // sixin_list_img is looked up but getView never sets it, so it shows whatever the layout
        // defines.
        viewHolder.sixin_list_img = (ImageView) view.findViewById(R.id.sixin_list_img);
        viewHolder.sixin_list_lay=(LinearLayout)view.findViewById(R.id.sixin_list_lay);
        viewHolder.sixin_list_tv.setText(data.get(position).getMessage());

        // getFromUser and getTouser must hold decimal integer strings, e.g. "42" gives 42;
        // anything else makes Integer.parseInt throw NumberFormatException while the row is being
        // bound.
        final int fromId=Integer.parseInt(data.get(position).getFromUser());
        final int toUID=Integer.parseInt(data.get(position).getTouser());
        viewHolder.sixin_list_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent isixin=new Intent(context, Friends_All.class);
                isixin.putExtra("ITEM_TWO",2);
                isixin.putExtra("id",toUID);
                isixin.putExtra("accountId","0");
                isixin.putExtra("louzhuID",fromId);
                context.startActivity(isixin);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView sixin_list_img;
        TextView sixin_list_tv;
        LinearLayout sixin_list_lay;
    }

}
