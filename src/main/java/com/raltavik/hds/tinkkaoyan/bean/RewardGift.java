/*
 * Maps the gift reward reply, carrying only the status message.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 打赏礼物：api/v1/shop/rewardGift/ 的返回
 */
public class RewardGift {

    /**
     * message : 成功
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
