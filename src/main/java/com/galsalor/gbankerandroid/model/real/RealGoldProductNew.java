/*
 * A mutable bean for one physical gold product in a list, parcelled by Parceler through its six
 * String getter and setter pairs. The generated wrapper writes and reads those pairs in
 * declaration order. Each field stays null until set, and a null String survives a parcel round
 * trip as null.
 */
package com.galsalor.gbankerandroid.model.real;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A physical gold product in the product list.
 */
@Parcel(Parcel.Serialization.METHOD)
public class RealGoldProductNew {

    private String productId;
    private String name;
    private String specsName;
    private String detail;
    /**
     * detailUrl is held apart from the detail text; nothing here validates or loads it.
     */
    private String detailUrl;
    private String imgUrl;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public RealGoldProductNew() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
