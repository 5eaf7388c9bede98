/*
 * Lists four order kinds, GOLD, EXPE, DEPOSIT and BREAKEVEN, whose ordinals follow that order.
 */
package com.galsalor.gbankerandroid.model.buygold;

public enum BuySellGoldOrderType{
    GOLD, EXPE, DEPOSIT, BREAKEVEN;

}
