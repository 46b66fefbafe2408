/*
 * Maps the personal profile reply: the account's avatar path and nickname, plus the undergraduate
 * and target university names as plain text.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 个人资料：/weixin/personal/ 的返回（账号头像、昵称、本科院校、目标院校）
 */
public class Mine_people {

    /**
     * account : {"headImg":"/upload/head.jpg","nickname":"小明"}
     * univs : 北京大学
     * goalUnivs : 清华大学
     */
    private AccountBean account;
    /**
     * University name as text, not an id.
     */
    private String univs;
    private String goalUnivs;

    public AccountBean getAccount() {
        return account;
    }

    public String getUnivs() {
        return univs;
    }

    public String getGoalUnivs() {
        return goalUnivs;
    }

    public static class AccountBean {
        /**
         * headImg : 头像的相对路径（前面拼接主机地址）
         * nickname : 昵称
         */
        private String headImg;
        private String nickname;

        /**
         * For example, "/upload/head.jpg" is loaded as the host followed by that path.
         */
        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
