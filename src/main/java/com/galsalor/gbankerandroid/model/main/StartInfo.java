/*
 * Holds the data for app startup: user protocols, a reminder flag, new-user activity info, start
 * page info, a count of unopened gifts, a list of bank cards, and update-check data. The class is
 * a plain holder with accessors and no logic. Unset reference fields read as null. The boolean
 * reads false and the count reads 0 until set.
 */
package com.galsalor.gbankerandroid.model.main;

import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.startpage.StartPageInfo;
import com.galsalor.gbankerandroid.model.update.UpdateBean;
import com.galsalor.gbankerandroid.model.userprotocol.UserProtocol;

import java.util.List;

public class StartInfo {

    /**
     * Both list fields, protocolList and cardList, are stored and returned by reference, not
     * copied.
     */
    private List<UserProtocol> protocolList;

    /**
     * The accessor is isElectronicVisaRemind, not a get-style name, as usual for a boolean.
     */
    private boolean electronicVisaRemind;

    private NewUserActInfo newUserActInfo;

    private StartPageInfo startPageInfo;

    /**
     * An int count that defaults to 0; nothing here stops it from going negative.
     */
    private int unOpenGiftCount;

    private List<BankCard> cardList;

    /**
     * Read by getDetectionUpdated; it is null when no update data was set.
     */
    private UpdateBean detectionUpdated;

    public UpdateBean getDetectionUpdated() {
        return detectionUpdated;
    }

    public void setDetectionUpdated(UpdateBean detectionUpdated) {
        this.detectionUpdated = detectionUpdated;
    }

    public StartPageInfo getStartPageInfo() {
        return startPageInfo;
    }

    public void setStartPageInfo(StartPageInfo startPageInfo) {
        this.startPageInfo = startPageInfo;
    }

    public int getUnOpenGiftCount() {
        return unOpenGiftCount;
    }

    public void setUnOpenGiftCount(int unOpenGiftCount) {
        this.unOpenGiftCount = unOpenGiftCount;
    }

    public List<BankCard> getCardList() {
        return cardList;
    }

    public void setCardList(List<BankCard> cardList) {
        this.cardList = cardList;
    }

    public List<UserProtocol> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(List<UserProtocol> protocolList) {
        this.protocolList = protocolList;
    }

    public boolean isElectronicVisaRemind() {
        return electronicVisaRemind;
    }

    public void setElectronicVisaRemind(boolean electronicVisaRemind) {
        this.electronicVisaRemind = electronicVisaRemind;
    }

    public NewUserActInfo getNewUserActInfo() {
        return newUserActInfo;
    }

    public void setNewUserActInfo(NewUserActInfo newUserActInfo) {
        this.newUserActInfo = newUserActInfo;
    }
}
