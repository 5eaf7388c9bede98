/*
 * Shows a province, city and district picker built from three wheels, in a window that is half the
 * screen tall, and fills each wheel from a chain of DeliveryManager lookups. show starts the
 * province request, and its callback fills the province wheel and asks for that province's cities.
 * The city callback builds a new city adapter and asks for districts, and the district callback
 * fills the area wheel. Turning a wheel restarts the chain one level below it. The three
 * current-region fields hold the selection that is handed to the listener on OK.
 */
package com.galsalor.gbankerandroid.ui.view.addr.picker;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.delivery.DeliveryManager;
import com.galsalor.gbankerandroid.model.addr.RegionEntity;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.addr.RegionWheelAdapter;
import com.galsalor.gbankerandroid.ui.view.wheel.OnWheelChangedListener;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * This is a LinearLayout rather than an Android Dialog, so it is added to and removed from the
 * window manager directly through WindowManagerHelper.
 */
public class PickPcbDialog extends LinearLayout {
    @InjectView(R.id.passwd_btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.passwd_btn_ok)
    Button mBtnOk;
    @InjectView(R.id.id_province)
    WheelView mProvinceWheel;
    @InjectView(R.id.id_city)
    WheelView mCityWheel;
    @InjectView(R.id.id_area)
    WheelView mAreaWheel;
    // 当前省，市，地区------
    private RegionEntity mCurrentProvice;
    private RegionEntity mCurrentCity;
    private RegionEntity mCurrentArea;

