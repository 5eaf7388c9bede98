/*
 * A mutable bean for one product line of a physical gold order, carried between Android components
 * by Parceler. Because of METHOD serialization, the getter and setter pairs define what gets
 * parcelled. RealGoldProduct$$Parcelable writes and reads them in a fixed order, so adding,
 * removing or retyping a property means changing that wrapper's write and read together.
 */
package com.galsalor.gbankerandroid.model.real;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * One product of a physical gold order.
 */
@Parcel(Parcel.Serialization.METHOD)
public class RealGoldProduct {

    /**
     * id, name and productName are separate Strings set one by one; id is the first value written
     * after the presence flag.
     */
    private String id;
    private String name;
    private String productName;
    private String specsName;
    private String physicalGoldSpecsId;
    /**
     * physicalGoldSpecsId and physicalGoldOrderId are plain Strings; nothing here checks them
     * against any order or specs.
     */
    private String physicalGoldOrderId;
    // 件数
    private int amount;
    /**
     * Written with writeLong and read with readLong; changing its type means changing both of
     * those calls in the wrapper.
     */
    private long weight;
    private String imgUrl;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public RealGoldProduct() {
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public String getPhysicalGoldSpecsId() {
        return physicalGoldSpecsId;
    }

    public void setPhysicalGoldSpecsId(String physicalGoldSpecsId) {
        this.physicalGoldSpecsId = physicalGoldSpecsId;
    }

    public String getPhysicalGoldOrderId() {
        return physicalGoldOrderId;
    }

    public void setPhysicalGoldOrderId(String physicalGoldOrderId) {
        this.physicalGoldOrderId = physicalGoldOrderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
