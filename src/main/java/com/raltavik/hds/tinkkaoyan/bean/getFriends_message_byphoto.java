/*
 * Wraps a lookup result as a message plus a single content object. That object holds the found
 * user's numeric id, account id string, nickname and avatar.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 接口：api/v1/discuz/getAccountByPhone/ 的返回（按手机号查用户）；没有该用户时 content 为空。
 */
public class getFriends_message_byphoto {
    private String message;
    private ContentBean content;

    public String getMessage() {
        return message;
    }

    /**
     * Check this for null before calling any nested getter on it.
     */
    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String accountId;
        private String nickname;
        private String headImg;

        public int getId() {
            return id;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
