/*
 * Binds the branch list and search box of BankBranchActivity to their layout views by id, and
 * clears those fields again in reset. findRequiredView fails with an error naming the field if a
 * view is missing.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BankBranchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bank.BankBranchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_branch_listview, "field 'mBankBranchList'");
    target.mBankBranchList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.bank_branch_searchbox, "field 'mEtSearchBox'");
    target.mEtSearchBox = (android.widget.EditText) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.bank.BankBranchActivity target) {
    target.mBankBranchList = null;
    target.mEtSearchBox = null;
  }
}
