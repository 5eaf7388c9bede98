package com.galsalor.gbankerandroid.model.history;

/**
 * A filter choice in a record list: the key sent to the server and the text shown.
 */
public class TransTypeRule {

    private String ruleKey;
    private String ruleValue;

    public String getRuleKey() {
        return ruleKey;
    }

    public void setRuleKey(String ruleKey) {
        this.ruleKey = ruleKey;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }
}
