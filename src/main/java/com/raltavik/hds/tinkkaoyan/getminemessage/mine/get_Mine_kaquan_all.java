/*
 * Loads a Kajuan_list from the server and binds it to a pull-to-refresh list view. The constructor
 * stores the view, adapter, list and account id. getKajuan then requests the list asynchronously
 * and, on a non-null reply, replaces the stored data and adapter fields with the server's list and
 * a new adapter built from it.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.mine;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.adapter.mine.Kajuan_duihaun_wo_itemAdapter;
import com.raltavik.hds.tinkkaoyan.api.retrofit.IMine_I;
import com.raltavik.hds.tinkkaoyan.bean.Kajuan_list;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_Retrofit;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_Mine_kaquan_all {


    Context context;
    Kajuan_duihaun_wo_itemAdapter wo_itemAdapter;
    List<Kajuan_list.ListBean> data;
    PullToRefreshListView duihan_wo_pulllist;
    String accountId;

    public get_Mine_kaquan_all(){}

    /**
     * The list and adapter passed here are replaced, not filled, when the reply arrives, so the
     * caller's own references keep their old contents.
     */
    public get_Mine_kaquan_all(Context context, PullToRefreshListView duihan_wo_pulllist, Kajuan_duihaun_wo_itemAdapter wo_itemAdapter, List<Kajuan_list.ListBean> data, String accountId) {
        this.context=context;
        this.duihan_wo_pulllist=duihan_wo_pulllist;
        this.data=data;
        this.wo_itemAdapter=wo_itemAdapter;
        this.accountId=accountId;

    }

    public void getKajuan() {
        return_Retrofit builder=new return_Retrofit();
        Retrofit retrofit=builder.build();
        IMine_I iMine_i=retrofit.create(IMine_I.class);
        iMine_i.getListKajuan().enqueue(new Callback<Kajuan_list>() {
            @Override
            public void onResponse(Call<Kajuan_list> call, Response<Kajuan_list> response) {
                Kajuan_list kajuan_list=response.body();
                if (kajuan_list!=null){
                    kajuan_list.getMessage();
                    List<Kajuan_list.ListBean> beanlist=kajuan_list.getList();
                    data=beanlist;
                    Mlog.i("aaa","accountId=123523==>"+accountId);
                    // A new adapter is created on every successful reply instead of the old one
                    // being updated, so each call to getKajuan rebinds the view to the latest list
                    // and the stored account id.
                    wo_itemAdapter=new Kajuan_duihaun_wo_itemAdapter(data, context,accountId);
                    duihan_wo_pulllist.setAdapter(wo_itemAdapter);
                }else {
                    ToastMessage.ToastMesages(context,"获取可兑换劵没数据");
                }
            }

            @Override
            public void onFailure(Call<Kajuan_list> call, Throwable t) {

            }
        });
    }
}
