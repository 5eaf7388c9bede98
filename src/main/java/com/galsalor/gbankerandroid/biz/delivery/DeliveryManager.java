/*
 * Runs delivery-address and region lookups as jobs through ConcurrentManager. Every method follows
 * one pattern: an anonymous IBizCallback captures the final arguments, builds one query inside
 * onBusinessLogicAsync and returns its makeRequest(context) result, and that callback is submitted
 * with the caller's IUiCallback, whose IJob is returned. Region lookups are layered: getProvinces
 * takes no code, getCities takes a province code and getDistricts a city code, each using a
 * different RegionEntityQuery factory. The read methods use typed responses, while updateAddress,
 * addAddress and deleteAddress use the raw GbResponse. The class has no fields.
 */
package com.galsalor.gbankerandroid.biz.delivery;

import android.content.Context;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.model.addr.RegionEntity;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.addr.AddAddressQuery;
import com.galsalor.gbankerandroid.network.queryer.addr.AddressDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.addr.DeleteAddressQuery;
import com.galsalor.gbankerandroid.network.queryer.addr.MyAddressesQuery;
import com.galsalor.gbankerandroid.network.queryer.addr.RegionEntityQuery;
import com.galsalor.gbankerandroid.network.queryer.addr.UpdateAddressQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class DeliveryManager {

    /**
     * Returns the single instance created lazily through InstanceHolder; JVM class initialisation
     * makes that creation happen once across threads.
     */
    public static DeliveryManager getInstance() {
        return InstanceHolder.sInstance;
    }
    /**
     * Private so that getInstance is the only source of a manager.
     */
    private DeliveryManager() {}

    public ConcurrentManager.IJob getDeliveryAddresses(final Context context,
            ConcurrentManager.IUiCallback<GbResponse<DeliveryAddress[]>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<DeliveryAddress[]>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<DeliveryAddress[]>>() {
            @Override
            public GbResponse<DeliveryAddress[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // No arguments are needed beyond the context handed to makeRequest.
                MyAddressesQuery queryer = new MyAddressesQuery();
                GbResponse<DeliveryAddress[]> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public ConcurrentManager.IJob getDetailAddress(final Context context, final String addressId,
            ConcurrentManager.IUiCallback<GbResponse<DeliveryAddress>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<DeliveryAddress>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<DeliveryAddress>>() {
            @Override
            public GbResponse<DeliveryAddress> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // addressId is forwarded unchecked; a null or unknown id is not caught in this
                // manager.
                AddressDetailQuery queryer = new AddressDetailQuery(addressId);
                GbResponse<DeliveryAddress> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public ConcurrentManager.IJob getProvinces(final Context context,
            ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<RegionEntity[]>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<RegionEntity[]>>() {
                    @Override
                    public GbResponse<RegionEntity[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        // The same RegionEntityQuery type serves all three region levels; the
                        // factory chosen here, newCityQueryer or newDistrictQueryer is the only
                        // difference besides the code argument.
                        RegionEntityQuery queryer = RegionEntityQuery.newProvinceQueryer();
                        GbResponse<RegionEntity[]> response = queryer.makeRequest(context);
                        return response;
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public ConcurrentManager.IJob getCities(final Context context, final String provinceCode,
            ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<RegionEntity[]>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<RegionEntity[]>>() {
                    @Override
                    public GbResponse<RegionEntity[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        // provinceCode selects whose cities are requested, so it must be a code of
                        // the province level.
                        RegionEntityQuery queryer = RegionEntityQuery.newCityQueryer(provinceCode);
                        GbResponse<RegionEntity[]> response = queryer.makeRequest(context);
                        return response;
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public ConcurrentManager.IJob getDistricts(final Context context, final String cityCode,
            ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<RegionEntity[]>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<RegionEntity[]>>() {
                    @Override
                    public GbResponse<RegionEntity[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        // cityCode selects whose districts are requested, so it must be a code of
                        // the city level.
                        RegionEntityQuery queryer = RegionEntityQuery.newDistrictQueryer(cityCode);
                        GbResponse<RegionEntity[]> response = queryer.makeRequest(context);
                        return response;
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The DeliveryAddress reference is captured, not copied, so changes the caller makes to that
     * object before the job runs are what UpdateAddressQuery sees.
     */
    public ConcurrentManager.IJob updateAddress(final Context context, final String addressId,
                                                final DeliveryAddress deliveryAddress,
            ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {
        // Raw GbResponse, so the caller's callback receives the response without a typed payload.
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse>() {
                    @Override
                    public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        UpdateAddressQuery queryer = new UpdateAddressQuery(addressId, deliveryAddress);
                        // The request result is returned directly, with no local variable; the
                        // effect matches the read methods.
                        return queryer.makeRequest(context);
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public ConcurrentManager.IJob addAddress(final Context context, final DeliveryAddress deliveryAddress,
            ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {

        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse>() {
                    @Override
                    public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        // No id is passed for a new address; only the DeliveryAddress contents go
                        // to AddAddressQuery.
                        AddAddressQuery queryer = new AddAddressQuery(deliveryAddress);
                        return queryer.makeRequest(context);
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);

    }

    public ConcurrentManager.IJob deleteAddress(final Context context, final String addressId,
            ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse>() {
                    @Override
                    public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        // Deletion needs only the id, the same identifier getDetailAddress and
                        // updateAddress take.
                        DeleteAddressQuery queryer = new DeleteAddressQuery(addressId);
                        return queryer.makeRequest(context);
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Holder whose final static field is built on first access from getInstance.
     */
    private static class InstanceHolder{
        public static final DeliveryManager sInstance = new DeliveryManager();
    }
}
