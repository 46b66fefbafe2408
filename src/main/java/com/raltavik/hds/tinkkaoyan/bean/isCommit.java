package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 是否已提交找学长申请：api/v1/senior/isCommit/ 的返回
 */
public class isCommit {

    /**
     * content : false
     */

    /** true 已提交（等待学长），false 未提交 */
    private boolean content;

    public boolean isContent() {
        return content;
    }
}
