/*
 * Maps the pre-test question reply: a count and a list of questions, each with an id, its text and
 * four option texts A to D. The nested bean is static so a parser can instantiate it without an
 * outer Cheshi_Ti.
 */
package com.raltavik.hds.tinkkaoyan.bean;

import java.util.List;

/**
 * 测试题：/weixin/getPreQust/ 的返回（题目数量和题目列表）
 */
public class Cheshi_Ti {

    /**
     * num : 10
     * preTestQuestions : [{"id":1,"question":"...","answerA":"...","answerB":"...","answerC":"...","answerD":"..."}]
     */
    private int num;
    /**
     * Null when the key is absent. Nothing here ties num to this list's size, so index by the
     * list's own length.
     */
    private List<PreTestQuestionsBean> preTestQuestions;

    public int getNum() {
        return num;
    }

    public List<PreTestQuestionsBean> getPreTestQuestions() {
        return preTestQuestions;
    }

    /**
     * Getters only, so instances come solely from parsing a reply.
     */
    public static class PreTestQuestionsBean {
        private int id;
        private String question;
        private String answerA;
        private String answerB;
        private String answerC;
        private String answerD;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswerA() {
            return answerA;
        }

        public String getAnswerB() {
            return answerB;
        }

        public String getAnswerC() {
            return answerC;
        }

        public String getAnswerD() {
            return answerD;
        }
    }
}
