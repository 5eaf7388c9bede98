/*
 * Builds a bottom-sheet style picker with a province wheel and a city wheel that are linked, shown
 * in its own window through WindowManagerHelper. Callers construct it, optionally with a
 * preselected province and city, then call setBankProvinces and show. Turning the province wheel
 * rebuilds the city wheel from that province's city list. mCurrentProvice and mCurrentCity always
 * track the current choice and are handed to the OnPickBankProvinceClosed listener when OK is
 * pressed. Cancel and OK notify the listener and close the window only when a listener has been
 * set.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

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
import com.galsalor.gbankerandroid.model.bank.BankCity;
import com.galsalor.gbankerandroid.model.bank.BankProvince;
import com.galsalor.gbankerandroid.ui.view.wheel.OnWheelChangedListener;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PickBankProvinceDialog extends LinearLayout {
	/**
	 * Receives the outcome of the picker: onCancel with no data, or onOk with the province and
	 * city that were selected when OK was pressed.
	 */
	public interface OnPickBankProvinceClosed {
		void onCancel();
		void onOk(BankProvince carriedProvince,BankCity carriedCity);
	}
	
	private OnPickBankProvinceClosed mOnDialogClosed;
	@InjectView(R.id.passwd_btn_cancel) Button mBtnCancel;
	@InjectView(R.id.passwd_btn_ok) Button mBtnOk;
	@InjectView(R.id.id_province) WheelView mProvinceWheel;
	@InjectView(R.id.id_city) WheelView mCityWheel;
	private BankRegionWheelAdapter provinceWheelAdapter; 
	private BankCityWheelAdapter cityWheelAdapter;
	/**
	 * Holds the preselected province until setBankProvinces runs, and the province under the wheel
	 * after that.
	 */
	private BankProvince mCurrentProvice;
	private BankCity mCurrentCity;
	
	/**
	 * The province and city passed here are matched by id once data arrives, so they only need to
	 * carry an id.
	 */
	public PickBankProvinceDialog(Context context,BankProvince province,BankCity city) {
		super(context);
		mCurrentProvice = province;
		mCurrentCity = city;
		init(context);
	}

	public PickBankProvinceDialog(Context context) {
		super(context);
		init(context);
	}

	public PickBankProvinceDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PickBankProvinceDialog(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The layout must be inflated into this view before ButterKnife.inject, because the injector
	 * looks up the wheels and buttons by id inside it.
	 */
	@SuppressWarnings("deprecation")
	private void init(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(context.getResources().getColor(R.color.bkground_gray));
		LayoutInflater.from(context).inflate(R.layout.view_pick_bank_province_dlg, this, true);
		ButterKnife.inject(this);
		
		provinceWheelAdapter = new BankRegionWheelAdapter(getContext());
		mProvinceWheel.setViewAdapter(provinceWheelAdapter);
		mProvinceWheel.addChangingListener(new WheelChangedListener());
		mProvinceWheel.setVisibleItems(15);
		
		cityWheelAdapter = new BankCityWheelAdapter(getContext()); 
		mCityWheel.setViewAdapter(cityWheelAdapter);
		mCityWheel.addChangingListener(new WheelChangedListener());
		mCityWheel.setVisibleItems(15);
		
		mBtnCancel.setOnClickListener(mBtnClicked);
		mBtnOk.setOnClickListener(mBtnClicked);
	}

	public void setOnDialogClosed(OnPickBankProvinceClosed pickBankProvinceDialog) {
		this.mOnDialogClosed = pickBankProvinceDialog;
	}
	
	/**
	 * Must be called before any wheel interaction, because the wheels' listeners and the OK button
	 * read mCurrentProvice. With no preselected province, item 0 is selected and becomes current,
	 * and then the city wheel is filled from that province.
	 */
	public void setBankProvinces(BankProvince[] bankprovince) {
		provinceWheelAdapter.setData(bankprovince);
		if (mCurrentProvice != null) {
			// The preselected province is swapped for the adapter's own entity at the same id, so
			// later reads of its city list use the data just supplied.
			mProvinceWheel.setCurrentItem(provinceWheelAdapter.getIndex(mCurrentProvice
					.getId()));
			mCurrentProvice = provinceWheelAdapter.getRegionEntity(
					provinceWheelAdapter.getIndex(mCurrentProvice.getId()));
		} else {
			mProvinceWheel.setCurrentItem(0);
			mCurrentProvice = provinceWheelAdapter.getRegionEntity(0);
		}
		queryCities();
	}
	
	/**
	 * The window spans the full width and half the screen height. For example, a 1920-pixel-high
	 * display gives a 960-pixel window.
	 */
	public void show(Context context) {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				context.getResources().getDisplayMetrics().heightPixels / 2,
				WindowManager.LayoutParams.TYPE_APPLICATION, 2,
				PixelFormat.TRANSLUCENT);
		lp.dimAmount = 0.5f;

		WindowManagerHelper.showWindow(context, this, lp);
	}

	public void close() {
		if (getContext() != null) {
			WindowManagerHelper.closeWindow(getContext(), this);
		}
	}
	
	/**
	 * Runs on each province wheel change: it takes the province at the new wheel position and
	 * refills the cities for it.
	 */
	private void updateCities(){
		int pCurrent = mProvinceWheel.getCurrentItem();
		mCurrentProvice = provinceWheelAdapter.getRegionEntity(pCurrent);
		queryCities();
	}
	
	private void queryCities(){
		// A fresh adapter is created for each province, so the city wheel never shows entries left
		// from the previous province.
		cityWheelAdapter = new BankCityWheelAdapter(getContext());
		mCityWheel.setViewAdapter(cityWheelAdapter);
		cityWheelAdapter.setData(mCurrentProvice.getCityList());
		// mCurrentCity is not cleared when the province changes, so the city chosen before is
		// looked up by id in the new province's list.
		if (mCurrentCity != null) {
			mCityWheel.setCurrentItem(cityWheelAdapter.getIndex(mCurrentCity
					.getId()));
			mCurrentCity = cityWheelAdapter.getRegionEntity(cityWheelAdapter
					.getIndex(mCurrentCity.getId()));
		} else {
			mCityWheel.setCurrentItem(0);
			mCurrentCity = cityWheelAdapter.getRegionEntity(0);
		}
	}
	
	private final OnClickListener mBtnClicked = new OnClickListener() {
		@Override
		@Instrumented
		public void onClick(View view) {
			VdsAgent.onClick(this, view);
			int id = view.getId();
			// The window closes only inside the null check, so with no listener set, both buttons
			// do nothing.
			if (id == R.id.passwd_btn_cancel) {
				if (mOnDialogClosed != null) {
					mOnDialogClosed.onCancel();
					WindowManagerHelper.closeWindow(getContext(), PickBankProvinceDialog.this);
				}
			} else if (id == R.id.passwd_btn_ok) {
				if (mOnDialogClosed != null) {
					mOnDialogClosed.onOk(mCurrentProvice, mCurrentCity);
					WindowManagerHelper.closeWindow(getContext(), PickBankProvinceDialog.this);
				}
			}
		}
	};
	
	class WheelChangedListener implements OnWheelChangedListener {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			
			// One listener class serves both wheels and tells them apart by identity.
			if (wheel == mProvinceWheel) {

				updateCities();
			} else if (wheel == mCityWheel) {
				
				int pCurrent = mCityWheel.getCurrentItem();
				// The city is taken straight from the current province's array by wheel position,
				// so the wheel's order must match that array.
				mCurrentCity = mCurrentProvice.getCityList()[pCurrent];
				
			}
			
		}

	}
}
