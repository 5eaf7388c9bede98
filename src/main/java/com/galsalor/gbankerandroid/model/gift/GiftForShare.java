/*
 * Mutable holder for a share reward: two code strings, a description and a share URL, each with a
 * plain getter and setter.
 */
package com.galsalor.gbankerandroid.model.gift;

/**
 * Has only the implicit no-arg constructor, so every field is null until its setter runs.
 */
public class GiftForShare {
    private String rewardCode;
    private String rewardActCode;
    private String rewardDescription;
    /**
     * Kept as a plain string; nothing here checks that it is a well-formed URL.
     */
    private String rewardShareUrl;

    public String getRewardCode() {
        return rewardCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    public String getRewardActCode() {
        return rewardActCode;
    }

    public void setRewardActCode(String rewardActCode) {
        this.rewardActCode = rewardActCode;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public String getRewardShareUrl() {
        return rewardShareUrl;
    }

    public void setRewardShareUrl(String rewardShareUrl) {
        this.rewardShareUrl = rewardShareUrl;
    }
}