    /**
     * The province adapter is created once in init and is only refilled after that. The city and
     * area adapters are replaced whenever their lists arrive, so these references follow the
     * adapter each wheel shows.
     */
    private RegionWheelAdapter provinceWheelAdapter;
    private RegionWheelAdapter cityWheelAdapter;
    private RegionWheelAdapter areaWheelAdapter;
    /**
     * One instance is registered on each wheel and tells the wheels apart by identity. A province
     * change reloads the cities and, through them, the districts. A city change reloads the
     * districts, and an area change only records the new district.
     */
    class WheelChangedListener implements OnWheelChangedListener{

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel == mProvinceWheel) {
                // 更新对应的关联的城市
                updateCities();
            } else if(wheel == mCityWheel){
                // 更新对应的关联的地区
                updateAreas();
            } else if(wheel == mAreaWheel){
                int pCurrent = mAreaWheel.getCurrentItem();
                mCurrentArea = areaWheelAdapter.getRegionEntity(pCurrent);
            }
        }
    }

    private ConcurrentManager.IJob mSyncJob;
    /**
     * On success with a non-null array, this refills the shared adapter, selects the preset
     * province by id or else the first entry, and then requests that province's cities to continue
     * the chain. A null response is shown as no network, and a failed one shows the response's own
     * message.
     */
    private final ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>> mProvinceUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<RegionEntity[]> gbResponse) {
            if(gbResponse != null) {
                if (gbResponse.isSucc()) {
                    RegionEntity[] regionEntities = gbResponse.getParsedResult();

                    if(regionEntities != null){
                        provinceWheelAdapter.setData(regionEntities);
                        // Example: if the preset province's id sits at index 3 of the loaded list,
                        // the wheel moves to item 3 and mCurrentProvice is swapped for the
                        // adapter's entity at index 3.
                        if(mCurrentProvice!= null){
                            mProvinceWheel.setCurrentItem(provinceWheelAdapter.getIndex(mCurrentProvice.getId()));
                            mCurrentProvice = provinceWheelAdapter.getRegionEntity(provinceWheelAdapter.getIndex(mCurrentProvice.getId()));
                        }else{
                            mProvinceWheel.setCurrentItem(0);
                            mCurrentProvice = provinceWheelAdapter.getRegionEntity(0);
                        }

                        DeliveryManager.getInstance().getCities(PickPcbDialog.this.getContext(),
                                mCurrentProvice.getId(), mCityUiCallback);
                    }

                } else {
                    ToastHelper.showToast(PickPcbDialog.this.getContext(), gbResponse);
                }
            } else {
                ToastHelper.showToast(PickPcbDialog.this.getContext(), R.string.no_network);
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };



    /**
     * This is the last link of the chain, so it starts no further request. A fresh adapter is
     * attached and filled on every successful response, and the selection moves only when the
     * array is non-null, preferring the previous district's id over the first entry.
     */
    private final ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>> mAreaUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<RegionEntity[]> gbResponse) {
            if(gbResponse != null) {
                if (gbResponse.isSucc()) {
                    RegionEntity[] regionEntities = gbResponse.getParsedResult();

                    areaWheelAdapter = new RegionWheelAdapter(PickPcbDialog.this.getContext());
                    mAreaWheel.setViewAdapter(areaWheelAdapter);

                    areaWheelAdapter.setData(regionEntities);
                    if(regionEntities != null){
                        if(mCurrentArea!= null){
                            mAreaWheel.setCurrentItem(areaWheelAdapter.getIndex(mCurrentArea.getId()));
                            mCurrentArea = areaWheelAdapter.getRegionEntity(areaWheelAdapter.getIndex(mCurrentArea.getId()));
                        }else{
                            mAreaWheel.setCurrentItem(0);
                            mCurrentArea = areaWheelAdapter.getRegionEntity(0);
                        }
                    }
                } else {
                    ToastHelper.showToast(PickPcbDialog.this.getContext(), gbResponse);
                }
            } else {
                ToastHelper.showToast(PickPcbDialog.this.getContext(), R.string.no_network);
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * A new adapter replaces the old one, so the wheel lists only this province's cities. The
     * earlier city is reselected by id, or else the first city is chosen, and then the districts
     * for the chosen city are requested.
     */
    private final ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>> mCityUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<RegionEntity[]>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<RegionEntity[]> gbResponse) {
            if(gbResponse != null) {
                if (gbResponse.isSucc()) {
                    RegionEntity[] regionEntities = gbResponse.getParsedResult();

                    if(regionEntities != null){
                        cityWheelAdapter = new RegionWheelAdapter(PickPcbDialog.this.getContext());
                        mCityWheel.setViewAdapter(cityWheelAdapter);

                        cityWheelAdapter.setData(regionEntities);
                        if(mCurrentCity!= null){
                            mCityWheel.setCurrentItem(cityWheelAdapter.getIndex(mCurrentCity.getId()));
                            mCurrentCity = cityWheelAdapter.getRegionEntity(cityWheelAdapter.getIndex(mCurrentCity.getId()));
                        }else{
                            mCityWheel.setCurrentItem(0);
                            mCurrentCity = cityWheelAdapter.getRegionEntity(0);
                        }

                        mSyncJob = DeliveryManager.getInstance().getDistricts(PickPcbDialog.this.getContext(), mCurrentCity.getId(), mAreaUiCallback);
                    }
                } else {
                    ToastHelper.showToast(PickPcbDialog.this.getContext(), gbResponse);
                }
            } else {
                ToastHelper.showToast(PickPcbDialog.this.getContext(), R.string.no_network);
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Called when the province wheel changes: it stores the province at the settled index and
     * requests its cities. The city and district wheels change only when those responses arrive.
     */
    private void updateCities() {
        int pCurrent = mProvinceWheel.getCurrentItem();
        mCurrentProvice = provinceWheelAdapter.getRegionEntity(pCurrent);

        DeliveryManager.getInstance().getCities(PickPcbDialog.this.getContext(), mCurrentProvice.getId(), mCityUiCallback);
    }

    /**
     * 更新区的数据
     */
    private void updateAreas() {
        // Works like updateCities one level down: the districts for the chosen city are requested
        // and then applied by mAreaUiCallback.
        int pCurrent = mCityWheel.getCurrentItem();
        mCurrentCity = cityWheelAdapter.getRegionEntity(pCurrent);

        DeliveryManager.getInstance().getDistricts(PickPcbDialog.this.getContext(), mCurrentCity.getId(), mAreaUiCallback);
    }

    /**
     * Both buttons share this listener and branch on the view id. Each one calls the listener and
     * then removes this view from the window, and does neither unless setOnDialogClosed was called
     * first.
     */
    private final View.OnClickListener mBtnClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            int id = view.getId();
            if(id == R.id.passwd_btn_cancel) {
                if(mOnDialogClosed != null){
                    mOnDialogClosed.onCancel();
                    WindowManagerHelper.closeWindow(PickPcbDialog.this.getContext(), PickPcbDialog.this);
                }
            }else if(id == R.id.passwd_btn_ok){
                if(mOnDialogClosed != null){
                    // Passes the three selections as they stand, so without presets any of them is
                    // still null if its list has not loaded yet.
                    mOnDialogClosed.onOk(mCurrentProvice, mCurrentCity, mCurrentArea);
                    WindowManagerHelper.closeWindow(PickPcbDialog.this.getContext(), PickPcbDialog.this);
                }
            }
        }
    };

    /**
     * The presets serve as ids to look up, and each is replaced by the matching loaded entity once
     * its list arrives. Passing null for a level falls back to that level's first entry.
     */
    public PickPcbDialog(Context context, RegionEntity province, RegionEntity city, RegionEntity area) {
        super(context);

        this.mCurrentProvice = province;
        this.mCurrentCity = city;
        this.mCurrentArea = area;

        init(context);
    }

    public PickPcbDialog(Context context) {
        super(context);

        init(context);
    }

    public PickPcbDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PickPcbDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }


    /**
     * Shared by all constructors. It inflates the layout into this view and binds the fields. It
     * then gives each wheel an empty adapter, its own change listener and 15 visible rows before
     * any data arrives.
     */
    private void init(Context context){
        setOrientation(VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.bkground_gray));

        LayoutInflater.from(context).inflate(R.layout.view_pick_pcb_dlg, this, true);
        ButterKnife.inject(this);

        provinceWheelAdapter = new RegionWheelAdapter(getContext());
        mProvinceWheel.setViewAdapter(provinceWheelAdapter);
        mProvinceWheel.addChangingListener(new WheelChangedListener());
        mProvinceWheel.setVisibleItems(15);

        cityWheelAdapter = new RegionWheelAdapter(getContext());
        mCityWheel.setViewAdapter(cityWheelAdapter);
        mCityWheel.addChangingListener(new WheelChangedListener());
        mCityWheel.setVisibleItems(15);

        areaWheelAdapter = new RegionWheelAdapter(getContext());
        mAreaWheel.setViewAdapter(areaWheelAdapter);
        mAreaWheel.addChangingListener(new WheelChangedListener());
        mAreaWheel.setVisibleItems(15);

        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);
    }

    private OnPickPcbDialogClosed mOnDialogClosed;
    public void setOnDialogClosed(OnPickPcbDialogClosed dialogClosed){
        mOnDialogClosed = dialogClosed;
    }

    /**
     * Loading starts before the view is added, so the province request runs while the window
     * appears. The window spans the full width and half the display height (for example 960 px on
     * a 1920 px tall screen), and it dims what is behind it by half.
     */
    public void show(Context context){
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        lp.dimAmount = 0.5f;
        mSyncJob = DeliveryManager.getInstance().getProvinces(PickPcbDialog.this.getContext(), mProvinceUiCallback);
        WindowManagerHelper.showWindow(context, PickPcbDialog.this, lp);
    }

    /**
     * Removes the window without calling either listener method.
     */
    public void close(){
        if(getContext() != null){
            WindowManagerHelper.closeWindow(getContext(), PickPcbDialog.this);

        }
    }


    /**
     * onOk receives the province, city and district selected when OK was pressed, and onCancel
     * receives nothing.
     */
    public interface OnPickPcbDialogClosed{
        void onOk(RegionEntity province, RegionEntity city, RegionEntity area);
        void onCancel();
    }
}
