package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * Reply to api/v1/discuz/accountCircles/: a poster's profile and the cards they published.
 */
public class LouzhuMeaage {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /** The poster's account; null when none. */
        private AccoutBean accout;
        /** Cards the poster published; null when none. */
        private List<CardListBean> cardList;

        public AccoutBean getAccout() {
            return accout;
        }

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public static class AccoutBean {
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

        public static class CardListBean {
            private String title;
            private String content;
            /** Like count. */
            private int star;
            /** Read count. */
            private int hits;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getStar() {
                return star;
            }

            public int getHits() {
                return hits;
            }
        }
    }
}
