/*
 * Shows the user's delivery addresses in a swipe list, either to edit and delete them (VIEW) or to
 * pick one and return it to the caller (SELECT). startActivityForResult puts the mode name and the
 * current address id in the intent, initView reads both before building the adapter, and initData
 * starts the first fetch. Every fetch, whether first, after a delete or after the edit screen
 * reports a change, reports to the same mUpdateAddressCallback, which fills the adapter and shows
 * or hides the empty label. mJob keeps the latest request so onDestroy can cancel it.
 */
package com.galsalor.gbankerandroid.ui.addr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.delivery.DeliveryManager;
import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.addr.AddressEditListItem;
import com.galsalor.gbankerandroid.ui.view.swipelist.BaseSwipeListViewListener;
import com.galsalor.gbankerandroid.ui.view.swipelist.SwipeListView;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

public class AddressListActivity extends BaseActivity {

	/**
	 * Request code that callers of startActivityForResult receive back in their onActivityResult.
	 */
	public static final int REQUEST_CODE = 10000;

	/**
	 * Result code the edit screen returns when the list must be reloaded; onActivityResult checks
	 * for it.
	 */
	public static final int RESULT_UPDATE_LIST = 1000;
	public static final int RESULT_NO_CHANGE = 1001;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_delivery_address;
	}

	/**
	 * Intent extra holding Mode.name(), parsed back with Mode.valueOf in checkActivityMode.
	 */
	private static final String KEY_MODE = "activityMode";
	/**
	 * Used for both the new-address and edit-address launches, so both return through the same
	 * onActivityResult case.
	 */
	private static final int REQ_CODE_EDIT_ACTIVITY = 100;
	
	public enum Mode {
		VIEW,
		SELECT
	}

	@InjectView(R.id.addr_listview) SwipeListView mListViewAddres;
	@InjectView(R.id.addr_new) Button mNewAddrBtn;
	@InjectView(R.id.addr_list_empty) TextView mTvEmpty;

	/**
	 * In the launching intent this key carries an address id string; in the SELECT result intent
	 * the same key carries a Parcels-wrapped DeliveryAddress.
	 */
	public static final String BUNDLE_KEY_ADDRESS_ID = "addressId";

	private Mode mActivityMode;
	/**
	 * Replaced by each fetch or delete request; only the job stored here is cancelled in
	 * onDestroy.
	 */
	private ConcurrentManager.IJob mJob;
	private AddressListAdatper mListAdapter;
	private String addressId;

	public static void startActivityForResult(Activity activity, String addressId, Mode activityMode) {
		Intent intent = new Intent(activity, AddressListActivity.class);
		intent.putExtra(BUNDLE_KEY_ADDRESS_ID, addressId);
		intent.putExtra(KEY_MODE, activityMode.name());
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * A missing or empty extra, or a name valueOf rejects, falls back to VIEW; valueOf is
	 * case-sensitive, so "SELECT" selects but "select" gives VIEW.
	 */
	private void checkActivityMode() {
		String activityMode = getIntent().getStringExtra(KEY_MODE);
		if(!TextUtils.isEmpty(activityMode)) {
			try {
				mActivityMode = Mode.valueOf(activityMode);
			} catch (IllegalArgumentException e) {
				mActivityMode = null;
			}
		}
		
		if(mActivityMode == null) {
			mActivityMode = Mode.VIEW;
		}
		
		if(mActivityMode == Mode.SELECT) {
			setToolbarTitle("选择收货地址");
		}
	}

	private void checkAddressId() {
		addressId = getIntent().getStringExtra(BUNDLE_KEY_ADDRESS_ID);
	}

	@Override
	public void initView() {

		// Must run before the adapter is built below, because the adapter copies the mode and the
		// address id when it is created.
		checkActivityMode();
		checkAddressId();

		mListViewAddres.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		mListViewAddres.setSwipeListViewListener(new BaseSwipeListViewListener() {

			@Override
			public void onOpened(int position, boolean toRight) {}

			@Override
			public void onClosed(int position, boolean fromRight) {}

			@Override
			public void onListChanged() {}

			@Override
			public void onMove(int position, float x) {}

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				Log.d(TAG, String.format("onStartOpen %d - action %d", position, action));
			}

			@Override
			public void onStartClose(int position, boolean right) {
				Log.d(TAG, String.format("onStartClose %d", position));
			}

			@Override
			public void onClickFrontView(int position) {
				Log.d(TAG, String.format("onClickFrontView %d", position));
				
				mListViewAddres.closeOpenedItems();
				
				// In VIEW mode a tap on the front view only closes open rows.
				if(mActivityMode == Mode.SELECT) {
					// The position indexes the adapter's array directly; the array was set by the
					// last successful fetch.
					DeliveryAddress deliveryAddress = mListAdapter.getDeliveryAddresses()[position];
					if(deliveryAddress != null) {
						Intent intent = new Intent();
						intent.putExtra(BUNDLE_KEY_ADDRESS_ID, Parcels.wrap(deliveryAddress));
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}

			@Override
			public void onClickBackView(int position) {
				Log.d(TAG, String.format("onClickBackView %d", position));
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {
				Log.d(TAG, "onDismiss");
				// Redraws the list from the adapter's current array; no address is removed here.
				mListAdapter.notifyDataSetChanged();
			}

		});

		mListViewAddres.setSwipeActionLeft(0);
		mListViewAddres.setSwipeActionRight(0);

		// Offset is screen width minus two delete-button widths; for example 1080 px and 150 px
		// buttons give 1080 - 300 = 780.
		mListViewAddres.setOffsetLeft(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.daa_listitem_del_btn_width) * 2);

		mListViewAddres.setAnimationTime(0);
		mListViewAddres.setSwipeOpenOnLongPress(true);

		// The adapter gets the mode and the caller's address id so SELECT rows can mark the
		// current address.
		mListAdapter = new AddressListAdatper(this, mActivityMode);
		mListAdapter.setAddressId(addressId);
		mListViewAddres.setAdapter(mListAdapter);

		mNewAddrBtn.setOnClickListener(mBtnNewAddr);
	}
	
	@Override
	public void initData() {
		// The result arrives in mUpdateAddressCallback, which fills the adapter.
		mJob = DeliveryManager.getInstance().getDeliveryAddresses(AddressListActivity.this, mUpdateAddressCallback);		
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the pending request and tells the callback its context is going away before the
		// activity is torn down.
		if(mJob != null) {
			mJob.cancelJob();
			mJob = null;
		}
		mUpdateAddressCallback.onContextDestory();
		super.onDestroy();
	}
	
	private final View.OnClickListener mBtnNewAddr = new View.OnClickListener() {

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			// Uses the same request code as editing, so a saved new address also triggers the
			// reload in onActivityResult.
			EditAddressActivity.startActivityResultForNew(AddressListActivity.this, REQ_CODE_EDIT_ACTIVITY);
		}
		
	};

	private final View.OnClickListener mItemEditClicked = new View.OnClickListener() {

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			// Only AddressEditListItem views carry an address; clicks from any other view are
			// ignored.
			if(v instanceof AddressEditListItem) {
				mListViewAddres.closeOpenedItems();
				AddressEditListItem item = (AddressEditListItem)v;
				DeliveryAddress address = item.getAddress();
				// An address without an id cannot be opened for editing, so the click does
				// nothing.
				if(address != null && address.getId() != null)
					EditAddressActivity.startActivityResultForEdit(AddressListActivity.this, address.getId(), REQ_CODE_EDIT_ACTIVITY);
			}
		}
	};

	private final View.OnClickListener mItemDeleteClicked = new View.OnClickListener() {
		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			if(v instanceof AddressEditListItem) {
				mListViewAddres.closeOpenedItems();
				AddressEditListItem item = (AddressEditListItem)v;
				DeliveryAddress address = item.getAddress();
				if(address != null && address.getId() != null) {
					// The delete result goes to DeleteAddressUiCallback, which refetches the list
					// on success.
					mJob = DeliveryManager.getInstance().deleteAddress(AddressListActivity.this, address.getId(), new DeleteAddressUiCallback(AddressListActivity.this));
				}
			}
		}
	};

	/**
	 * Handles the delete response: success shows the server message and refetches, failure shows
	 * the response, a null response shows the no-network message.
	 */
	class DeleteAddressUiCallback extends ProgressDlgUiCallback<GbResponse> {

		public DeleteAddressUiCallback(Context ctx) {
			super(ctx);
		}

		@Override
		protected void processResult(GbResponse result) {
			try {
				if (result != null) {
					if (result.isSucc()) {
						ToastHelper.showToast(AddressListActivity.this, result.getMsg());
						// update delivery address list
						mJob = DeliveryManager.getInstance().getDeliveryAddresses(AddressListActivity.this, mUpdateAddressCallback);
					} else {
						ToastHelper.showToast(AddressListActivity.this,
								result);
					}
				} else {
					ToastHelper.showToast(AddressListActivity.this, R.string.no_network);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shared by every fetch in this activity, so any reload updates the list and the empty label
	 * the same way.
	 */
	private final ProgressDlgUiCallback<GbResponse<DeliveryAddress[]>> mUpdateAddressCallback = new ProgressDlgUiCallback<GbResponse<DeliveryAddress[]>>(this) {

		@Override
		protected void processResult(GbResponse<DeliveryAddress[]> gbResponse) {
			try {
				if (gbResponse != null) {
					if (gbResponse.isSucc()) {
						DeliveryAddress[] deliveryAddresses = gbResponse.getParsedResult();
						// A null array leaves both the list and the label unchanged; an empty
						// array shows the label and clears the list.
						if (deliveryAddresses != null) {
							if (deliveryAddresses.length == 0) {
								mTvEmpty.setVisibility(View.VISIBLE);
							} else {
								mTvEmpty.setVisibility(View.GONE);
							}
							mListAdapter.setData(deliveryAddresses);
						}
					}else{
						ToastHelper.showToast(AddressListActivity.this, gbResponse);
					}
				} else {
					ToastHelper.showToast(AddressListActivity.this, R.string.no_network);
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Holds the fetched array and builds one AddressEditListItem per address; getDeliveryAddresses
	 * lets the click handler read the row's address.
	 */
	private class AddressListAdatper extends BaseAdapter {

		private DeliveryAddress[] mDeliveryAddresses;
		private String addressId;
		private Context mContext;
		private Mode mActivityMode;

		public void setAddressId(String addressId) {
			this.addressId = addressId;
		}

		public AddressListAdatper() {}

		public DeliveryAddress[] getDeliveryAddresses() {
			return mDeliveryAddresses;
		}

		public AddressListAdatper(Context context, Mode mode) {
			this.mContext = context;
			this.mActivityMode = mode;
		}

		public void setData(DeliveryAddress[] addresses) {
			this.mDeliveryAddresses = addresses;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null array counts as zero rows, so getView is not asked for rows before the first
			// fetch.
			return mDeliveryAddresses == null ? 0 : mDeliveryAddresses.length;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId carry no data; rows are looked up through getDeliveryAddresses
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			AddressEditListItem listItem;
			// Reuses a recycled row when the list offers one, otherwise creates a new item.
			if (convertView == null) {
				listItem = new AddressEditListItem(AddressListActivity.this, null);
			} else {
				listItem = (AddressEditListItem) convertView;
			}
			listItem.setAddress(mDeliveryAddresses[position]);
			listItem.setOnDeleteClicked(mItemDeleteClicked);

			// In SELECT mode the edit icon becomes a pick icon, marked against the caller's
			// address id, and deleting is switched off.
			if (mActivityMode == AddressListActivity.Mode.SELECT) {
				listItem.setEditIcAsPickIc(addressId);
				listItem.enableDeleteBtn(false);
			} else {
				listItem.enableDeleteBtn(true);
			}
			listItem.setOnEditClicked(mItemEditClicked);
			return listItem;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only edit-screen results are handled; the previous job is cancelled before a new fetch
		// replaces it.
		switch (requestCode) {
		case REQ_CODE_EDIT_ACTIVITY:
			if(resultCode  == RESULT_UPDATE_LIST) {
				if(mJob != null) mJob.cancelJob();
				mJob = DeliveryManager.getInstance().getDeliveryAddresses(AddressListActivity.this, mUpdateAddressCallback);
			}
			break;
		}
	}

}
