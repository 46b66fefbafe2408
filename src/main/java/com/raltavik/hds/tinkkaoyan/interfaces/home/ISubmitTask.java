package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.SubmitTask;

/**
 * Single-method callback through which a SubmitTask result (提交每日任务) is handed back.
 */
public interface ISubmitTask {
    public void iSubmitTask(SubmitTask submitTask);
}
