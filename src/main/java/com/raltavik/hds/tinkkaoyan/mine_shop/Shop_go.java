/*
 * Hosts one of the shop pages in a single container. onCreate reads the id, accountId and a page
 * number from the launching intent under the keys "id", "accountId" and "shop_01". selectPage then
 * builds the matching fragment with both ids and adds it to shopping_lay. Each page fragment is
 * cached in a field, so a later selectPage on the same page shows it again instead of building
 * another. hideFragment first hides every cached page so that only the chosen one is visible.
 */
package com.raltavik.hds.tinkkaoyan.mine_shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.R;

public class Shop_go extends AppCompatActivity {

    //兑换多
    Record_of_conversion record_of_conversion;
    //赠送珍藏馆
    Shop_go_zs shop_go_zs;
    Receive_praise receive_praise;
    //赠送那里
    Gifts_iven gifts_iven;

    FragmentManager fm;
    FragmentTransaction transaction;
    //最外层的控件
    LinearLayout shopping_lay;
    //看那里显示的
    int path=0;
    int id;
    String accountId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏当前界面上方的标题栏
        getSupportActionBar().hide();
        setContentView(R.layout.activity_shop_go);
        //从intent得到id、accountId和要显示的页面
        Intent intent=getIntent();
        id=intent.getIntExtra("id",0);
        accountId=intent.getStringExtra("accountId");
        // Defaults to 0 when the extra is missing; 0 matches no case, so no page is added.
        path=intent.getIntExtra("shop_01",0);
        initView();
        //获取碎片管理者
        fm=getSupportFragmentManager();
        //碎片调用; a recreated activity gets its fragment back from the FragmentManager
        if (savedInstanceState == null) {
            selectPage(path);
        }
    }

    private void initView() {
        shopping_lay=(LinearLayout)findViewById(R.id.shopping_lay);
    }
    private static final int shop_01=1;
    private static final int shop_02=2;
    private static final int shop_03=3;
    private static final int shop_04=4;
    private static final int shop_05=5;
    private static final int shop_06=6;
    //根据不同 显示不同的页面
    private void selectPage(int path) {
        //开启事务管理者
        transaction=fm.beginTransaction();
        //事务 隐藏事物
        hideFragment(transaction);
        // 1 builds Shop_go_zs, 2 Record_of_conversion, 3 Receive_praise and 4 Gifts_iven. Any
        // other value leaves the container empty but still commits the transaction.
        switch(path){
            case shop_01:
                //设置赠送的界面
                if(shop_go_zs==null){
                    shop_go_zs=new Shop_go_zs(id,accountId);
                    transaction.add(R.id.shopping_lay,shop_go_zs);
                }else{
                    transaction.show(shop_go_zs);
                }
                break;
            case shop_02:
                //设置兑换多的界面
                if(record_of_conversion==null){
                    record_of_conversion=new Record_of_conversion(id,accountId);
                    transaction.add(R.id.shopping_lay,record_of_conversion);
                }else{
                    transaction.show(record_of_conversion);
                }
                break;
            case shop_03:
                if(receive_praise==null){
                    receive_praise=new Receive_praise(id,accountId);
                    transaction.add(R.id.shopping_lay,receive_praise);
                }else{
                    transaction.show(receive_praise);
                }
                break;
            case shop_04:
                if(gifts_iven==null){
                    gifts_iven=new Gifts_iven(id,accountId);
                    transaction.add(R.id.shopping_lay,gifts_iven);
                }else{
                    transaction.show(gifts_iven);
                }
                break;
        }
        //事物管理者提交事物
        transaction.commit();
    }
    //隐藏所有的碎片
    private void hideFragment(FragmentTransaction transaction) {
        // Only pages already built are hidden, and the hiding happens in the same transaction as
        // the show, so a page switch takes one commit.
        if(shop_go_zs!=null){
            transaction.hide(shop_go_zs);
        }
        if(record_of_conversion!=null){
            transaction.hide(record_of_conversion);
        }
        if(receive_praise!=null){
            transaction.hide(receive_praise);
        }
        if(gifts_iven!=null){
            transaction.hide(gifts_iven);
        }
    }
}
