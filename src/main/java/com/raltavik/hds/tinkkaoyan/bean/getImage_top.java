package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * Reply to api/v1/discuz/getDiscuzPictures/: the forum banner pictures.
 */
public class getImage_top {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** Full image URL. */
        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
