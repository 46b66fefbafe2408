package com.raltavik.hds.tinkkaoyan.interfaces.friends;

import com.raltavik.hds.tinkkaoyan.bean.isCommit;

/**
 * Single-method callback through which an isCommit result (是否已提交找学长申请) is handed back.
 */
public interface IisCommit {
    public void IisCommit(isCommit isCommit);
}
