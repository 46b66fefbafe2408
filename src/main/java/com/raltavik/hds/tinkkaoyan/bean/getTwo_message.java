package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * Reply to api/v1/discuz/getCommentsById/: one comment with all its replies.
 */
public class getTwo_message {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private OneCommentBean oneComment;

        public OneCommentBean getOneComment() {
            return oneComment;
        }

        public static class OneCommentBean {
            private String content;
            /** Creation time in epoch milliseconds. */
            private long createtime;
            /** Account id the comment is addressed to; replies to it go to the same id. */
            private int toUid;
            /** Id of the card the comment belongs to. */
            private String cardsId;
            /** The commenter's account; null when none. */
            private AccountBean account;
            private List<AllRelyBean> allRely;

            public String getContent() {
                return content;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getToUid() {
                return toUid;
            }

            public String getCardsId() {
                return cardsId;
            }

            public AccountBean getAccount() {
                return account;
            }

            public List<AllRelyBean> getAllRely() {
                return allRely;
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

            public static class AllRelyBean {
                private String content;
                /** Creation time in epoch milliseconds. */
                private long createtime;
                /** The replier's account (read without a null check). */
                private AccountBean account;

                public String getContent() {
                    return content;
                }

                public long getCreatetime() {
                    return createtime;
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
    }
}
