/*
 * Lists the user's delivery addresses so one can be picked. The address id passed in marks which
 * row is drawn as chosen. initData fetches the list through DeliveryManager and hands it to the
 * inner adapter. Tapping a row records its id and refreshes the check marks. It then sets
 * RESULT_OK with the picked address, wrapped by Parceler, under BUNDLE_KEY_ADDRESS_ID, and
 * finishes shortly after.
 */
package com.galsalor.gbankerandroid.ui.addr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.delivery.DeliveryManager;
import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.addr.AddressPickListItem;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import org.parceler.Parcels;

/**
 * Show a delivery address list for pick address, when pick address success, will set the result into
 * onActivityResult callback with intent that contains the {@link #BUNDLE_KEY_ADDRESS_ID} extra.
 */
public class PickAddressActivity extends BaseActivity {

    public static final String BUNDLE_KEY_ADDRESS_ID = "addressId";
    /**
     * Fixed request code passed to startActivityForResult; the caller's onActivityResult receives
     * this value as its request code.
     */
    public static final int REQUEST_CODE = 101;//request code for choose address
    
    /**
     * Id of the row drawn as checked; it starts from the launching extra and changes on each pick.
     */
    private String mChoosenAddressId;
    
    private PickAddressListAdapter mListAdapter;

    /**
     * Filled by PickAddressActivity$$ViewInjector.inject and cleared by its reset.
     */
    @InjectView(R.id.pick_addr_listview)
    ListView mListView;

    public static void startActivityForResult(Activity activity, String choosenAddrId){
        Intent intent = new Intent(activity, PickAddressActivity.class);
        intent.putExtra(BUNDLE_KEY_ADDRESS_ID, choosenAddrId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Callback for the address fetch. On success it hands the array, which may be null, to the
     * adapter. A failed or null response shows a toast and leaves the list as it was.
     */
    private final ProgressDlgUiCallback<GbResponse<DeliveryAddress[]>> mLoadAddressUiCallback = new ProgressDlgUiCallback<GbResponse<DeliveryAddress[]>>(this) {
        @Override
        protected void processResult(GbResponse<DeliveryAddress[]> deliveryAddressGbResponse) {
            if(deliveryAddressGbResponse != null){
                if(deliveryAddressGbResponse.isSucc()){
                    DeliveryAddress[] deliveryAddresses = deliveryAddressGbResponse.getParsedResult();
                    mListAdapter.setAddresses(deliveryAddresses);
                }else{
                    ToastHelper.showToast(PickAddressActivity.this, deliveryAddressGbResponse);
                }
            }else{
                ToastHelper.showToast(PickAddressActivity.this, R.string.no_network);
            }
        }
    };
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_pick;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // A null bundle leaves no row preselected.
        if(bundle != null){
            mChoosenAddressId = bundle.getString(BUNDLE_KEY_ADDRESS_ID);
        }
    }

    @Override
    public void initView() {
        mListAdapter = new PickAddressListAdapter();
        mListView.setAdapter(mListAdapter);
    }

    @Override
    public void initData() {
        //load the data
        DeliveryManager.getInstance().getDeliveryAddresses(this, mLoadAddressUiCallback);
    }

    class PickAddressListAdapter extends BaseAdapter {

        private DeliveryAddress[] deliveryAddresses;
        
        public void setAddresses(DeliveryAddress[] deliveryAddresses){
            // Replaces the whole array and redraws the list; a null array gives an empty list,
            // because getCount then returns 0.
            this.deliveryAddresses = deliveryAddresses;
            notifyDataSetChanged(); 
        }
        
        @Override
        public int getCount() {
            return deliveryAddresses != null ? deliveryAddresses.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddressPickListItem listItemView = null;
            
            // A recycled view is cast directly; this works because getView only ever creates
            // AddressPickListItem rows.
            if(convertView != null){
                listItemView = (AddressPickListItem)convertView;
            }else{
                listItemView = new AddressPickListItem(PickAddressActivity.this);
            }
            DeliveryAddress deliveryAddress = deliveryAddresses[position];
            
            boolean checked = false;
            // A row is checked only when a chosen id exists and equals that row's address id; for
            // example, with a null chosen id, no row is checked.
            if((mChoosenAddressId != null) && (mChoosenAddressId.equals(deliveryAddress.getId()))){
                checked = true;
            }
            
            listItemView.setAddress(deliveryAddress, checked);
            
            // Setting the listener on every bind covers newly created rows as well as recycled
            // ones.
            listItemView.setOnAddressPickedListener(mOnAddressPicked);
            return listItemView;
        }
    }
    
    private AddressPickListItem.OnAddressPickedListener mOnAddressPicked = new AddressPickListItem.OnAddressPickedListener() {
        @Override
        public void onAddressPicked(DeliveryAddress deliveryAddress) {
            if(deliveryAddress != null){
                // Records the pick and refreshes the list so the check mark moves to the tapped
                // row.
                mChoosenAddressId = deliveryAddress.getId();
                mListAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                // The extra holds the whole DeliveryAddress wrapped by Parceler, not just its id.
                intent.putExtra(BUNDLE_KEY_ADDRESS_ID, Parcels.wrap(deliveryAddress));
                setResult(RESULT_OK, intent);
                
                //post delay
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        }
    };
}
