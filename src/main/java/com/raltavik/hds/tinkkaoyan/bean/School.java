/*
 * Plain mutable holder for one school entry: its name, numeric id and province id, each with a
 * getter and a setter.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 学校：assets/school.json 的一项（name、id、pid）
 */
public class School {

    private String name;
    /**
     * The school's own id, distinct from pid.
     */
    private int id;
    /** 所属省份 id */
    private int pid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
