/*
 * Shows the list of supported banks. initView creates the adapter, and initData asks BankManager
 * for the banks, passing a callback that shows a progress dialog. On a successful reply the bank
 * array is copied into a list, handed to the adapter, and the adapter is attached to the list
 * view. A failed reply is reported in a toast built from the response, and a null reply is shown
 * as a no-network toast.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.widget.ListView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.bank.SupportedBankAdapter;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 支持的银行列表
 */
public class SupportedBanksActivity extends BaseActivity {

    @InjectView(R.id.supported_bank_listview)
    ListView mListView;

    //Adapter
    private SupportedBankAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supported_banks;
    }

    @Override
    public void initView() {
        mAdapter = new SupportedBankAdapter();
    }

    @Override
    public void initData() {
        BankManager.getInstance().queryBanks(this, mQueryBanksUICallback);
    }

    /**
     * This is a field initializer, so the callback exists before initData hands it to queryBanks.
     */
    private ProgressDlgUiCallback<GbResponse<Bank[]>> mQueryBanksUICallback
            = new ProgressDlgUiCallback<GbResponse<Bank[]>>(this) {

        @Override
        protected void processResult(GbResponse<Bank[]> result) {
            if (result != null) {
                if (result.isSucc()) {
                    Bank[] banks = result.getParsedResult();
                    if (banks != null) {
                        ArrayList<Bank> list = new ArrayList<>();
                        Collections.addAll(list, banks);
                        mAdapter.setData(list);
                        // The adapter is attached only here, so the list stays empty unless a
                        // successful reply carries a non-null array.
                        mListView.setAdapter(mAdapter);
                    }
                } else {
                    ToastHelper.showToast(SupportedBanksActivity.this, result);
                }
            }else{
                ToastHelper.showToast(SupportedBanksActivity.this, R.string.no_network);
            }
        }
    };
}
