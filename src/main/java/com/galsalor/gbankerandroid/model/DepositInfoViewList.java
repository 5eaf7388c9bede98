/*
 * Holds a showList of DepositInfoView items. The list is stored and returned by reference and
 * stays null until set.
 */
package com.galsalor.gbankerandroid.model;

import java.util.List;

public class DepositInfoViewList {
    private List<DepositInfoView> showList;

    public DepositInfoViewList() {

    }

    public List<DepositInfoView> getShowList() {
        return showList;
    }

    public void setShowList(List<DepositInfoView> showList) {
        this.showList = showList;
    }
}
