/*
 * Holds the text a picker row shows and the id that goes with it. Both are set once in the
 * constructor and are only read after that.
 */
package com.raltavik.hds.tinkkaoyan.utils.bean;

/**
 * PickerScrollView 的一项: 显示的文字和它的id
 */
public class Pickers {
    private String showContent;
    private String showId;

    public Pickers(String showContent, String showId) {
        this.showContent = showContent;
        this.showId = showId;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowId() {
        return showId;
    }
}
