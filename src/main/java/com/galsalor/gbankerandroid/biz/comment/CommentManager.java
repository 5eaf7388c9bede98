/*
 * Sends comment requests (posting, replying and reporting) as background jobs through
 * ConcurrentManager. Each public method wraps one query object in an IBizCallback. Its
 * onBusinessLogicAsync builds the query from the captured arguments and returns the GbResponse
 * from makeRequest. That callback goes to ConcurrentManager.submitJob together with the caller's
 * IUiCallback, and the returned IJob is passed back. A single shared instance comes from a holder
 * class.
 */
package com.galsalor.gbankerandroid.biz.comment;

import android.content.Context;

import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.comment.IssueCommentQuery;
import com.galsalor.gbankerandroid.network.queryer.comment.ReplyCommentQuery;
import com.galsalor.gbankerandroid.network.queryer.comment.ReportCommentQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

/**
 * Comment 管理类.
 */
public class CommentManager {
    /**
     * The instance is created when InstanceHolder is first loaded, and the JVM runs that
     * initialisation once, so no locking is needed here.
     */
    public static CommentManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain a CommentManager.
     */
    private CommentManager() {
    }

    public ConcurrentManager.IJob issueCommentQuery(final Context context, final String content,
            IUiCallback<GbResponse> uiConcurrentCallback) {
        // The request runs inside onBusinessLogicAsync rather than in this method, so the caller
        // only builds and submits the job; the job handle and varargs params are ignored.
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                IssueCommentQuery queryer = new IssueCommentQuery(content);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Same flow as issueCommentQuery, but the query is built from both commentId and content.
     */
    public ConcurrentManager.IJob replyCommentQuery(final Context context, final String commentId, final String content,
            IUiCallback<GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                ReplyCommentQuery queryer = new ReplyCommentQuery(commentId, content);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Same flow again, with the query built from commentId alone.
     */
    public ConcurrentManager.IJob reportCommentQuery(final Context context, final String commentId,
            IUiCallback<GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                ReportCommentQuery queryer = new ReportCommentQuery(commentId);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    private static class InstanceHolder {
        public static final CommentManager sInstance = new CommentManager();
    }
}
