package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 修改本科院校（/weixin/univs/）或目标院校（/weixin/goalUnivs/）的返回；调用方不读取任何字段
 */
public class Change_School {
}
