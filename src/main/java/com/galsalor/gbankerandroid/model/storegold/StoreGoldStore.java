package com.galsalor.gbankerandroid.model.storegold;

/**
 * A store where gold can be deposited, fixed at construction.
 */
public class StoreGoldStore {

    private String id;
    private String name;

    public StoreGoldStore(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
