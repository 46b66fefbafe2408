/*
 * Holds a reply with a result code, a score, a signInDay count and an int isSignin value. It has
 * plain getters and setters and a toString that prints all four fields.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 用户签到对象
 */
public class MIne_qiandao {


    private int result;

    /**
     * toString reads score, signInDay and isSignin even though they are declared below it. Java
     * allows this because fields belong to the whole class regardless of where they appear.
     */
    @Override
    public String toString() {
        return "MIne_qiandao{" +
                "result=" + result +
                ", score=" + score +
                ", signInDay=" + signInDay +
                ", isSignin=" + isSignin +
                '}';
    }

    /**
     * score : 2
     * signInDay : 1
     */


    private int score;
    private int signInDay;
    private int isSignin;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSignInDay() {
        return signInDay;
    }

    public void setSignInDay(int signInDay) {
        this.signInDay = signInDay;
    }

    public int getIsSignin() {
        return isSignin;
    }

    public void setIsSignin(int isSignin) {
        this.isSignin = isSignin;
    }
}
