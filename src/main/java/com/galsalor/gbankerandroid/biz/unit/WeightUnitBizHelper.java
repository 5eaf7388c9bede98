package com.galsalor.gbankerandroid.biz.unit;

import android.content.Context;

import com.galsalor.gbankerandroid.util.PreferenceHelper;

/**
 * Stores the weight unit in SharedPreferences.
 */

public class WeightUnitBizHelper {

    /**
     * Only ever set to G, and never read in this class.
     */
    private static GoldWeightUnit sUnit;

    /**
     * Always returns G, whatever is stored in preferences and whatever the context.
     */
    public static GoldWeightUnit getWeightUnit(Context context) {
        return GoldWeightUnit.G;
    }

    public static void setWeightUnit(Context context, GoldWeightUnit unit) {
        // Only grams are supported; the requested unit is ignored.
        sUnit = GoldWeightUnit.G;
        // Stores the enum name, so the preference value is always "G".
        PreferenceHelper.setUserPref(context, "weight_unit", sUnit.name());
    }
}
