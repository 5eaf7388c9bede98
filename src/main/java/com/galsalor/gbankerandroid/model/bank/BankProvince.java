package com.galsalor.gbankerandroid.model.bank;

/**
 * A province with the cities in which a bank has branches. The getter returns the array it was
 * built with.
 */
public class BankProvince {

    private String id;
    private String name;
    private BankCity[] cityList;

    public BankProvince(String id, String name, BankCity[] cityList) {
        this.id = id;
        this.name = name;
        this.cityList = cityList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BankCity[] getCityList() {
        return cityList;
    }
}
