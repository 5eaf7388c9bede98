/*
 * Carries one integer mode value, set at construction and changeable afterward through
 * setBuyGoldMode.
 */
package com.galsalor.gbankerandroid.ui.buygold;

public class BuyGoldModeEvent {
    private int buyGoldMode = 0;

    public BuyGoldModeEvent(int buyGoldMode){
        this.buyGoldMode = buyGoldMode;
    }

    public int getBuyGoldMode() {
        return buyGoldMode;
    }

    public void setBuyGoldMode(int buyGoldMode) {
        this.buyGoldMode = buyGoldMode;
    }
}
