/*
 * Wraps one ArrayList of FinanceUserInfo records; the getter returns the stored list itself, which
 * stays null until setRecords is called.
 */
package com.galsalor.gbankerandroid.model.finance;

import java.util.ArrayList;

/**
 * A page of the user's finance holdings.
 */
public class FinanceUserInfoAndCount {

    private ArrayList<FinanceUserInfo> records;

    public ArrayList<FinanceUserInfo> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<FinanceUserInfo> records) {
        this.records = records;
    }
}
