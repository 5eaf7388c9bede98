/*
 * Groups the records of one finance product under its name, together with a count and two detail
 * URL strings.
 */
package com.galsalor.gbankerandroid.model.finance;

import java.util.ArrayList;

public class FinanceUserRecord {

    private String financeName;
    /**
     * count is stored on its own and is not derived from records, so it can differ from
     * records.size().
     */
    private int count;
    private ArrayList<FinanceRecord> records;
    private String financeDetailWapUrl;
    private String financeDetailWebUrl;


    public String getFinanceDetailWapUrl() {
        return financeDetailWapUrl;
    }

    public void setFinanceDetailWapUrl(String financeDetailWapUrl) {
        this.financeDetailWapUrl = financeDetailWapUrl;
    }

    public String getFinanceDetailWebUrl() {
        return financeDetailWebUrl;
    }

    public void setFinanceDetailWebUrl(String financeDetailWebUrl) {
        this.financeDetailWebUrl = financeDetailWebUrl;
    }


    public ArrayList<FinanceRecord> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getRecords.
     * records stays null until set.
     */
    public void setRecords(ArrayList<FinanceRecord> records) {
        this.records = records;
    }

    public String getFinanceName() {
        return financeName;
    }

    public void setFinanceName(String financeName) {
        this.financeName = financeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
