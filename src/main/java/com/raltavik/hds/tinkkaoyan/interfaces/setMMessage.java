package com.raltavik.hds.tinkkaoyan.interfaces;

import com.raltavik.hds.tinkkaoyan.bean.getResult;

/**
 * Single-method callback through which a getResult result (复习成绩（请求失败时为 null）) is handed back.
 */
public interface setMMessage {
    public void getMess(getResult getResult);
}
