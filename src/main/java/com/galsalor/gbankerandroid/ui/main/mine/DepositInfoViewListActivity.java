/*
 * Shows the products grouped under one invest-list entry. startActivity parcels the entry into the
 * intent, getBundleData unwraps it, and initData uses the entry's name as the toolbar title and
 * hands its showList to the adapter. Tapping a row that has a web address opens that address in
 * GalsalorWapActivity. The list is filled once from the passed entry, and no request is sent.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.DepositInfoViewListAdapter;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.model.DepositInfoView;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

/**
 * 理财产品列表: an entry of the invest list that has no deposit type of its own stands for a group;
 * this screen lists the products in its showList, and a tap opens a product's web page.
 */
public class DepositInfoViewListActivity extends BaseActivity {

    /**
     * Key shared by startActivity and getBundleData.
     */
    private static final String BUNDLE_KEY_ARG_DEPOSIT_INFO_VIEW = "deposit_info_view";

    @InjectView(R.id.deposit_info_view_listview)
    ListView mListView;

    private DepositInfoViewListAdapter mAdapter;

    /**
     * Null when the intent carried no entry; initData then leaves the title unset and the list
     * empty.
     */
    private DepositInfoView depositInfoView;

    public static void startActivity(Context context, DepositInfoView depositInfoView) {
        Intent intent = new Intent(context, DepositInfoViewListActivity.class);
        // Parcels.wrap turns the model into a Parcelable so it fits in the extras, and
        // getBundleData reverses this under the same key.
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_INFO_VIEW, Parcels.wrap(depositInfoView));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_info_view_list;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_INFO_VIEW);
            if (parcelable != null) {
                depositInfoView = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public void initView() {
        mAdapter = new DepositInfoViewListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The tapped row's item comes from the adapter by the same position.
                DepositInfoView info = mAdapter.getItem(position);
                // An entry without a url does nothing.
                if (info != null && !StringUtil.isEmpty(info.getDepositWapUrl())) {
                    GalsalorWapActivity.startActivity(DepositInfoViewListActivity.this, info.getDepositWapUrl());
                }
            }
        });
    }

    @Override
    public void initData() {
        if (depositInfoView != null) {
            setToolbarTitle(depositInfoView.getName());
            if (depositInfoView.getShowList() != null) {
                // The whole showList is added in one call; a null showList adds nothing.
                mAdapter.addItem(depositInfoView.getShowList());
            }
        }
    }
}
