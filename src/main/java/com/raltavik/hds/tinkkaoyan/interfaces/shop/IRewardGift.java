/*
 * Callback that receives a RewardGift object once a request completes.
 */
package com.raltavik.hds.tinkkaoyan.interfaces.shop;

import com.raltavik.hds.tinkkaoyan.bean.RewardGift;

public interface IRewardGift {
    public void iRewardGift(RewardGift obj);
}
