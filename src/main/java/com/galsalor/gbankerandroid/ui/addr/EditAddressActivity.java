/*
 * Runs a form that creates a new delivery address or edits an existing one. When the launching
 * intent carries an address id, the screen fetches that address through DeliveryManager and fills
 * in the fields and the region label. Without an id, the form starts blank. Province, city and
 * district come from a picker dialog and are kept in three RegionEntity fields, which both the
 * load callback and the picker write. Save checks the form in a fixed order and then calls
 * addAddress or updateAddress. A successful response changes the result code and finishes the
 * activity, and finish reports that code to the caller.
 */
package com.galsalor.gbankerandroid.ui.addr;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.delivery.DeliveryManager;
import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.model.addr.RegionEntity;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.addr.picker.PickPcbDialog;
import com.galsalor.gbankerandroid.util.EmojiFilter;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class EditAddressActivity extends BaseActivity {

    /**
     * Intent extra key for the id of the address to edit; when the extra is absent, the screen
     * runs in create mode.
     */
    private static final String BUNDLE_KEY_ADDRESS = "com.galsalor.gbankerandroid.ADDRESS";

    /**
     * Null means create mode and non-null means update. It is set from the intent in loadAddress
     * and read by the save button.
     */
    private String mAddressId;
    private EditText mElName;
    private EditText mElPhone;
    private EditText mElPostCode;
    private EditText mEtDetail;
    private Button mBtnSave;
    private TextView mAddressPick;

    /**
     * Handle of the detail fetch, kept so onDestroy can cancel it; it stays null in create mode.
     */
    private ConcurrentManager.IJob mLoadDetailJob;
    /**
     * Result code reported by finish: it is 1001 unless a save succeeds, when the save callback
     * switches it to 1000 just before finishing.
     */
    private int mResultCode = 1001;

    private ProgressDlgView mProgressDlg;
    /**
     * The current region choice. It is filled from a loaded address or from the picker, and handed
     * to the picker each time the picker opens. The district may be null after a pick.
     */
    private RegionEntity mCurrentProvice, mCurrentCity, mCurrentArea;

    /**
     * Drives the detail fetch in edit mode: it shows a progress dialog while the fetch runs, then
     * copies the returned address into the form.
     */
    private final ConcurrentManager.IUiCallback<GbResponse<DeliveryAddress>> mLoadDetailCallback =
            new ConcurrentManager.IUiCallback<GbResponse<DeliveryAddress>>() {
                @Override
                public void onPreExecute() {
                    // Closes any dialog left from an earlier call, so mProgressDlg tracks only one
                    // progress dialog at a time.
                    if(mProgressDlg != null){
                        mProgressDlg.close();
                    }
                    mProgressDlg = new ProgressDlgView(EditAddressActivity.this);
                    mProgressDlg.show();
                }

                @Override
                public void onProgressUpdate(int progress) {

                }

                @Override
                public void onPostExecute(GbResponse<DeliveryAddress> deliveryAddressGbResponse) {
                    if(mProgressDlg != null){
                        mProgressDlg.close();
                        mProgressDlg = null;
                    }

                    // A null response is treated as no network. A failed response is passed whole
                    // to ToastHelper. A successful response with null data leaves the form
                    // unchanged.
                    if(deliveryAddressGbResponse != null){
                        if(deliveryAddressGbResponse.isSucc()){
                            DeliveryAddress deliveryAddr = deliveryAddressGbResponse.getParsedResult();
                            if(deliveryAddr != null){
                                mElName.setText(deliveryAddr.getName());
                                mElPhone.setText(deliveryAddr.getPhone());
                                mElPostCode.setText(deliveryAddr.getPostCode());
                                mEtDetail.setText(deliveryAddr.getAddressExtra());

                                // Rebuilds the three region levels from the stored codes and
                                // names, so a later save sends the same ids unless the user picks
                                // again.
                                mCurrentProvice = new RegionEntity(deliveryAddr.getProvinceCode(), deliveryAddr.getProvince());
                                mCurrentCity = new RegionEntity(deliveryAddr.getCityCode(), deliveryAddr.getCity());
                                mCurrentArea = new RegionEntity(deliveryAddr.getDistrictCode(), deliveryAddr.getDistrict());

                                // The label is the three names joined with no separator; for
                                // example, a province, city and district named A, B and C show as
                                // ABC.
                                mAddressPick.setText(mCurrentProvice.getName() + mCurrentCity.getName() + mCurrentArea.getName());
                            }
                        }else{
                            ToastHelper.showToast(EditAddressActivity.this, deliveryAddressGbResponse);
                        }
                    }else{
                        ToastHelper.showToast(EditAddressActivity.this, R.string.no_network);
                    }
                }

                @Override
                public void onCancelled() {
                    if(mProgressDlg != null){
                        mProgressDlg.close();
                        mProgressDlg = null;
                    }
                }
            };

    /**
     * Opens the picker preset to the current region choice; the user's answer comes back through
     * mPickPcbDialogClosed.
     */
    private final View.OnClickListener mAddressPickBtnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            //show the province/city/district pick dialog.
            PickPcbDialog pickPcbDialog = new PickPcbDialog(EditAddressActivity.this,
                    mCurrentProvice, mCurrentCity, mCurrentArea);
            pickPcbDialog.setOnDialogClosed(mPickPcbDialogClosed);
            pickPcbDialog.show(EditAddressActivity.this);
        }
    };

    private final PickPcbDialog.OnPickPcbDialogClosed mPickPcbDialogClosed = new PickPcbDialog.OnPickPcbDialogClosed() {
        @Override
        public void onOk(RegionEntity provice, RegionEntity city, RegionEntity area) {
            // Clears any region error that checkInput set earlier, since a new choice has now been
            // made.
            mAddressPick.setError(null);
            // The picked values replace the stored ones even when null, so a null province or city
            // here makes checkInput reject the next save.
            mCurrentProvice = provice;
            mCurrentCity = city;
            mCurrentArea = area;
            // The label changes only when both province and city exist. A missing district adds an
            // empty string, so the label then shows just the province and city names.
            if(mCurrentProvice != null && mCurrentCity != null){
                String areaId = mCurrentArea != null ? mCurrentArea.getName() : "";
                mAddressPick.setText(mCurrentProvice.getName() + mCurrentCity.getName() + areaId);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Save button: reads the four text fields, checks them together with the region choice, then
     * sends an add or an update depending on mAddressId.
     */
    private final View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            String name = mElName.getText().toString();
            String phone = mElPhone.getText().toString();
            String postCode = mElPostCode.getText().toString();
            String addExtra = mEtDetail.getText().toString();
            boolean valid = false;

            if(mAddressId == null){//CRUD----Create operation.
                valid = checkInput(name, phone, postCode, addExtra, mCurrentProvice, mCurrentCity, mCurrentArea);
                if(valid){
                    // The new address is built with a null id. The district id and name go as null
                    // when no district was picked, which checkInput allows because it never checks
                    // the district.
                    DeliveryManager.getInstance().addAddress(EditAddressActivity.this,
                            new DeliveryAddress(null, name, phone, postCode,
                                    mCurrentProvice.getId(),
                                    mCurrentProvice.getName(),
                                    mCurrentCity.getId(),
                                    mCurrentCity.getName(),
                                    mCurrentArea != null ? mCurrentArea.getId() : null,
                                    mCurrentArea != null ? mCurrentArea.getName() : null,
                                    addExtra), mAddUpdateUiCallback);
                }
            }else{//CRUD----Update operation
                valid = checkInput(name, phone, postCode, addExtra, mCurrentProvice, mCurrentCity, mCurrentArea);
                if(valid){
                    // For an update, the id is passed as a separate argument, while the
                    // DeliveryAddress body still carries a null id.
                    DeliveryManager.getInstance().updateAddress(EditAddressActivity.this, mAddressId,
                            new DeliveryAddress(null, name, phone, postCode,
                                    mCurrentProvice.getId(),
                                    mCurrentProvice.getName(),
                                    mCurrentCity.getId(),
                                    mCurrentCity.getName(),
                                    mCurrentArea != null ? mCurrentArea.getId() : null,
                                    mCurrentArea != null ? mCurrentArea.getName() : null,
                                    addExtra), mAddUpdateUiCallback);
                }
            }
        }
    };

    /**
     * Shared by add and update. It shows a progress dialog. On success it toasts the response
     * message, sets mResultCode to 1000 and finishes. On failure it shows a toast and keeps the
     * form open for another try.
     */
    private final ConcurrentManager.IUiCallback<GbResponse> mAddUpdateUiCallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public void onPreExecute() {
            if(mProgressDlg != null){
                mProgressDlg.close();
            }
            mProgressDlg = new ProgressDlgView(EditAddressActivity.this);
            mProgressDlg.show();
        }

        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onPostExecute(GbResponse gbResponse) {
            if(mProgressDlg != null){
                mProgressDlg.close();
                mProgressDlg = null;
            }
            if(gbResponse != null){
                if(gbResponse.isSucc()){
                    ToastHelper.showToast(EditAddressActivity.this, gbResponse.getMsg());
                    mResultCode = 1000;
                    finish();
                }else{
                    ToastHelper.showToast(EditAddressActivity.this, gbResponse);
                }
            }else{
                ToastHelper.showToast(EditAddressActivity.this, R.string.no_network);
            }
        }

        @Override
        public void onCancelled() {
            if(mProgressDlg != null){
                mProgressDlg.close();
                mProgressDlg = null;
            }
        }
    };

    /**
     * Start EditAddressActivity for action edit existing address.
     */
    public static void startActivityResultForEdit(AddressListActivity activity, String addressId, int requestCode){
        Intent intent = new Intent(activity, EditAddressActivity.class);
        // Stores the id under BUNDLE_KEY_ADDRESS, which loadAddress reads to select edit mode.
        intent.putExtra(BUNDLE_KEY_ADDRESS, addressId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Start EditAddressActivity for action add new address.
     */
    public static void startActivityResultForNew(AddressListActivity activity, int requestCode){
        // No extra is added, so loadAddress reads a null id and the screen opens in create mode.
        Intent intent = new Intent(activity, EditAddressActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView() {
        mElName = (EditText) findViewById(R.id.eaa_name);
        mElPhone = (EditText) findViewById(R.id.eaa_tel);
        mElPostCode = (EditText) findViewById(R.id.eaa_postcode);
        mEtDetail = (EditText) findViewById(R.id.eaa_detail_addr);
        // Only the detail field gets the emoji filter; no filter is set on the other text fields
        // here.
        mEtDetail.setFilters(new InputFilter[]{new EmojiFilter()});
        mBtnSave = (Button) findViewById(R.id.eaa_save);
        mAddressPick = (TextView) findViewById(R.id.eaa_choose_pcd);

        mBtnSave.setOnClickListener(mBtnClickListener);
        mAddressPick.setOnClickListener(mAddressPickBtnClickListener);
    }

    @Override
    public void initData() {
        loadAddress();
    }

    /**
     * Load the data from the passed in bundle data.
     */
    private void loadAddress() {
        Intent intent = getIntent();
        mAddressId = intent.getStringExtra(BUNDLE_KEY_ADDRESS);
        if(mAddressId != null){//edit action
            setToolbarTitle(getString(R.string.edit_addr_title_edit));
            // Starts the detail fetch; mLoadDetailCallback fills in the form when the fetch
            // completes.
            mLoadDetailJob = DeliveryManager.getInstance().getDetailAddress(this, mAddressId, mLoadDetailCallback);
        }else{
            setToolbarTitle(getString(R.string.edit_addr_title_new));
        }
    }

    @Override
    public void finish() {
        // Setting the result inside finish means every path that calls finish reports mResultCode:
        // 1000 after a successful save, 1001 otherwise.
        setResult(mResultCode);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a detail fetch that is still running and closes any open progress dialog before
        // the activity is torn down.
        if(mLoadDetailJob != null){
            mLoadDetailJob.cancelJob();
        }
        if(mProgressDlg != null){
            mProgressDlg.close();
        }

        super.onDestroy();
    }

    /**
     * Validates the input and shows an error on the first invalid field.
     * @return false if the input is illegal, otherwise true.
     */
    private boolean checkInput(String name, String phone, String postCode, String addExtra, RegionEntity provice, RegionEntity city, RegionEntity area) {
        boolean valid = false;
        // Checks run in a fixed order and stop at the first failure, which gets focus and an error
        // message. For example, a valid name with a phone whose length differs from
        // PHONE_NUMBER_LENGTH reports only the phone error and never reaches the post code or
        // region checks.
        if(TextUtils.isEmpty(name)){//name is empty error handle
            mElName.requestFocus();
            mElName.setError(getString(R.string.err_name_empty));
        }else if(!StringHelper.checkNameChese(name.toString())){//the name is not Chinese name error handle
            mElName.requestFocus();
            mElName.setError(getString(R.string.err_name_not_chinese));
        }else if(TextUtils.isEmpty(phone)){//phone is empty error handle
            mElPhone.requestFocus();
            mElPhone.setError(getString(R.string.err_phone_empty));
        }else if(phone.length() != AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH){//phone is not legal phone error handle.
            mElPhone.requestFocus();
            mElPhone.setError(getString(R.string.err_phone_too_short));
        }else if(TextUtils.isEmpty(postCode)){//post code is empty error handle.
            mElPostCode.requestFocus();
            mElPostCode.setError(getString(R.string.err_postcode_empty));
        }else if(postCode.length() != AppConsts.Postcode.POSTCODE_LENGTH){//post code is not a legal post code error handle.
            mElPostCode.requestFocus();
            mElPostCode.setError(getString(R.string.err_postcode_too_short));
        }else if(provice == null || provice.getId() == null){//province is empty error handle.
            mAddressPick.requestFocus();
            mAddressPick.setError(getString(R.string.err_province_empty));
        }else if(city == null || city.getId() == null){//city is empty error handle.
            mAddressPick.requestFocus();
            mAddressPick.setError(getString(R.string.err_province_empty));
        }else if(TextUtils.isEmpty(addExtra)){//address extra is empty error handle.
            mEtDetail.requestFocus();
            mEtDetail.setError(getString(R.string.err_address_extra_empty));
        }else{
            valid = true;
        }
        return valid;
    }
}
