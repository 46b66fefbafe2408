/*
 * Maps today's points reply: the score earned today and a status message.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 今日积分：/appClient/getTodayScore/ 的返回
 */
public class MIne_qiandao_jifen {

    /**
     * score : 2
     * message : 成功
     */
    private int score;
    private String message;

    public int getScore() {
        return score;
    }

    public String getMessage() {
        return message;
    }
}
