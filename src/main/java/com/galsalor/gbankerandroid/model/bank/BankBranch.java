package com.galsalor.gbankerandroid.model.bank;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A bank branch (支行) picked from the branch list.
 */
@Parcel(Parcel.Serialization.METHOD)
public class BankBranch {

    private String id;
    private String name;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public BankBranch() {
    }

    public BankBranch(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
