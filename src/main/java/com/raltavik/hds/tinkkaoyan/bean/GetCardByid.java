package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/getCardById/: one card, and whether the asking user liked and
 * favourited it.
 */
public class GetCardByid {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /** True when the asking user has liked the card. */
        private boolean isStar;
        /** True when the asking user has favourited the card. */
        private boolean isCollection;
        private CardContentBean cardContent;

        public boolean isIsStar() {
            return isStar;
        }

        public boolean isIsCollection() {
            return isCollection;
        }

        public CardContentBean getCardContent() {
            return cardContent;
        }

        public static class CardContentBean {
            private String title;
            private String content;
            /** Creation time in epoch milliseconds. */
            private long createtime;
            /** Like count. */
            private int star;
            /** Account id of the card's author. */
            private int author;
            private AccountBean account;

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

            public int getAuthor() {
                return author;
            }

            public AccountBean getAccount() {
                return account;
            }

            public static class AccountBean {
                /** The author's mobile number, which is also the IM user name. */
                private String mobile;

                public String getMobile() {
                    return mobile;
                }
            }
        }
    }
}
