package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * Reply to api/v1/discuz/getPersonMessage/: private letters of an account, one page.
 */
public class getPersonMessage {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** Sender's account id as a numeric string. */
        private String fromUser;
        /** Receiver's account id as a numeric string. */
        private String touser;
        /** Text of the letter. */
        private String message;

        public String getFromUser() {
            return fromUser;
        }

        public String getTouser() {
            return touser;
        }

        public String getMessage() {
            return message;
        }
    }
}
