/*
 * Holds one page of nearby users, each with an id, a nickname, an avatar and a latitude/longitude
 * pair stored as doubles.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 接口：api/v1/discuz/getNearPeople/ 的返回（附近的研友，一页）。
 */
public class getNearPeople {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String nickname;
        private String headImg;
        /**
         * Both coordinates default to 0.0 when absent. Since 0.0 is also a real position, a zero
         * value cannot tell a missing location apart.
         */
        private double lat;
        private double lng;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
