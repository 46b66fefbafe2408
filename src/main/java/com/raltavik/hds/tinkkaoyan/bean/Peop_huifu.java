package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * Reply to api/v1/discuz/getPersonReplyCards/: the replies a person wrote, each with the
 * comment it answers and the card it belongs to.
 */
public class Peop_huifu {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** Text of the reply. */
        private String content;
        /** The comment replied to; null when none. */
        private ReplyCommentBean replyComment;
        /** The card the reply belongs to; null when none. */
        private TDiscuzCardsBean tDiscuzCards;

        public String getContent() {
            return content;
        }

        public ReplyCommentBean getReplyComment() {
            return replyComment;
        }

        public TDiscuzCardsBean getTDiscuzCards() {
            return tDiscuzCards;
        }

        public static class ReplyCommentBean {
            /** Account of the comment's writer; null when none. */
            private AccountBean account;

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

        public static class TDiscuzCardsBean {
            private String title;
            private String content;
            /** Read count. */
            private int hits;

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
}
