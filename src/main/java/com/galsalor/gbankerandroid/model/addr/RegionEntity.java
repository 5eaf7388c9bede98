package com.galsalor.gbankerandroid.model.addr;

/**
 * One province, city or district: its code and its name, both fixed at construction.
 */
public class RegionEntity {

    private String id;
    private String name;

    public RegionEntity(String id, String name) {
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
