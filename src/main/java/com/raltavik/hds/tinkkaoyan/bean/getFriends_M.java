package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * Reply to api/v1/discuz/friendsCircle/: one page of cards posted by the user's friends.
 */
public class getFriends_M {
    private String message;
    private List<ContentBean> content;

    public String getMessage() {
        return message;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** The card's id and its author's id. */
        private String id;
        private int author;
        /** Creation time in epoch milliseconds. */
        private long createtime;
        private String title;
        private String content;
        /** Read count. */
        private int hits;

        public String getId() {
            return id;
        }

        public int getAuthor() {
            return author;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getHits() {
            return hits;
        }
    }
}
