/*
 * Lets the user pick a bank branch. It queries branches for the bank, province, city and name
 * passed in the intent, lists them, and narrows the list as the user types. The typed text filters
 * the list by substring and is highlighted in each matching name. Tapping a row returns the chosen
 * BankBranch as an OK result, wrapped with Parcels under the bankBranch key, and closes the
 * activity. Callers start it through startActivityForResult so the result arrives with
 * REQUEST_CODE.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.bank.BankBranch;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

public class BankBranchActivity extends BaseActivity {

    public static final String BUNDLE_KEY_ARG_BANK_BRANCH = "bankBranch";
    public static final String BUNDLE_KEY_ARG_BANK_ID = "bankId";
    public static final String BUNDLE_KEY_ARG_PROVINCE_ID = "provinceId";
    public static final String BUNDLE_KEY_ARG_CITY_ID = "cityId";
    public static final String BUNDLE_KEY_ARG_BRANCH_NAME = "branchName";

    /**
     * Request code that callers check in onActivityResult to recognise this screen's result.
     */
    public static final int REQUEST_CODE = 10000;

    /**
     * Filled by ButterKnife.inject in onCreate, so these fields cannot be private.
     */
    @InjectView(R.id.bank_branch_listview)
    ListView mBankBranchList;
    @InjectView(R.id.bank_branch_searchbox)
    EditText mEtSearchBox;

    private BankBranchListAdapter mAdapter;

    private String bankId;
    private String provinceId;
    private String cityId;
    /**
     * Holds the starting query name from the intent, then the current search text. getView also
     * uses it as the text to highlight.
     */
    private String branchName;

    private TextWatcher filterTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stored before filtering so that rows redrawn with the filtered list highlight the
            // new text.
            branchName = s.toString();
            // Filter runs performFiltering off the main thread and publishResults back on it, so
            // the list updates asynchronously.
            mAdapter.getFilter().filter(s);
        }
    };

    private AdapterView.OnItemClickListener mOnBankBranchItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The branch is taken from the row's tag, set in getView, because getItem always
            // returns null.
            BankBranch bankBranch = (BankBranch) view.getTag();
            if (bankBranch != null) {
                // set result
                Intent resultIntent = new Intent();
                // Parcels.wrap turns the BankBranch into a Parcelable for the intent; callers
                // unwrap it with Parcels.unwrap.
                resultIntent.putExtra(BUNDLE_KEY_ARG_BANK_BRANCH, Parcels.wrap(bankBranch));
                setResult(RESULT_OK, resultIntent);
                // finish self
                finish();
            }
        }
    };

    private ProgressDlgUiCallback<GbResponse<BankBranch[]>> mQueryBankBranchUiCallbank = new ProgressDlgUiCallback<GbResponse<BankBranch[]>>(BankBranchActivity.this) {
        @Override
        protected void processResult(GbResponse<BankBranch[]> resp) {
            if (resp != null) {
                if (resp.isSucc()) {
                    BankBranch[] banks = resp.getParsedResult();
                    // A successful but empty result leaves the list as it was. A null response is
                    // reported as no network.
                    if (banks != null && banks.length > 0) {
                        List<BankBranch> bankBranches = Arrays.asList(banks);
                        mAdapter.setBankBranches(bankBranches);
                    }
                } else {
                    ToastHelper.showToast(BankBranchActivity.this, resp);
                }
            } else {
                ToastHelper.showToast(BankBranchActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Results come back to the caller's onActivityResult with REQUEST_CODE and, when a branch is
     * picked, the bankBranch extra.
     */
    public static void startActivityForResult(Activity activity, String bankId, String provinceId, String cityId, String branchName) {
        Intent intent = new Intent(activity, BankBranchActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_BANK_ID, bankId);
        intent.putExtra(BUNDLE_KEY_ARG_PROVINCE_ID, provinceId);
        intent.putExtra(BUNDLE_KEY_ARG_CITY_ID, cityId);
        intent.putExtra(BUNDLE_KEY_ARG_BRANCH_NAME, branchName);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_branch);

        // Must follow setContentView, since injection looks views up in the inflated layout.
        ButterKnife.inject(this);
        mAdapter = new BankBranchListAdapter(this);
        mBankBranchList.setAdapter(mAdapter);
        mBankBranchList.setOnItemClickListener(mOnBankBranchItemClickListener);
        mEtSearchBox.addTextChangedListener(filterTextWatcher);
        // Runs last because the query callback writes to mAdapter, which must exist by then.
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            bankId = intent.getStringExtra(BUNDLE_KEY_ARG_BANK_ID);
            provinceId = intent.getStringExtra(BUNDLE_KEY_ARG_PROVINCE_ID);
            cityId = intent.getStringExtra(BUNDLE_KEY_ARG_CITY_ID);
            branchName = intent.getStringExtra(BUNDLE_KEY_ARG_BRANCH_NAME);
            // The query is made once, with the name from the intent; later typing only filters the
            // loaded list locally.
            WalletManager.getInstance().queryBankBranch(BankBranchActivity.this, bankId, provinceId, cityId, branchName, mQueryBankBranchUiCallbank);
        }
    }

    /**
     * Adapter over the current, possibly filtered, branch list. Each row carries its BankBranch as
     * a tag.
     */
    private class BankBranchListAdapter extends BaseAdapter implements Filterable {

        private Context mContext;
        private List<BankBranch> bankBranches;

        private BankBranchFilter filter;

        public BankBranchListAdapter(Context context) {
            mContext = context;
        }

        public void setBankBranches(List<BankBranch> bankBranches) {
            this.bankBranches = bankBranches;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero until the first query result arrives.
            return bankBranches != null ? bankBranches.size() : 0;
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
            // Reuses the recycled row view when one is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_branch, null);
            }
            BankBranch bankBranch = bankBranches.get(position);
            TextView branchNameTV = (TextView)convertView.findViewById(R.id.item_bank_branch_name_tv);
            // Shows plain text when there is no search text or the name does not contain it.
            // Otherwise the first occurrence is coloured and bolded. For example, the name Main
            // Street Branch with search text Street gives start 5 and end 11.
            if (branchName == null || "".equals(branchName) || bankBranch.getName().toString().indexOf(branchName) < 0) {
        		branchNameTV.setText(bankBranch.getName().toString());
        	} else {
        		SpannableStringBuilder style = new SpannableStringBuilder(bankBranch.getName().toString());
        		int highLightStart = bankBranch.getName().toString().indexOf(branchName);
        		int highLightEnd = highLightStart + branchName.length();
        		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.buysell_blue)), highLightStart, highLightEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        		style.setSpan(new StyleSpan(Typeface.BOLD), highLightStart, highLightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		branchNameTV.setText(style);
        	}
            convertView.setTag(bankBranches.get(position));
            return convertView;
        }

        @Override
        public BankBranchFilter getFilter() {
            // Created lazily on first use and bound to the list held at that moment. That list
            // becomes the source every later query filters, so shorter results never shrink it.
            if (filter == null) {
                filter = new BankBranchFilter(bankBranches);
            }
            return filter;
        }

        private class BankBranchFilter extends Filter {

            private List<BankBranch> original;

            public BankBranchFilter(List<BankBranch> list) {
                original = list;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Empty or null text restores the whole source list.
                if (constraint != null && constraint.length() != 0) {
                    List<BankBranch> mList = new ArrayList<BankBranch>();
                    for (BankBranch item : original) {
                        // Case-sensitive substring match anywhere in the name, the same test
                        // getView uses for highlighting.
                        if (item.getName().indexOf(constraint.toString()) >= 0) {
                            mList.add(item);
                        }
                    }
                    results.values = mList;
                    results.count = mList.size();
                } else {
                    results.values = original;
                    results.count = original.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the adapter's list with the result; the filter's source list is left
                // untouched.
                BankBranchListAdapter.this.bankBranches = (List<BankBranch>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
