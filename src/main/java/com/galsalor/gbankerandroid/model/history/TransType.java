package com.galsalor.gbankerandroid.model.history;

/**
 * The record list whose filter rules are asked for. getValue is what the request sends as
 * transType.
 */
public enum TransType {
    // 订单中心
    OrderType("OrderType"),
    // 理财流水
    WaterFinance("WaterFinance"),
    // 黄金流水
    WaterGoldTotal("WaterGoldTotal"),
    // 资金流水
    WaterMoney("WaterMoney");

    private final String value;

    TransType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
