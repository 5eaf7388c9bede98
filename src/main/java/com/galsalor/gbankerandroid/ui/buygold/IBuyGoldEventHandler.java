package com.galsalor.gbankerandroid.ui.buygold;

/**
 * Receives buy-gold events through two onEvent overloads, one for each event type.
 */
public interface IBuyGoldEventHandler {
    void onEvent(BuyGoldEvent event);

    void onEvent(BuyGoldModeEvent event);
}
