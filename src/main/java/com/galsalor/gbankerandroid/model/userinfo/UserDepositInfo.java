/*
 * Holds a list of deposit products with a separate count. The count is stored on its own and not
 * derived from the size of records.
 */
package com.galsalor.gbankerandroid.model.userinfo;

import java.util.ArrayList;

public class UserDepositInfo {
    private int count;                            //	Integer	交易记录列表大小
    private ArrayList<DepositInfo> records;        //	数组	产品列表

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<DepositInfo> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<DepositInfo> records) {
        this.records = records;
    }
}
