/*
 * Shows the gold part of the user's property as one tab of the property pager. The argument bundle
 * carries a MyProperty, which onCreateView unwraps and writes into a summary view and three value
 * lines. Create instances with newInstance, because onCreateView reads getArguments() without a
 * null check. Taps on the two weight lines open their detail screens and set MyPropertyActivity's
 * shared refresh flag, so that activity queries the data again on its next resume. A tap on the
 * value line shows an explanatory image, and a tap on the summary circle opens the weight history.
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
import com.galsalor.gbankerandroid.ui.demandgold.MyDemandGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.MyDepositGoldActivity;
import com.galsalor.gbankerandroid.ui.history.GoldWeightHistoryActivity;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyView;
import com.galsalor.gbankerandroid.util.StringHelper;

import org.parceler.Parcels;

public class GoldAccountFragment extends MyPropertyFragment {
    @InjectView(R.id.myPropertyView)
    MyPropertyView myPropertyView;

    @InjectView(R.id.myproperty_deman_gold)
    MyPropertyLine myPropertyDemanGold;

    @InjectView(R.id.myproperty_deposit_gold)
    MyPropertyLine myPropertyDepositGold;

    @InjectView(R.id.myproperty_value_now)
    MyPropertyLine myPropertyGoldValueNow;
    /**
     * Stays null unless the argument unwraps to a non-null value, so the circle listener checks it
     * again before using it.
     */
    private MyProperty myProperty;

    @Override
    protected String getTabName() {
        return "黄金账户";
    }

    @Override
    protected int getTabIndex() {
        return TAB_INDEX;
    }

    /**
     * MyPropertyActivity sorts its tabs by ascending index, and this value places the gold tab at
     * position 1.
     */
    public static final int TAB_INDEX = 1;
    private static final String BUNDLE_KEY_ARG_MY_PROPERTY = "myProperty";

    public static GoldAccountFragment newInstance(MyProperty myProperty) {
        GoldAccountFragment newFragment = new GoldAccountFragment();
        Bundle args = new Bundle();
         // Parceler wraps the model as a Parcelable, so it can be stored in the arguments and
         // restored with the fragment.
         args.putParcelable(BUNDLE_KEY_ARG_MY_PROPERTY, Parcels.wrap(myProperty));
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_gold_account,container,false);
        // Fills the @InjectView fields from the inflated layout, so it must run before any of them
        // is used below.
        ButterKnife.inject(this, view);

        Parcelable mp = getArguments().getParcelable(BUNDLE_KEY_ARG_MY_PROPERTY);
        if (mp != null){
            myProperty = Parcels.unwrap(mp);
            if (myProperty != null) {
                myPropertyView.setMyProperty(myProperty);
                // Weights are formatted with toG and given the gram unit; the value, held in
                // cents, is formatted with toRmb and given the yuan unit.
                myPropertyDemanGold.setValue(StringHelper.toG(myProperty.getDemandGoldWeight(), false),"克");
                myPropertyDepositGold.setValue(StringHelper.toG(myProperty.getDepositGoldWeight(), false),"克");
                myPropertyGoldValueNow.setValue(StringHelper.toRmb(myProperty.getGoldValueCents(), false),"元");
            }
        }

        // Listeners are attached even when no property was passed, so the detail screens can still
        // be opened.
        myPropertyDemanGold.setOnClickListener(mOnClickListener);
        myPropertyDepositGold.setOnClickListener(mOnClickListener);
        myPropertyGoldValueNow.setOnClickListener(mOnClickListener);

        myPropertyView.setOnCircleViewClickListener(new MyPropertyView.CircleViewClickListener() {
            @Override
            public void onCircleViewClick() {
                if (myProperty != null) {
                    // The history screen receives the frozen gold weight, not the demand or
                    // deposit weight.
                    GoldWeightHistoryActivity.startActivity(getActivity(), myProperty.getFreezeGoldWeight());
                }
            }

        });
        return view;
    }

    private View.OnClickListener mOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.myproperty_deman_gold:
                    MyDemandGoldActivity.startActivity(getActivity());
                    // Set after the screen starts, so MyPropertyActivity.onResume reloads the
                    // property when the user comes back.
                    MyPropertyActivity.needRefreshMyProperty = true;
                    break;
                case R.id.myproperty_deposit_gold:
                    getActivity().startActivity(new Intent(getActivity(), MyDepositGoldActivity.class));
                    MyPropertyActivity.needRefreshMyProperty = true;
                    break;
                case R.id.myproperty_value_now:
                    // A new question view is built on each tap, and it is not kept after it is
                    // shown.
                    MyPropertyQuestionView goldAccountQuestionView = new MyPropertyQuestionView(getActivity());
                    goldAccountQuestionView.setImageViewSrc(R.drawable.ic_value_now_question);
                    goldAccountQuestionView.show();
                    break;
            }

        }
    };

}
