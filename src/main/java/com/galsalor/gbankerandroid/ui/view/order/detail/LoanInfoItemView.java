/*
 * Vertical item showing one loan entry: amount, loan date, total interest and total due interest.
 * Construction gives the item list-row layout parameters, inflates the loan layout into it and
 * binds the four text views. setDate then copies one LoanInfoListBean into those texts, formatting
 * the three money values with StringHelper.toRmb and the date with DateHelper.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

import java.util.Locale;

public class LoanInfoItemView extends LinearLayout {

    @InjectView(R.id.loanMoney) TextView mLoanMoney;
    @InjectView(R.id.loanTime) TextView mLoanTime;
    @InjectView(R.id.totalInterest) TextView mTotalInterest;
    @InjectView(R.id.totalDueInterest) TextView mTotalDueInterest;

    public LoanInfoItemView(Context context) {
        super(context);
        init(context);
    }

    public LoanInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoanInfoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Params of the AbsListView type, full width and content height, which a list's rows
        // expect. A parent that adds the view with its own params replaces them.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        // Inflating into this view must come before ButterKnife.inject, which looks the ids up
        // among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.item_loan_info, this, true);
        ButterKnife.inject(this);
    }


    /**
     * data must be non-null; every field is read from it without a check.
     */
    public void setDate(UserPrizeInfoOrderDetail.LoanInfoListBean data) {

        mLoanMoney.setText(StringHelper.toRmb(data.getLoanMoney()));
        // DateHelper.format gets "yyyy-MM-dd" as both source and target pattern. The "%s" format
        // turns its result into text, so a null result would show as "null".
        mLoanTime.setText(String.format(Locale.CHINA,"%s", DateHelper.format("yyyy-MM-dd","yyyy-MM-dd",data.getLoanTime())));
        // The total interest and total due interest amounts go through the same toRmb call as the
        // loan amount.
        mTotalInterest.setText(StringHelper.toRmb(data.getTotalInterest()));
        mTotalDueInterest.setText(StringHelper.toRmb(data.getTotalDueInterest()));

    }

}
