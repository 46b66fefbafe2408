package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * Reply to api/v1/discuz/getCommentsByCardId/: one page of a card's comments, each with its
 * replies.
 */
public class get_pinlun_listByid {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class CommentsBean {
            /** Comment id, opened as "twoID" by the reply screen. */
            private int id;
            private String content;
            /** Creation time in epoch milliseconds. */
            private long createtime;
            /** The commenter's account; null when none. */
            private AccountBean account;
            /** Replies to this comment (an empty list when there are none, never null). */
            private List<AllRelyBean> allRely;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public long getCreatetime() {
                return createtime;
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
                /** The replier's account. */
                private AccountBean account;

                public String getContent() {
                    return content;
                }

                public AccountBean getAccount() {
                    return account;
                }

                public static class AccountBean {
                    private String nickname;

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
