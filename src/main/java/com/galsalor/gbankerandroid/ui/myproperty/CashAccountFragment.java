/*
 * Shows the cash account tab of the property screen from a MyProperty passed in at creation.
 * newInstance stores the model in the fragment arguments through Parceler. onCreateView binds the
 * views, unwraps the model, fills the summary view and the accumulated profit line, and wires the
 * click handlers. Taps on the profit, deposit and withdraw lines open their screens, and a tap on
 * the summary circle opens the cash flow history.
 */
package com.galsalor.gbankerandroid.ui.myproperty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.MyProperty;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.ui.deposit.DepositActivity;
import com.galsalor.gbankerandroid.ui.history.CashFlowHistoryActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyView;
import com.galsalor.gbankerandroid.ui.withdraw.WithdrawActivity;
import com.galsalor.gbankerandroid.util.StringHelper;

import org.parceler.Parcels;

public class CashAccountFragment extends MyPropertyFragment {

    public static final int TAB_INDEX = 2;

    private static final String BUNDLE_KEY_ARG_MY_PROPERTY = "myProperty";

    /**
     * Stays null when the arguments hold no model, so the circle click handler checks it before
     * use.
     */
    private MyProperty myProperty;

    @InjectView(R.id.myPropertyView)
    MyPropertyView myPropertyView;

    @InjectView(R.id.myproperty_accumulated_profit)
    MyPropertyLine myPropertyAccumulatedProfit;

    @InjectView(R.id.myproperty_deposit)
    MyPropertyLine myPropertyDeposit;

    @InjectView(R.id.myproperty_withdraw)
    MyPropertyLine myPropertyWithdraw;

    @Override
    protected String getTabName() {
        return "现金账户";
    }

    @Override
    protected int getTabIndex() {
        return TAB_INDEX;
    }

    /**
     * Shared by the three line views and dispatches on the clicked view id, so a line added here
     * also needs setOnClickListener in onCreateView.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.myproperty_accumulated_profit:
                    ProfitDetailActivity.startActivity(getActivity(), ProfitType.ACCUMULATED_PROFIT, -1, "");
                    break;

                case R.id.myproperty_deposit:
                    startActivity(new Intent(getActivity(), DepositActivity.class));
                    // Raises the static refresh flag on MyPropertyActivity right after launching,
                    // without waiting for a result, so it is set even if the user backs out of the
                    // deposit screen.
                    MyPropertyActivity.needRefreshMyProperty = true;
                    break;

                case R.id.myproperty_withdraw:
                    startActivity(new Intent(getActivity(), WithdrawActivity.class));
                    MyPropertyActivity.needRefreshMyProperty = true;
                    break;
            }
        }
    };

    /**
     * The model goes into the arguments bundle, which the framework keeps across fragment
     * re-creation, and is read back from there each time onCreateView builds the view.
     */
    public static CashAccountFragment newInstance(MyProperty myProperty) {
        CashAccountFragment cashAccountFragment = new CashAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_ARG_MY_PROPERTY, Parcels.wrap(myProperty));
        cashAccountFragment.setArguments(bundle);
        return cashAccountFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_account, container, false);
        // Must run before any bound field is used below, since the fields are null until
        // injection.
        ButterKnife.inject(this, view);

        Parcelable parcelable = getArguments().getParcelable(BUNDLE_KEY_ARG_MY_PROPERTY);
        // If the arguments carry no model, the views keep their layout values but the click
        // listeners below are still attached.
        if (parcelable != null) {
            myProperty = Parcels.unwrap(parcelable);
            if (myProperty != null) {
                myPropertyView.setMyProperty(myProperty);
                // The value from getAccumulatedProfitCents is formatted by StringHelper.toRmb, and
                // the line then shows it next to the unit label.
                myPropertyAccumulatedProfit.setValue(StringHelper.toRmb(myProperty.getAccumulatedProfitCents(), false), "元");
            }
        }

        myPropertyAccumulatedProfit.setOnClickListener(mOnClickListener);
        myPropertyDeposit.setOnClickListener(mOnClickListener);
        myPropertyWithdraw.setOnClickListener(mOnClickListener);

        myPropertyView.setOnCircleViewClickListener(new MyPropertyView.CircleViewClickListener() {
            @Override
            public void onCircleViewClick() {
                if (myProperty != null) {
                    // Guarded because myProperty stays null when no model was passed; the freeze
                    // money amount is handed to the history screen.
                    CashFlowHistoryActivity.startActivity(getActivity(), myProperty.getFreezeMoney());
                }
            }
        });

        return view;
    }
}
