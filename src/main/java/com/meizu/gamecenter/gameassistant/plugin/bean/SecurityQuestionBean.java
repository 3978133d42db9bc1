/*
 * Carries a question both ways: fetched lists arrive with value and desc filled, and answers go
 * back as a value and answer pair, with setAnswer filling in the reply.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

/**
 * A security question: value is its id sent back to the server, desc the text shown, answer the
 * user's answer. Gson fills the lists the question requests return.
 */
public class SecurityQuestionBean {
    private String value;
    private String desc;
    private String answer;

    /**
     * desc stays null in beans made here; only value and answer are set.
     */
    public SecurityQuestionBean(String value, String answer) {
        this.value = value;
        this.answer = answer;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
