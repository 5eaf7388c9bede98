/*
 * Holds the data for a gold storage reservation: regions with their stores, contact and account
 * phones, real name, id number, and lists of weights, sources and date times. The lookup methods
 * scan the regions array by name and return region names, a region's stores, or its first store.
 * Every lookup returns null when regions is null, which is the case after the no-argument
 * constructor.
 */
package com.galsalor.gbankerandroid.model.storegold;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * No setters exist, so Parceler rebuilds this through the marked full constructor.
 */
@Parcel(Parcel.Serialization.METHOD)
public class StoreGoldReserveInfo {
    private StoreGoldRegion[] regions;
    private String contactMobile;
    private String telephone;
    private String realName;
    private String[] goldWeigtList;
    private String[] goldSourceList;
    private String idNumber;
    private String[] dateTimeList;

    /**
     * Leaves every field null, so the getters and lookups return null.
     */
    public StoreGoldReserveInfo() {
    }

    @ParcelConstructor
    public StoreGoldReserveInfo(StoreGoldRegion[] regions, String contactMobile, String telephone, String realName, String[] goldWeigtList, String[] goldSourceList, String idNumber, String[] dateTimeList) {
        this.regions = regions;
        this.contactMobile = contactMobile;
        this.telephone = telephone;
        this.realName = realName;
        this.goldWeigtList = goldWeigtList;
        this.goldSourceList = goldSourceList;
        this.idNumber = idNumber;
        this.dateTimeList = dateTimeList;
    }

    public StoreGoldRegion[] getRegions() {
        return regions;
    }

    public String[] getDateTimeList() {
        return dateTimeList;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String[] getGoldSourceList() {
        return goldSourceList;
    }

    public String[] getGoldWeigtList() {
        return goldWeigtList;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Returns the telephone field, while getContactPhone returns contactMobile.
     */
    public String getAccountPhone() {
        return telephone;
    }

    public String getContactPhone() {
        return contactMobile;
    }

    /**
     * Collects region names in array order, so regions A and B give ["A", "B"]. It returns null
     * when regions is null and an empty array when regions is empty.
     */
    public String[] getRegionsStringArray() {
        List<String> lists = new ArrayList<>();
        String[] stringArrayRegions = null;
        if (regions != null) {
            for (int i = 0; i < regions.length; i++) {
                StoreGoldRegion region = regions[i];
                lists.add(region.getName());
            }
            stringArrayRegions = lists.toArray(new String[lists.size()]);
        }
        return stringArrayRegions;
    }

    /**
     * Every region is scanned without stopping early, so if two regions share a name, the last one
     * wins. It returns null when regions is null or no name matches. Otherwise it returns the
     * matched region's stores array itself.
     */
    public StoreGoldStore[] getStoresFromRegion(String regionName) {
        StoreGoldRegion arrayRegion = null;
        List<StoreGoldStore> liststores = new ArrayList<>();
        if (regions != null) {
            for (int i = 0; i < regions.length; i++) {
                StoreGoldRegion n = regions[i];
                if (n.getName().equals(regionName)) {
                    arrayRegion = n;
                }
            }
            if (arrayRegion != null) {
                return arrayRegion.getStores();
            }
        }
        return null;
    }

    /**
     * Uses the same last-match scan as getStoresFromRegion, then returns element 0 of the matched
     * region's stores array. It returns null when regions is null or no name matches.
     */
    public StoreGoldStore getDefaultStoreFromRegion(String regionName) {

        StoreGoldRegion arrayRegion = null;
        if (regions != null) {
            for (int i = 0; i < regions.length; i++) {
                StoreGoldRegion n = regions[i];
                if (n.getName().equals(regionName)) {
                    arrayRegion = n;
                }
            }
            if (arrayRegion != null) {
                return arrayRegion.getStores()[0];
            }
        }
        return null;
    }
}
