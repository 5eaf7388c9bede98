/*
 * Sends the user's feedback text to the server as a job. submitFeedback wraps a FeedbackQuery in a
 * business callback and hands it, with the caller's UI callback, to ConcurrentManager.submitJob,
 * then returns the resulting IJob. The single instance comes from a holder class that is
 * initialised lazily.
 */
package com.galsalor.gbankerandroid.biz.feedback;

import android.content.Context;

import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.feedback.FeedbackQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class FeedbackManager {
    private FeedbackManager() {
    }

    public static FeedbackManager getInstance() {
        return InstanceHolder.sInstance;
    }

    public IJob submitFeedback(final Context context, final String content, IUiCallback<GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                // A new query is built each time the callback runs, and content and context reach
                // it as captured final parameters rather than through the params array.
                FeedbackQuery feedbackQueryer = new FeedbackQuery(content);
                GbResponse response = feedbackQueryer.makeRequest(context);

                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    private static class InstanceHolder {
        static FeedbackManager sInstance = new FeedbackManager();
    }
}
