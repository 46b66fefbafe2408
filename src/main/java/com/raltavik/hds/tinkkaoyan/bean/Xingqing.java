/*
 * Write-only holder for a news item's title, formatted time and author; it has setters but no
 * getters.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 资讯详情的标题、时间、作者（由 utils/StringToObject 填入）
 */
public class Xingqing {

    private String title;
    /** 已格式化的时间 */
    private String time;
    private String author;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
