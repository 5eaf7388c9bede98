/*
 * Pairs a region name with an array of StoreGoldStore entries. Both are fixed at construction and
 * returned as the stored references.
 */
package com.galsalor.gbankerandroid.model.storegold;

public class StoreGoldRegion {

    private String name;
    private StoreGoldStore[] stores;

    public StoreGoldRegion(String name, StoreGoldStore[] stores) {
        this.name = name;
        this.stores = stores;
    }

    public String getName() {
        return name;
    }

    public StoreGoldStore[] getStores() {
        return stores;
    }
}
