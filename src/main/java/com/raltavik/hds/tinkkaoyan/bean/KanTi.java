/*
 * Holds the reply parsed from the checkPreTest call in getSMSCode: a result code, a newTest value
 * and a message, each with a plain getter and setter.
 */
package com.raltavik.hds.tinkkaoyan.bean;

/**
 * 重新匹配出题的接口
 */

public class KanTi {
    private int result;
    private int newTest;
    private String message;

    /**
     * Wraps message in single quotes, so a null message prints as 'null'.
     */
    @Override
    public String toString() {
        return "KanTi{" +
                "result=" + result +
                ", newTest=" + newTest +
                ", message='" + message + '\'' +
                '}';
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getNewTest() {
        return newTest;
    }

    public void setNewTest(int newTest) {
        this.newTest = newTest;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
