/*
 * Fetches customer-service information as a background job. getCustomerInfo wraps a
 * GetCustomerInfoQuery in an IBizCallback whose onBusinessLogicAsync returns the typed
 * GbResponse<CustomerServiceInfo>. That callback is submitted with the caller's IUiCallback
 * through ConcurrentManager.submitJob, and the resulting IJob is returned. The single instance
 * lives in a holder class.
 */
package com.galsalor.gbankerandroid.biz.customerservice;

import android.content.Context;

import com.galsalor.gbankerandroid.model.customerservice.CustomerServiceInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.customerservice.GetCustomerInfoQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class CustomerServiceManager {
    /**
     * The instance is built when InstanceHolder is first loaded, which the JVM does once.
     */
    public static CustomerServiceManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private CustomerServiceManager() {
    }

    public ConcurrentManager.IJob getCustomerInfo(final Context context, IUiCallback<GbResponse<CustomerServiceInfo>> uiConcurrentCallback) {
        IBizCallback<GbResponse<CustomerServiceInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<CustomerServiceInfo>>() {
            @Override
            public GbResponse<CustomerServiceInfo> onBusinessLogicAsync(IJob job, Object... params) {
                // No arguments are needed, so each call builds a fresh query on the background
                // side and makes the request with the captured context.
                GetCustomerInfoQuery queryer = new GetCustomerInfoQuery();
                GbResponse<CustomerServiceInfo> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    private static class InstanceHolder {
        /**
         * Not final, but only assigned during class initialisation in this file.
         */
        static CustomerServiceManager sInstance = new CustomerServiceManager();
    }
}
