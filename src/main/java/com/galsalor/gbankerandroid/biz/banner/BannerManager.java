/*
 * Combines local banner storage with a network fetch. isBannerExist and addBanner run on the
 * caller's thread against a BannerTable obtained from GalsalorDbMgr. queryBanners instead submits
 * a BannersQuery as a ConcurrentManager job and returns its IJob.
 */
package com.galsalor.gbankerandroid.biz.banner;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.db.BannerTable;
import com.galsalor.gbankerandroid.biz.db.GalsalorDbMgr;
import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.banner.BannersQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class BannerManager {

    public static BannerManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Null until a lookup succeeds; once set it is never reassigned.
     */
    private BannerTable mBannerTable;

    private BannerManager() {

    }

    /**
     * Looks up the table lazily, on first use. If GalsalorDbMgr has no instance yet the field stays
     * null, and the callers below then throw a NullPointerException.
     */
    private void ensureTableInstance() {
        // Skips the lookup once the table is cached; while it is still null, every table call
        // retries it.
        if (mBannerTable == null) {
            GalsalorDbMgr dbMgr = GalsalorDbMgr.getInstance();
            if (dbMgr != null) {
                // The lookup is keyed by class and its result is cast, so getTableInstance must
                // return a BannerTable for this key.
                mBannerTable = (BannerTable) dbMgr.getTableInstance(BannerTable.class);
            }
        }
    }

    public boolean isBannerExist(Banner banner) {
        ensureTableInstance();
        boolean exist = mBannerTable.isBannerExist(banner);
        return exist;
    }

    public long addBanner(Banner banner) {
        ensureTableInstance();
        // Returns the value from BannerTable.addBanner unchanged.
        long row = mBannerTable.addBanner(banner);
        return row;
    }

    public ConcurrentManager.IJob queryBanners(
            final Context context,
            ConcurrentManager.IUiCallback<GbResponse<Banner[]>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Banner[]>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<Banner[]>>() {
                    @Override
                    public GbResponse<Banner[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        // Context goes both to the query's constructor and to makeRequest.
                        BannersQuery bannersQueryer = new BannersQuery(context);
                        GbResponse<Banner[]> response = bannersQueryer.makeRequest(context);
                        return response;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Created the first time getInstance reads it, through class initialization of this holder.
     */
    private static class InstanceHolder {
        static BannerManager sInstance = new BannerManager();
    }
}
