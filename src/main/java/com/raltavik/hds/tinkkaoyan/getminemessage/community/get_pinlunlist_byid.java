/*
 * Loads a list of comments for one cardId, in a window given by start and limits, through
 * ICoumment and hands the parsed get_pinlun_listByid to a getpinlun_Bycardid listener. The Context
 * is kept only for the empty-reply toast.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.community;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.get_pinlun_listByid;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.community.getpinlun_Bycardid;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class get_pinlunlist_byid {
    Context context;
    public get_pinlunlist_byid(Context context){
        this.context=context;
    }
    /**
     * start and limits are forwarded unchanged to getPinlun_listBycardid; this method does no
     * paging arithmetic, so any next-window start has to be computed by the caller before calling
     * again.
     */
    public void getpinlunlistbyid(String cardId, int start, int limits, final getpinlun_Bycardid byid){
        Retrofit retrofit=return_TextLogin.build();
        ICoumment  iCoumment=retrofit.create(ICoumment.class);
        Call<get_pinlun_listByid> call=iCoumment.getPinlun_listBycardid(cardId,start,limits);
        call.enqueue(new Callback<get_pinlun_listByid>() {
            @Override
            public void onResponse(Call<get_pinlun_listByid> call, Response<get_pinlun_listByid> response) {
                get_pinlun_listByid listByid=response.body();
                // A null body covers both an HTTP error status and an empty reply; the listener is
                // only called with real data.
                if(listByid!=null){
                    byid.getListpinlun_bycardid(listByid);
                }else {
                    ToastMessage.ToastMesages(context, "根据cardid查找评论集合列表为空");
                }
            }

            @Override
            public void onFailure(Call<get_pinlun_listByid> call, Throwable t) {

            }
        });
    }
}
