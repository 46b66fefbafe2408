/*
 * Reports one day's submitted task as a result code, a message and a nested record whose done text
 * lists what was finished.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 某天已提交的任务：weixin/getTaskByDate/ 的返回
 */
public class getTaskByDate {

    /**
     * result : 0, message, accounTask : {done}
     */

    /** 0 表示有记录 */
    private int result;
    private String message;
    private AccounTaskBean accounTask;

    /**
     * Compare this with 0. An absent result also reads as 0, so check getAccounTask() for null as
     * well.
     */
    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public AccounTaskBean getAccounTask() {
        return accounTask;
    }

    public static class AccounTaskBean {
        /** 已完成部分，含 "英" 或 "政" */
        private String done;

        public String getDone() {
            return done;
        }
    }
}
