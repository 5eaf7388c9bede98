package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.BaseFragment;

/**
 * One policy tab of the store detail screen: shows the text StoreDetailActivity passes under
 * "store_detail_extract" (the withdraw policy or the deposit policy).
 */
public class StoreDetailFragment extends BaseFragment {

    private static final String BUNDLE_KEY_ARG_STORE_DETAIL_EXTRACT = "store_detail_extract";

    @InjectView(R.id.store_detail_policy_tv)
    TextView mTvPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_detail, container, false);
        ButterKnife.inject(this, view);

        Bundle args = getArguments();
        if (args != null) {
            mTvPolicy.setText(args.getString(BUNDLE_KEY_ARG_STORE_DETAIL_EXTRACT));
        }
        return view;
    }
}
