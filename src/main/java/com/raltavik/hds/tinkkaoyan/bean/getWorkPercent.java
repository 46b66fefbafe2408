/*
 * Holds daily completion ratios as a list of doubles. The last item is today, so today's ratio is
 * content.get(size - 1).
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 近七天任务完成度：appClient/getWorkPercent/ 的返回，按日期从旧到新，最后一项为今天
 */
public class getWorkPercent {

    /**
     * content : [{percent : 0.5}, ...]（至少 7 项）
     */

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /** 0..1 */
        private double percent;

        /**
         * Multiply by 100 to get a percentage; for example, 0.5 gives 50.
         */
        public double getPercent() {
            return percent;
        }
    }
}
