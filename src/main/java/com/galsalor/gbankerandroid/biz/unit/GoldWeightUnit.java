package com.galsalor.gbankerandroid.biz.unit;

/**
 * Gold weight unit.
 */
public enum GoldWeightUnit {
    /**
     * Each g is equal to 1000 mg.
     */
    MG("mg"),
    /**
     * Only MG and G exist. Units are told apart by enum name when stored, so renaming a constant
     * changes the stored value.
     */
    G("g");

    private String mReadableName;
    private GoldWeightUnit(String readableName) {
        mReadableName = readableName;
    }

    public String getReadableName() {
        return mReadableName;
    }
}
