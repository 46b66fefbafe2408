/*
 * Holds a reply with a result code, one int counter for each key listed in the sample below, and a
 * days count. All fields are ints with plain getters and setters, and the getters appear in a
 * different order from the fields.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 *  接口：提交答案的接口
 */
public class getResult {

    /**
     "result": 0,
     "words": 0
     "grammar":0，
     "circle":0
     "xingshi":0
     "shigang":0
     "maozhongte":0
     "sixiu":0
     "mayuan":0
     "days": 348,
     */
    private int result;
    /**
     * Each counter starts at 0 until it is set, so a zero read back does not show whether a value
     * was ever supplied.
     */
    private int words;
    private int grammar;
    private int circle;
    private int xingshi;
    private int shigang;
    private int maozhongte;
    private int sixiu;
    private int mayuan;
    private int days;

    /**
     * getResult() is an ordinary method that shares the class name; its int return type keeps it
     * from being a constructor.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getMayuan() {
        return mayuan;
    }

    public void setMayuan(int mayuan) {
        this.mayuan = mayuan;
    }

    public int getGrammar() {
        return grammar;
    }

    public void setGrammar(int grammar) {
        this.grammar = grammar;
    }

    public int getMaozhongte() {
        return maozhongte;
    }

    public void setMaozhongte(int maozhongte) {
        this.maozhongte = maozhongte;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getSixiu() {
        return sixiu;
    }

    public void setSixiu(int sixiu) {
        this.sixiu = sixiu;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getShigang() {
        return shigang;
    }

    public void setShigang(int shigang) {
        this.shigang = shigang;
    }

    public int getCircle() {
        return circle;
    }

    public void setCircle(int circle) {
        this.circle = circle;
    }

    public int getXingshi() {
        return xingshi;
    }

    public void setXingshi(int xingshi) {
        this.xingshi = xingshi;
    }
}
