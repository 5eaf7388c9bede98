/*
 * Holds a single prompt text string, reachable only through its getter and setter, with no other
 * logic.
 */
package com.galsalor.gbankerandroid.model.order;

/**
 * 赎回提示信息
 */
public class RedeemPromptInfo {

    private String promptInfo;

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }
}
