/*
 * Lists friend requests, each with a numeric id, an avatar, a nickname and a mobile. The list is
 * read through one getter, and its items hold read-only values.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 接口：api/v1/discuz/MyFriends/ 的返回（好友请求列表，isAgree=0 为待同意）；mobile 是请求人的环信用户名。
 */
public class getFriends {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * This is a primitive int, so a missing id reads as 0 rather than null.
         */
        private int id;
        private String headImg;
        private String nickname;
        private String mobile;

        public int getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
