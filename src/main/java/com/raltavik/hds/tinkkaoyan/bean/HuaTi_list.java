package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * Reply to api/v1/discuz/getCradsList/: one page of forum cards (topics) with their authors.
 */
public class HuaTi_list {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** Card id, passed on as "idcard". */
        private String id;
        /** Account id of the card's author. */
        private int author;
        private String title;
        private String content;
        /** Creation time in epoch milliseconds. */
        private long createtime;
        /** Like count. */
        private int star;
        /** Read count. */
        private int hits;
        /** Favourite count. */
        private int collection;
        /** Paths of the card's uploaded images. */
        private List<String> imagesList;
        /** The author's account; null when none. */
        private AccountBean account;

        public String getId() {
            return id;
        }

        public int getAuthor() {
            return author;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getStar() {
            return star;
        }

        public int getHits() {
            return hits;
        }

        public int getCollection() {
            return collection;
        }

        public List<String> getImagesList() {
            return imagesList;
        }

        public AccountBean getAccount() {
            return account;
        }

        public static class AccountBean {
            private String nickname;
            /** Avatar path, appended to the image host. */
            private String headImg;

            public String getNickname() {
                return nickname;
            }

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
