/*
 * Wraps one list of Information; the getter returns the stored list itself, null until set, so
 * changes made to it show through this object.
 */
package com.galsalor.gbankerandroid.model.notice;

import java.util.List;

/**
 * A page of the user's messages.
 */
public class UserInformation {

    private List<Information> informationList;

    public List<Information> getInformationList() {
        return informationList;
    }

    public void setInformationList(List<Information> informationList) {
        this.informationList = informationList;
    }
}
