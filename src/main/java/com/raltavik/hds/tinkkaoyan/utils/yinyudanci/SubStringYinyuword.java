/*
 * Two static helpers split a string on a literal "@" or a literal "*" separator.
 */
package com.raltavik.hds.tinkkaoyan.utils.yinyudanci;

public class SubStringYinyuword {

    public static String[] getStringZhuByAa(String string) {
        return string.split("@");
    }

    public static String[] getString(String by) {
        // The asterisk is escaped because split treats its argument as a regular expression.
        return by.split("\\*");

    }


}
