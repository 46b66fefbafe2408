package com.raltavik.hds.tinkkaoyan.bean;

/**
 * Reply to api/v1/discuz/addCard/ (publish a card): message, and the new card's id in content.
 */
public class addHuati {
    private String message;
    private ContentBean content;

    public String getMessage() {
        return message;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /** Id of the card just created; the image upload sends it as "cardId". */
        private String cardId;

        public String getCardId() {
            return cardId;
        }
    }
}
