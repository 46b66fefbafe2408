package com.raltavik.hds.tinkkaoyan.utils.bean;

/**
 * PickerScrollView 的一项: 显示的文字和它的id
 */
public class Pickers {
    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
