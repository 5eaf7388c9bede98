/*
 * Holds the transaction history of one deposit product: its name, wap and web detail links, a
 * count and a list of DepositRecord. The count is set independently of the list. getRecords
 * returns the stored list itself, so changes made by a caller show up here.
 */
package com.galsalor.gbankerandroid.model.userinfo;

import java.util.ArrayList;

public class UserDepositRecord {
    private String depositName;            //	String	产品名称
    private String depositDetailWapUrl;        //	String	WAP地址
    private String depositDetailWebUrl;        // 	String	网页地址
    private int count;                //	Integer	交易记录列表大小
    private ArrayList<DepositRecord> records;        //	数组	交易记录列表

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public String getDepositDetailWapUrl() {
        return depositDetailWapUrl;
    }

    public void setDepositDetailWapUrl(String depositDetailWapUrl) {
        this.depositDetailWapUrl = depositDetailWapUrl;
    }

    public String getDepositDetailWebUrl() {
        return depositDetailWebUrl;
    }

    public void setDepositDetailWebUrl(String depositDetailWebUrl) {
        this.depositDetailWebUrl = depositDetailWebUrl;
    }

    public ArrayList<DepositRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<DepositRecord> records) {
        this.records = records;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
