package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 是否首次下单：appClient/isFirstAliPay 的返回；true 时首单免费
 */
public class IsFirstAlipay {

    /**
     * result : true
     */

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
