/*
 * Tells whether a string is null or contains only whitespace.
 */
package com.raltavik.hds.tinkkaoyan.jiguang;

/**
 * 极光推送的小工具
 */
public class ExampleUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
