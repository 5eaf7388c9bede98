/*
 * Holds one delivery address as eleven strings: an id, the receiver and phone, a post code,
 * province, city and district each as a code and a name, and the rest of the address. With
 * Parceler's METHOD serialization, DeliveryAddress$$Parcelable reads each field through its getter
 * and restores it through its setter, in the order the fields are declared. Reading builds the
 * object with the no-argument constructor and then fills it through the setters. The
 * eleven-argument constructor sets every field at once.
 */
package com.galsalor.gbankerandroid.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 收货地址. The list query fills only the id, receiver, phone, post code and full address; the
 * region codes and names come with the detail query.
 */
@Parcel(Parcel.Serialization.METHOD)
public class DeliveryAddress {

    private String id;
    // 收货人
    private String name;
    // 联系电话
    private String phone;
    /**
     * Stored as a string like every other field, so leading zeros survive.
     */
    private String postCode;
    /**
     * Each region comes as a code and a name pair; the two are set separately and nothing checks
     * that they agree.
     */
    private String provinceCode;
    private String province;
    private String cityCode;
    private String city;
    // 县/区, the server calls it county
    private String districtCode;
    private String district;
    // 详细地址 (the server's lastMile / fullAddress)
    private String addressExtra;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public DeliveryAddress() {
    }

    /**
     * The parameters follow the field order; all of them are strings, so two swapped arguments
     * still compile and silently land in the wrong fields.
     */
    public DeliveryAddress(
            String id, String name, String phone, String postCode, String provinceCode,
            String province, String cityCode, String city, String districtCode, String district,
            String addressExtra) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.postCode = postCode;
        this.provinceCode = provinceCode;
        this.province = province;
        this.cityCode = cityCode;
        this.city = city;
        this.districtCode = districtCode;
        this.district = district;
        this.addressExtra = addressExtra;
    }

    /**
     * DeliveryAddress$$Parcelable calls these getters and setters by name, so renaming or removing
     * one breaks that wrapper.
     */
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Goes with district just below; the parcel writes the code first, then the name.
     */
    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddressExtra() {
        return addressExtra;
    }

    /**
     * The last value written to and read from the parcel.
     */
    public void setAddressExtra(String addressExtra) {
        this.addressExtra = addressExtra;
    }
}
