/*
 * Caches the user's bank card JSON in preferences under "login_user_bank" and reads it back as
 * BankCard objects through JsonUtil. getCurBankInfo takes the first card as the current one.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.model.bank.BankCard;

import java.util.List;

public class MyBankCacheHelper {

    /**
     * 获取缓存的账户列表
     *  @param mContext 上下文
     * @return 缓存的银行卡列表，mContext为null时返回null
     */
    public static List<BankCard> getCachedBankList(Context mContext) {
        if (mContext == null)
            return null;

        String str = PreferenceHelper.getUserPref(mContext, "login_user_bank", "");
        // An empty stored string is still handed to JsonUtil, so the result for an empty cache
        // depends on getObjectList.
        return JsonUtil.getObjectList(str, BankCard.class);
    }


    public static BankCard getCurBankInfo(Context mContext) {
        List<BankCard> bankInfo = MyBankCacheHelper.getCachedBankList(mContext);
        // Returns null when the context is null or the list is null or empty.
        return  (bankInfo != null && bankInfo.size() > 0) ? bankInfo.get(0) : null;
    }

    public static void cacheBanks(Context mContext, String json) {
        try {
            if (mContext == null || TextUtils.isEmpty(json))
                return;

            PreferenceHelper.setUserPref(mContext, "login_user_bank", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
