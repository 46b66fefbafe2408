package com.raltavik.hds.tinkkaoyan.utils.yinyudanci;

public class SubStringYinyuword {

    public static String[] getStringZhuByAa(String string) {
         String[] By = string.split("@");
        return By;
    }

    public static String[] getString(String by) {
        String[] Srr =by.split("\\*");
        return Srr;

    }


}
