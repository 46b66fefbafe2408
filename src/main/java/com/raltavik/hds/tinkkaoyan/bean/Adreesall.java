/*
 * Holds one region record: numeric id, parent id, level and order, a local name and two English
 * names, matching the sample keys listed below, plus a pid string. Every field has a plain getter
 * and setter, and no value is validated.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 获取地址  id
 */
public class Adreesall {

    /**
     * t_region_ID : 110000
     * PARENT_ID : 1.0
     * t_region_NAME : 北京市
     * t_region_LEVEL : 1.0
     * t_region_ORDER : 1.0
     * t_region_NAME_EN : Beijing
     * t_region_SHORTNAME_EN : Beijing
     */

        private double t_region_ID;
        /**
         * Whole-number values, such as the sample parent id 1.0, are kept as double. A double
         * holds integers exactly up to 2^53, so an id like 110000 survives unchanged, but callers
         * who need an int must cast.
         */
        private double PARENT_ID;
        private String t_region_NAME;
        private double t_region_LEVEL;
        private double t_region_ORDER;
        private String t_region_NAME_EN;
        private String t_region_SHORTNAME_EN;
        /**
         * pid has no key in the sample above and, being an object field, stays null until it is
         * set.
         */
        private String pid;


    public double getT_region_ID() {
        return t_region_ID;
    }

    public void setT_region_ID(double t_region_ID) {
        this.t_region_ID = t_region_ID;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getT_region_NAME() {
        return t_region_NAME;
    }

    public void setT_region_NAME(String t_region_NAME) {
        this.t_region_NAME = t_region_NAME;
    }

    public double getPARENT_ID() {
        return PARENT_ID;
    }

    public void setPARENT_ID(double PARENT_ID) {
        this.PARENT_ID = PARENT_ID;
    }

    public double getT_region_LEVEL() {
        return t_region_LEVEL;
    }

    public void setT_region_LEVEL(double t_region_LEVEL) {
        this.t_region_LEVEL = t_region_LEVEL;
    }

    public double getT_region_ORDER() {
        return t_region_ORDER;
    }

    public void setT_region_ORDER(double t_region_ORDER) {
        this.t_region_ORDER = t_region_ORDER;
    }

    public String getT_region_NAME_EN() {
        return t_region_NAME_EN;
    }

    public void setT_region_NAME_EN(String t_region_NAME_EN) {
        this.t_region_NAME_EN = t_region_NAME_EN;
    }

    public String getT_region_SHORTNAME_EN() {
        return t_region_SHORTNAME_EN;
    }

    public void setT_region_SHORTNAME_EN(String t_region_SHORTNAME_EN) {

        this.t_region_SHORTNAME_EN = t_region_SHORTNAME_EN;
    }
}
