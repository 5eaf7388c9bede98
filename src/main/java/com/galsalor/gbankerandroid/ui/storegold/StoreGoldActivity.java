/*
 * Runs the gold-booking form in three phases. initData either loads the reserve info at once or,
 * for a user without real-name info, opens verification; on return it asks the server again and
 * leaves the screen if the user still has none. Once mReserveInfo is set the pickers work: each
 * opens a wheel dialog over one of its lists and records the choice in an mSelected field and its
 * label. submit checks the phone and the four choices in a fixed order, sends them as a
 * StoreGoldRequestBean, and on success opens the confirmation screen and closes this one.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.storegold.StoreGoldManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldRequestBean;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldReserveInfo;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldStore;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.PickStringWheelViewDialog;
import com.galsalor.gbankerandroid.ui.view.storegold.PickStoreGoldStoreDialog;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

/**
 * 预约存金: the booking form for handing gold in at a store. The choice lists (regions with their
 * stores, weights, gold sources, dates) and the user's details come from the reserve info; the
 * booked order opens StoreGoldSuccActivity. A user without real-name info is sent to verification
 * first.
 */
public class StoreGoldActivity extends BaseActivity {

    /**
     * Intent keys written by startActivity and read back in getBundleData.
     */
    private static final String BUNDLE_KEY_ARG_HAS_REAL_INFO = "has_real_info";
    private static final String BUNDLE_KEY_ARG_STORE = "store";

    @InjectView(R.id.store_gold_real_name)
    TextView mTvRealName;

    @InjectView(R.id.store_gold_id_number)
    TextView mTvIdNumber;

    @InjectView(R.id.store_gold_contact_phone)
    EditText mEtContactPhone;

    @InjectView(R.id.store_gold_region)
    TextView mTvRegion;

    @InjectView(R.id.store_gold_store)
    TextView mTvStore;

    @InjectView(R.id.store_gold_weight)
    TextView mTvGoldWeight;

    @InjectView(R.id.store_gold_source)
    TextView mTvGoldSource;

    @InjectView(R.id.store_gold_date_time)
    TextView mTvDateTime;

    @InjectView(R.id.store_gold_submit)
    Button mBtnSubmit;

    /**
     * Read from the intent, and set true once a re-check after verification succeeds. initData
     * uses it to choose between loading the form and verifying first.
     */
    private boolean hasRealInfo;

    /**
     * The store the screen was opened from, if any; it is preselected once the reserve info has
     * loaded.
     */
    private Store currentStore;

    /**
     * Null until the reserve info loads. Until then the click listener ignores every tap, submit
     * included.
     */
    private StoreGoldReserveInfo mReserveInfo;

    /**
     * The user's picks. Region and store are set together when a store is preselected, and a
     * region change clears the store. submit sends the store's id, not the region.
     */
    private String mSelectedRegion;
    private StoreGoldStore mSelectedStore;
    private String mSelectedGoldWeight;
    private String mSelectedGoldSource;
    private String mSelectedDateTime;

    /**
     * The latest request. Each new request overwrites it, and onDestroy cancels it.
     */
    private ConcurrentManager.IJob mJob;

