/*
 * Plain holder for one physical gold product spec: an id, a name, an inventory count and a weight.
 * Each setter stores its value with no checks, so null strings and zero or negative numbers pass
 * through unchanged.
 */
package com.galsalor.gbankerandroid.model.real;

/**
 * One specification of a physical gold product.
 */
public class RealGoldProductSpec {

    private String id;
    private String name;
    // 库存, the server's amount
    private long inventory;
    private long weight;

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

    public long getInventory() {
        return inventory;
    }

    public void setInventory(long inventory) {
        this.inventory = inventory;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }
}
