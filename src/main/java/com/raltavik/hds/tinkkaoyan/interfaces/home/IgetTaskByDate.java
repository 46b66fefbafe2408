package com.raltavik.hds.tinkkaoyan.interfaces.home;

import com.raltavik.hds.tinkkaoyan.bean.getTaskByDate;

/**
 * Single-method callback through which a getTaskByDate result (某天已提交的任务) is handed back.
 */
public interface IgetTaskByDate {
    public void igetTaskByDate(getTaskByDate getTaskByDate);
}
