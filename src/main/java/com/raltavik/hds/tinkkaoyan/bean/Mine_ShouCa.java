/*
 * Maps the user's favourites reply: a status message and a list of favourited cards, each with its
 * title, text, creation time and the author's nickname and avatar path.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 个人收藏：api/v1/discuz/getPersonCollections/ 的返回
 */
public class Mine_ShouCa {

    /**
     * message : 成功
     * content : [{"account":{"nickname":"...","headImg":"/upload/x.jpg"},"title":"...","content":"...","createtime":1500000000000}]
     */
    private String message;
    private List<ContentBean> content;

    public String getMessage() {
        return message;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * May be null when the reply lacks the key, so check it before reading the nickname or
         * avatar.
         */
        private AccountBean account;
        private String title;
        private String content;
        /** 毫秒时间戳 */
        private long createtime;

        public AccountBean getAccount() {
            return account;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Pass it straight to new Date(long), and divide by 1000 only for APIs that take seconds.
         */
        public long getCreatetime() {
            return createtime;
        }

        public static class AccountBean {
            private String nickname;
            /** 头像相对路径 */
            private String headImg;

            public String getNickname() {
                return nickname;
            }

            /**
             * Relative, as in /upload/x.jpg, so prefix the server host before loading it.
             */
            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
