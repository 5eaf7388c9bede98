/*
 * Holds a single bill amount, fixed at construction since no setter exists.
 */
package com.galsalor.gbankerandroid.model.bill;

public class BillMoneyDetail {

    //账单中金额
    private long billMoney;

    public BillMoneyDetail(long billMoney){
        this.billMoney = billMoney;
    }

    public long getBillMoney() {
        return billMoney;
    }
}
