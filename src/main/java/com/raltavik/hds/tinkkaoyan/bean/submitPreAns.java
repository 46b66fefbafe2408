package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 提交入学测试答案：appClient/submitPreAns/ 的返回（客户端只判断是否为空）
 */
public class submitPreAns {

}
