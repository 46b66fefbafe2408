/*
 * Sends a reward request with two account-style ids and a goods id, and reports the server's
 * RewardGift reply to a listener. A fresh Retrofit instance and ICoumment service are made on each
 * call and the request is enqueued, so rewardGift returns before the reply arrives.
 */
package com.raltavik.hds.tinkkaoyan.getminemessage.shop;

import android.content.Context;

import com.raltavik.hds.tinkkaoyan.api.retrofit.ICoumment;
import com.raltavik.hds.tinkkaoyan.bean.RewardGift;
import com.raltavik.hds.tinkkaoyan.getminemessage.return_TextLogin;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IRewardGift;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class rewardGift_xc {
    Context context;

    public rewardGift_xc(Context context) {
        this.context = context;
    }

    //用户打赏

    public void rewardGift(int formId, int toId, int goods,  final IRewardGift iRewardGift) {
        Retrofit retrofit = return_TextLogin.build();
        ICoumment allGiftCoinUse = retrofit.create(ICoumment.class);
        // The arguments must keep the service's parameter order, since all three are ints and a
        // swapped pair would still compile.
        Call<RewardGift> rewardGift = allGiftCoinUse.rewardGift(formId, toId, goods);
        rewardGift.enqueue(new Callback<RewardGift>() {
            @Override
            public void onResponse(Call<RewardGift> call, Response<RewardGift> response) {
                RewardGift rewardGift = response.body();
                if (rewardGift != null) {
                    iRewardGift.iRewardGift(rewardGift);
                }else {
                    ToastMessage.ToastMesages(context,"打赏没有数据");
                }
            }

            @Override
            public void onFailure(Call<RewardGift> call, Throwable t) {
            }
        });
    }

}
