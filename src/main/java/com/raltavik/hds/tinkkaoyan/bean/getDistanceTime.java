/*
 * Holds one integer, the day count, which reads as zero when it was never set.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 考研倒计时：api/v1/discuz/getDistanceTime/ 的返回
 */
public class getDistanceTime {

    /**
     * content : 120
     */

    /** 距考研的天数 */
    private int content;

    public int getContent() {
        return content;
    }
}
