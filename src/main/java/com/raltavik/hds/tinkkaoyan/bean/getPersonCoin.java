/*
 * Wraps the coin balance in a nested content object. Read it as getContent().getVirtualCoin(), and
 * check content for null first.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 个人虚拟币：api/v1/shop/getPersonCoin/ 的返回
 */
public class getPersonCoin {

    /**
     * content : {"virtualCoin":"100"}
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /** 虚拟币余额（数字字符串） */
        private String virtualCoin;

        public String getVirtualCoin() {
            return virtualCoin;
        }
    }
}
