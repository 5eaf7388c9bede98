/*
 * Message posted on the buy-gold event bus that bundles a deposit product, a buy/sell order type
 * and an index. The type defaults to GOLD; the product stays null and the index 0 until set.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;

public class BuyGoldEvent {

    private Deposit depositGoldProduct;
    /**
     * Initialised to GOLD, so an event that never calls the setter still carries GOLD.
     */
    private BuySellGoldOrderType buySellGoldOrderType = BuySellGoldOrderType.GOLD;
    /**
     * Nothing in this class checks its range.
     */
    private int index;

    public BuyGoldEvent() {
    }

    public BuySellGoldOrderType getBuySellGoldOrderType() {
        return buySellGoldOrderType;
    }

    public void setBuySellGoldOrderType(BuySellGoldOrderType buySellGoldOrderType) {
        this.buySellGoldOrderType = buySellGoldOrderType;
    }

    public Deposit getDepositGoldProduct() {
        return depositGoldProduct;
    }

    public void setDepositGoldProduct(Deposit depositGoldProduct) {
        this.depositGoldProduct = depositGoldProduct;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