    /**
     * @param hasRealInfo whether the user already has real-name info
     * @param store       the store to preselect, or null
     */
    public static void startActivity(Context context, boolean hasRealInfo, Store store) {
        Intent intent = new Intent(context, StoreGoldActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_HAS_REAL_INFO, hasRealInfo);
        // When no store is given the extra is left out, so getBundleData finds no parcelable and
        // currentStore stays null.
        if (store != null) {
            intent.putExtra(BUNDLE_KEY_ARG_STORE, Parcels.wrap(store));
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_gold;
    }

    @Override
    protected String getToolbarTitle() {
        return "预约存金";
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            // Defaults to false when the extra is missing, which sends the user to verification.
            hasRealInfo = bundle.getBoolean(BUNDLE_KEY_ARG_HAS_REAL_INFO, false);
            Parcelable parcelable = bundle.getParcelable(BUNDLE_KEY_ARG_STORE);
            if (parcelable != null) {
                currentStore = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public void initView() {
        mTvRegion.setOnClickListener(mOnClickListener);
        mTvStore.setOnClickListener(mOnClickListener);
        mTvGoldWeight.setOnClickListener(mOnClickListener);
        mTvGoldSource.setOnClickListener(mOnClickListener);
        mTvDateTime.setOnClickListener(mOnClickListener);
        mBtnSubmit.setOnClickListener(mOnClickListener);
    }

    @Override
    public void initData() {
        if (hasRealInfo) {
            // Fills the form through mReserveInfoUiCallback.
            mJob = StoreGoldManager.getInstance().queryStoreGoldReserveInfo(this, mReserveInfoUiCallback);
        } else {
            // Opened for a result, so onActivityResult takes over when the user returns.
            VerifyRealNameActivity.startActivityForResult(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The verification screen opened from here does not report success in its result, so the
        // real-name status is asked again whatever the result code.
        if (requestCode == VerifyRealNameActivity.VERIFY_REQUEST_CODE) {
            // Checks using the logged-in user's phone, and the answer goes to
            // mQueryUserHasRealInfoUiCallback.
            VerifyManager.getInstance().queryUserHasRealInfo(this,
                    LoginManager.getInstance().getUserInfo(this).getPhone(), mQueryUserHasRealInfoUiCallback);
        }
    }

    /**
     * Booking needs real-name info, so a user who still has none leaves this screen.
     */
    private final ProgressDlgUiCallback<GbResponse<RealInfo>> mQueryUserHasRealInfoUiCallback =
            new ProgressDlgUiCallback<GbResponse<RealInfo>>(this) {
                @Override
                protected void processResult(GbResponse<RealInfo> gbResponse) {
                    // Loads the form only when all four hold: a response exists, it succeeded, it
                    // has a body, and that body reports real-name info.
                    if (gbResponse != null && gbResponse.isSucc() && gbResponse.getParsedResult() != null
                            && gbResponse.getParsedResult().isHasRealInfo()) {
                        hasRealInfo = true;
                        mJob = StoreGoldManager.getInstance().queryStoreGoldReserveInfo(StoreGoldActivity.this,
                                mReserveInfoUiCallback);
                    } else {
                        // A successful reply without real-name info closes the screen with no
                        // toast; only a missing or failed response shows one.
                        if (gbResponse == null) {
                            ToastHelper.showToast(StoreGoldActivity.this, R.string.no_network);
                        } else if (!gbResponse.isSucc()) {
                            ToastHelper.showToast(StoreGoldActivity.this, gbResponse);
                        }
                        finish();
                    }
                }
            };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mJob != null) {
            // Clears the reference after cancelling.
            mJob.cancelJob();
            mJob = null;
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Nothing can be picked before the reserve info has loaded.
            if (mReserveInfo == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.store_gold_region) {
                showPickStringDialog(mReserveInfo.getRegionsStringArray(), new PickStringWheelViewDialog.OnPickStringDialogClosed() {
                    @Override
                    public void onOk(String entity) {
                        // Picking the same region again changes nothing, so the chosen store is
                        // kept.
                        if (entity != null && !entity.equals(mSelectedRegion)) {
                            mSelectedRegion = entity;
                            mTvRegion.setText(entity);
                            // A new region clears the store picked in the old one.
                            mSelectedStore = null;
                            mTvStore.setText("");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if (id == R.id.store_gold_store) {
                // Stores are listed per region, so a region has to be picked first.
                if (TextUtils.isEmpty(mSelectedRegion)) {
                    ToastHelper.showToast(StoreGoldActivity.this, "请先选择地区");
                    return;
                }
                StoreGoldStore[] stores = mReserveInfo.getStoresFromRegion(mSelectedRegion);
                // A region with no stores opens no dialog and shows no message.
                if (stores == null || stores.length == 0) {
                    return;
                }
                // Passes the current store choice, which is null if none has been made yet.
                PickStoreGoldStoreDialog dialog = new PickStoreGoldStoreDialog(StoreGoldActivity.this, mSelectedStore);
                dialog.setStores(stores);
                dialog.setOnDialogClosed(new PickStoreGoldStoreDialog.OnPickStoreGoldStoreDialogClosed() {
                    @Override
                    public void onOk(StoreGoldStore store) {
                        if (store != null) {
                            mSelectedStore = store;
                            mTvStore.setText(store.getName());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show(StoreGoldActivity.this);
            } else if (id == R.id.store_gold_weight) {
                // The weight, source and date pickers work alike: a non-null pick overwrites the
                // earlier one and its label.
                showPickStringDialog(mReserveInfo.getGoldWeigtList(), new PickStringWheelViewDialog.OnPickStringDialogClosed() {
                    @Override
                    public void onOk(String entity) {
                        if (entity != null) {
                            mSelectedGoldWeight = entity;
                            mTvGoldWeight.setText(entity);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if (id == R.id.store_gold_source) {
                showPickStringDialog(mReserveInfo.getGoldSourceList(), new PickStringWheelViewDialog.OnPickStringDialogClosed() {
                    @Override
                    public void onOk(String entity) {
                        if (entity != null) {
                            mSelectedGoldSource = entity;
                            mTvGoldSource.setText(entity);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if (id == R.id.store_gold_date_time) {
                showPickStringDialog(mReserveInfo.getDateTimeList(), new PickStringWheelViewDialog.OnPickStringDialogClosed() {
                    @Override
                    public void onOk(String entity) {
                        if (entity != null) {
                            mSelectedDateTime = entity;
                            mTvDateTime.setText(entity);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if (id == R.id.store_gold_submit) {
                // The reserve info is known to be loaded here, since the early return above
                // handles the null case.
                submit();
            }
        }
    };

    private void showPickStringDialog(String[] entities, PickStringWheelViewDialog.OnPickStringDialogClosed listener) {
        // A missing or empty list opens no dialog, so the tap does nothing.
        if (entities == null || entities.length == 0) {
            return;
        }
        PickStringWheelViewDialog dialog = new PickStringWheelViewDialog(this);
        dialog.setEntities(entities);
        dialog.setOnDialogClosed(listener);
        dialog.show(this);
    }

    private void submit() {
        // Trimmed, so a phone of only spaces counts as empty.
        String contactPhone = mEtContactPhone.getText().toString().trim();
        // Checks run in form order, and only the first failure shows a toast. For example, with no
        // phone and no store, only 请输入联系电话 appears.
        if (TextUtils.isEmpty(contactPhone)) {
            ToastHelper.showToast(this, "请输入联系电话");
        } else if (mSelectedStore == null) {
            ToastHelper.showToast(this, "请选择存金门店");
        } else if (TextUtils.isEmpty(mSelectedGoldWeight)) {
            ToastHelper.showToast(this, "请选择预计克重");
        } else if (TextUtils.isEmpty(mSelectedGoldSource)) {
            ToastHelper.showToast(this, "请选择黄金来源");
        } else if (TextUtils.isEmpty(mSelectedDateTime)) {
            ToastHelper.showToast(this, "请选择预约时间");
        } else {
            StoreGoldRequestBean storeGoldRequestBean = new StoreGoldRequestBean();
            // mSelectedStore is known to be non-null here because of the check above.
            storeGoldRequestBean.setStoreId(mSelectedStore.getId());
            storeGoldRequestBean.setContactPhone(contactPhone);
            storeGoldRequestBean.setGoldWeigt(mSelectedGoldWeight);
            storeGoldRequestBean.setGoldSource(mSelectedGoldSource);
            // The form takes no photo of the gold.
            storeGoldRequestBean.setGoldImg("");
            storeGoldRequestBean.setDateTime(mSelectedDateTime);
            // The result goes to mInsertBookStoreGoldOrderUiCallback.
            mJob = StoreGoldManager.getInstance().insertBookStoreGoldOrder(this, storeGoldRequestBean, mInsertBookStoreGoldOrderUiCallback);
        }
    }

    /**
     * Fills the user's details and preselects the store the screen was opened from, when its
     * region is among the reserve info's regions.
     */
    private final ProgressDlgUiCallback<GbResponse<StoreGoldReserveInfo>> mReserveInfoUiCallback =
            new ProgressDlgUiCallback<GbResponse<StoreGoldReserveInfo>>(this) {
                @Override
                protected void processResult(GbResponse<StoreGoldReserveInfo> gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            StoreGoldReserveInfo reserveInfo = gbResponse.getParsedResult();
                            if (reserveInfo != null) {
                                // Setting this unlocks the pickers and the submit button.
                                mReserveInfo = reserveInfo;
                                mTvRealName.setText(reserveInfo.getRealName());
                                mTvIdNumber.setText(reserveInfo.getIdNumber());
                                mEtContactPhone.setText(reserveInfo.getContactPhone());
                                // Preselects only when the opened-from store has a region that the
                                // reserve info lists; otherwise region and store stay blank.
                                if (currentStore != null && !TextUtils.isEmpty(currentStore.getRegion())
                                        && reserveInfo.getStoresFromRegion(currentStore.getRegion()) != null) {
                                    mSelectedRegion = currentStore.getRegion();
                                    mTvRegion.setText(mSelectedRegion);
                                    // Matches by id. If no store in the region matches, the region
                                    // stays set but the store label stays empty.
                                    for (StoreGoldStore store : reserveInfo.getStoresFromRegion(mSelectedRegion)) {
                                        if (store.getId().equals(currentStore.getId())) {
                                            mSelectedStore = store;
                                            mTvStore.setText(store.getName());
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastHelper.showToast(StoreGoldActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(StoreGoldActivity.this, R.string.no_network);
                    }
                }
            };

    private final ProgressDlgUiCallback<GbResponse<StoreGoldOrder>> mInsertBookStoreGoldOrderUiCallback =
            new ProgressDlgUiCallback<GbResponse<StoreGoldOrder>>(this) {
                @Override
                protected void processResult(GbResponse<StoreGoldOrder> gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            // The parsed order is passed as is. This screen is finished so that
                            // Back does not return to the submitted form.
                            StoreGoldSuccActivity.startActivity(StoreGoldActivity.this, gbResponse.getParsedResult());
                            finish();
                        } else {
                            // On failure the form stays open with its values, so the user can
                            // submit again.
                            ToastHelper.showToast(StoreGoldActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(StoreGoldActivity.this, R.string.no_network);
                    }
                }
            };
}
