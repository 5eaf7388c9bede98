package com.galsalor.gbankerandroid.model.bank;

/**
 * A city in which a bank has branches.
 */
public class BankCity {

    private String id;
    private String name;

    public BankCity(String id, String name) {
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
