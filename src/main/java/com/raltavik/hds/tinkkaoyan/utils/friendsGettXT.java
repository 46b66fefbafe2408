/*
 * Drops the first five characters and the last one, so "xxxxxabc)" becomes "abc".
 */
package com.raltavik.hds.tinkkaoyan.utils;

public class friendsGettXT {
    public static    String getTxt(String bodyTostring) {
        return bodyTostring.substring(5,bodyTostring.length()-1);
    }
}
