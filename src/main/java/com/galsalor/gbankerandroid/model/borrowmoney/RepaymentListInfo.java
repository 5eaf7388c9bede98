package com.galsalor.gbankerandroid.model.borrowmoney;

import java.util.List;

/**
 * A page of repayment records and the total number of records.
 */
public class RepaymentListInfo {

    // 记录总数
    private int count;
    private List<RepaymentItemInfo> recordList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RepaymentItemInfo> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RepaymentItemInfo> recordList) {
        this.recordList = recordList;
    }
}
