/*
 * Singleton that issues the notice, promotion and user-information queries through
 * ConcurrentManager. Every method follows one shape: an IBizCallback captures the arguments,
 * builds the matching query inside onBusinessLogicAsync, calls makeRequest(context) and returns
 * the GbResponse. submitJob then receives that callback together with the caller's IUiCallback,
 * and the resulting IJob goes back to the caller. No query runs until ConcurrentManager invokes
 * the callback, and the manager holds no state between calls.
 */
package com.galsalor.gbankerandroid.biz.notice;

import android.content.Context;

import com.galsalor.gbankerandroid.model.notice.Notice;
import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
import com.galsalor.gbankerandroid.model.notice.UnReadNoticeCountInfo;
import com.galsalor.gbankerandroid.model.notice.UserInformation;
import com.galsalor.gbankerandroid.model.notice.UserInformationDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.notice.GetNoticeInfoListQuery;
import com.galsalor.gbankerandroid.network.queryer.notice.GetPromotionInfoListQuery;
import com.galsalor.gbankerandroid.network.queryer.notice.GetUnReadNoticeCountQuery;
import com.galsalor.gbankerandroid.network.queryer.notice.GetUserInformationDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.notice.GetUserInformationListQuery;
import com.galsalor.gbankerandroid.network.queryer.notice.ReadAllInformationQuery;
import com.galsalor.gbankerandroid.network.queryer.notice.ReadInformationQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import java.util.List;

public class NoticeManager {
    public static NoticeManager getInstance() {
        return NoticeManager.InstanceHolder.sInstance;
    }

    private NoticeManager() {
    }

    /**
     * Both paging values, start and size, are passed to the query unchanged along with the
     * context.
     */
    public IJob getNoticeInfoListQueryer(final Context context, final int start, final int size, IUiCallback<GbResponse<List<Notice>>> uiConcurrentCallback) {
        IBizCallback<GbResponse<List<Notice>>> bizConcurrentCallback = new IBizCallback<GbResponse<List<Notice>>>() {
            @Override
            public GbResponse<List<Notice>> onBusinessLogicAsync(IJob job, Object... params) {
                //获取公告列表
                GetNoticeInfoListQuery queryer = new GetNoticeInfoListQuery(context, start, size);
                GbResponse<List<Notice>> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Only a size is sent, with no start index, so this list takes no offset from the caller.
     */
    public IJob getPromotionInfoListQueryer(final Context context, final int size, IUiCallback<GbResponse<List<PromotionInfo>>> uiConcurrentCallback) {
        IBizCallback<GbResponse<List<PromotionInfo>>> bizConcurrentCallback = new IBizCallback<GbResponse<List<PromotionInfo>>>() {
            @Override
            public GbResponse<List<PromotionInfo>> onBusinessLogicAsync(IJob job, Object... params) {
                //获取活动列表
                GetPromotionInfoListQuery queryer = new GetPromotionInfoListQuery(context, size);
                GbResponse<List<PromotionInfo>> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The detail query is built from the id alone; the context is used only by makeRequest.
     */
    public IJob getUserInformationDetailQuery(final Context context, final String informationId, IUiCallback<GbResponse<UserInformationDetail>> uiConcurrentCallback) {
        IBizCallback<GbResponse<UserInformationDetail>> bizConcurrentCallback = new IBizCallback<GbResponse<UserInformationDetail>>() {
            @Override
            public GbResponse<UserInformationDetail> onBusinessLogicAsync(IJob job, Object... params) {
                //获取通知详情
                GetUserInformationDetailQuery queryer = new GetUserInformationDetailQuery(informationId);
                GbResponse<UserInformationDetail> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Only start is passed; the page length is not chosen here.
     */
    public IJob getUserInformationListQuery(final Context context, final int start, IUiCallback<GbResponse<UserInformation>> uiConcurrentCallback) {
        IBizCallback<GbResponse<UserInformation>> bizConcurrentCallback = new IBizCallback<GbResponse<UserInformation>>() {
            @Override
            public GbResponse<UserInformation> onBusinessLogicAsync(IJob job, Object... params) {
                //获取通知列表
                GetUserInformationListQuery queryer = new GetUserInformationListQuery(start);
                GbResponse<UserInformation> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Uses the raw GbResponse type, so the UI callback gets no typed payload; the id picks the
     * single item the request refers to.
     */
    public IJob readInformationQuery(final Context context, final String id, IUiCallback<GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse<UserInformation> onBusinessLogicAsync(IJob job, Object... params) {
                //标记通知已读
                ReadInformationQuery queryer = new ReadInformationQuery(id);
                GbResponse gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Takes no arguments beyond the context, so the query carries nothing from the caller and
     * covers every item at once.
     */
    public IJob readAllInformationQuery(final Context context, IUiCallback<GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse<UserInformation> onBusinessLogicAsync(IJob job, Object... params) {
                ReadAllInformationQuery queryer = new ReadAllInformationQuery();
                GbResponse gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The count comes back wrapped in UnReadNoticeCountInfo inside the response.
     */
    public IJob getUnReadInformationCount(final Context context, IUiCallback<GbResponse<UnReadNoticeCountInfo>> uiConcurrentCallback) {
        IBizCallback<GbResponse<UnReadNoticeCountInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<UnReadNoticeCountInfo>>() {
            @Override
            public GbResponse<UnReadNoticeCountInfo> onBusinessLogicAsync(IJob job, Object... params) {
                //获取未读通知数量
                GetUnReadNoticeCountQuery queryer = new GetUnReadNoticeCountQuery();
                GbResponse<UnReadNoticeCountInfo> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it.
     */
    private static class InstanceHolder {
        public static final NoticeManager sInstance = new NoticeManager();
    }
}
