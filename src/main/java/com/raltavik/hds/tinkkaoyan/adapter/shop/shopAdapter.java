/*
 * Backs the shop's goods list: each row shows a goods image, title and price, opens a detail
 * screen when tapped, and has an exchange button that buys the item with the account's virtual
 * coins. The exchange goes through changeGoods_xc with the account id and goods id. Its
 * IChangeGoods callback toasts the server message and, when code is 0, subtracts the price from
 * the balance TextView the caller passed in. That TextView is shared state: this adapter rewrites
 * its text, so the caller's balance display changes without a reload.
 */
package com.raltavik.hds.tinkkaoyan.adapter.shop;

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
import com.raltavik.hds.tinkkaoyan.bean.ChangeGoods;
import com.raltavik.hds.tinkkaoyan.bean.Shop_show;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.changeGoods_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IChangeGoods;
import com.raltavik.hds.tinkkaoyan.mine_shop.product_details.Product_details;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城适配器
 */

public class shopAdapter extends BaseAdapter {


    Context context;
    List<Shop_show.ContentBean> data=new ArrayList<>();
    /**
     * width is the minimum row width set on every bind; accId is the account sent with every
     * exchange request.
     */
    int width,accId;
    /**
     * Balance view owned by the caller; its text must parse as a float for the deduction after a
     * successful exchange.
     */
    TextView money_shop_xn;
    public shopAdapter(List<Shop_show.ContentBean> data, Context context, int width, int accId, TextView money_shop_xn){
        this.data=data;
        this.context=context;
        this.width=width;
        this.accId=accId;
        this.money_shop_xn=money_shop_xn;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholders viewholders=new Viewholders();
        if (convertView==null){
            viewholders=new Viewholders();
            convertView=View.inflate(context, R.layout.shop_item,null);
            viewholders.bck_lay=(LinearLayout) convertView.findViewById(R.id.bck_lay);
            viewholders.duihaun_tv=(TextView)convertView.findViewById(R.id.duihaun_tv);
            viewholders.shop_item_img=(ImageView) convertView.findViewById(R.id.shop_item_img);
            viewholders.item_title=(TextView)convertView.findViewById(R.id.item_title);
            viewholders.money_price=(TextView)convertView.findViewById(R.id.money_price);
            convertView.setTag(viewholders);
        }else {
            viewholders=(Viewholders)convertView.getTag();
        }
        int widths=width;
        // The minimum width is reapplied on every bind, so recycled rows get it as well as new
        // ones.
        viewholders.bck_lay.setMinimumWidth(widths);
        if (data!=null){
            viewholders.item_title.setText(data.get(position).getTitle());
            viewholders.money_price.setText(data.get(position).getPrice());
            Glide.with(context).load(data.get(position).getImages()).into(viewholders.shop_item_img);
            viewholders.duihaun_tv.setTag(position);
            viewholders.duihaun_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int positions= (int) v.getTag();
                    /*********兑换购物**************/
                    changeGoods_xc goodsExchange=new changeGoods_xc(context);

                    // The goods id is taken from data at the position captured when this row was
                    // bound.
                    goodsExchange.changeGoods(accId, data.get(position).getId(), new IChangeGoods() {
                        @Override
                        public void iChangeGoods(ChangeGoods changeGoods) {

                            // A null response or a refused exchange leaves the shown balance unchanged.
                            if (changeGoods!=null){
                                // The server message is shown after the word for exchange, on
                                // success and on refusal alike.
                                ToastMessage.ToastMesages(context,"兑换"+changeGoods.getMessage());
                                if (changeGoods.getCode()==0){
                                    // For example, balance text "120.0" and price "30" give 120.0
                                    // - 30.0 = 90.0, written back as "90.0". No new balance is
                                    // read from the response.
                                    float zong=Float.parseFloat(money_shop_xn.getText().toString());
                                    float ben=Float.parseFloat(data.get(position).getPrice());
                                    float hou=zong-ben;
                                    money_shop_xn.setText(hou+"");
                                }
                            }else {
                                ToastMessage.ToastMesages(context,"虚拟币兑换商品没数据");
                            }
                        }
                    });

                }
            });

        }

        /**************跳转到商品详情页面****************/
        viewholders.bck_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods' detail string is passed to Product_details under the "detail" extra.
                String detail=data.get(position).getDetail();

                Intent intent=new Intent(context, Product_details.class);
                intent.putExtra("detail",detail);
                context.startActivity(intent);
            }
        });



        return convertView;
    }

    class Viewholders{
        ImageView shop_item_img;
        TextView duihaun_tv,item_title,money_price;
        LinearLayout bck_lay;
    }

}
