/*
 * Hosts the property screen: a ViewPager of account tabs linked to a tab indicator. onCreate reads
 * the starting tab from an intent extra or a link host, fills the pager with fragments built while
 * myProperty is still null, and starts the wallet query. onResume queries again only when the
 * static needRefreshMyProperty flag is set; the tab fragments set it when they open detail
 * screens. The query callback shows a progress dialog, stores a successful result and replaces
 * every fragment in the adapter, or shows a toast on failure.
 */
package com.galsalor.gbankerandroid.ui.myproperty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyProperty;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragmentActivity;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyPropertyActivity extends BaseFragmentActivity {
    private static final String BUNDLE_ARG_KEY_TAB_INDEX = "tabIndex";

    @InjectView(R.id.viewpager)
    ViewPager mViewPager;

    @InjectView(R.id.indicator)
    TabPageIndicator indicator;

    protected ProgressDlgView mProgressDlg;
    private MyFragmentPagerAdapter mAdapter;
    /**
     * Static, so the fragments can set it without a reference to this activity. It is cleared in
     * onCreate and after each query started on resume.
     */
    public static boolean needRefreshMyProperty = false;
    /**
     * Pager position to open on; it stays 0 when the intent gives neither an extra nor a known
     * host.
     */
    private int tabIndex = 0;
    private String umengUrl = null;

    /**
     * tabIndex is used directly as a pager position after the fragments are sorted.
     */
    public static void startActivity(Context context, int tabIndex) {
        Intent intent = new Intent(context, MyPropertyActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }

    /**
     * Stays null until the first successful query, so the first set of fragments has no data to
     * show.
     */
    private MyProperty myProperty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_myproperty);

        // Must run after setContentView, so that the pager and the indicator can be found.
        ButterKnife.inject(this);

        // Must run before setCurrentItem, which reads the tabIndex set here.
        parseIntent();

        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), initFragments());
        mViewPager.setAdapter(mAdapter);
        indicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(tabIndex);
        // Cleared because the query below already loads fresh data.
        needRefreshMyProperty = false;
        WalletManager.getInstance().queryMyProperty(this, new LoadMyPropertyCallback());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshMyProperty) {
            WalletManager.getInstance().queryMyProperty(this, new LoadMyPropertyCallback());
            // Cleared after the query starts; the callback sets it again if rebuilding the
            // fragments fails.
            needRefreshMyProperty = false;
        }
    }

    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The extra sets the tab first, and a known link host then overrides it. For example,
            // extra 2 with host viewAccountGold opens tab 1. Hosts are compared ignoring case, and
            // any other host keeps the extra.
            tabIndex = intent.getIntExtra(BUNDLE_ARG_KEY_TAB_INDEX, 0);
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host)) {
                    if (host.equalsIgnoreCase("viewAccountSummary")) {
                        tabIndex = 0;
                    } else if (host.equalsIgnoreCase("viewAccountGold")) {
                        tabIndex = 1;
                    }
                }
            }
        }
    }

    private ArrayList<MyPropertyFragment> initFragments() {
        ArrayList<MyPropertyFragment> fragmentList = new ArrayList<MyPropertyFragment>();
        // Each newInstance receives the current myProperty, which is null on the first build.
        MyPropertyFragment expeFragment = ExpeAccountFragment.newInstance(myProperty);
        MyPropertyFragment goldFragment = GoldAccountFragment.newInstance(myProperty);
        MyPropertyFragment cashFragment = CashAccountFragment.newInstance(myProperty);

        fragmentList.add(expeFragment);
        fragmentList.add(goldFragment);
        fragmentList.add(cashFragment);

        Comparator<MyPropertyFragment> comp = new Comparator<MyPropertyFragment>() {
            @Override
            public int compare(MyPropertyFragment t1, MyPropertyFragment t2) {
                // Sorts in ascending index order, so the pager order does not depend on the order
                // of the add calls.
                return t1.getTabIndex() - t2.getTabIndex();
            }
        };
        if (fragmentList != null && comp != null) {
            Collections.sort(fragmentList, comp);
        }

        return fragmentList;
    }

    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /**
     * Closes any open dialog first, so the activity references at most one dialog.
     */
    private void newProgressDlg() {
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(this);
        mProgressDlg.show();
    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private ArrayList<MyPropertyFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<MyPropertyFragment> fragments) {
            super(fm);
            this.fm = fm;
            this.list = fragments;
        }

        /**
         * Removes the old fragments and runs the removal at once, so the FragmentManager holds
         * none of them when the pager asks for pages again.
         */
        public void setFragments(ArrayList fragments) {
            if (this.list != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.list) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }

            this.list = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop every current page, so
            // getItem is asked again and the new list is shown.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from each fragment's getTabName.
            return list.get(position).getTabName();
        }
    }

    private class LoadMyPropertyCallback extends ConcurrentManager.IUiCallback<GbResponse<MyProperty>> {

        @Override
        public void onPreExecute() {
            MyPropertyActivity.this.newProgressDlg();
        }

        @Override
        public void onPostExecute(GbResponse<MyProperty> gbResponse) {
            // A null response shows the no-network toast, and a failed response shows the server's
            // message. A successful response with a null result leaves the pager as it was.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    MyProperty myPropertyBean = gbResponse.getParsedResult();
                    if (myPropertyBean != null) {
                        myProperty = myPropertyBean;

                        // A failed rebuild, for example after the activity's state was saved, is
                        // logged and the query runs again on the next resume.
                        try {
                            mAdapter.setFragments(initFragments());
                        } catch (Exception e) {
                            e.printStackTrace();
                            needRefreshMyProperty = true;
                        }

                    }
                } else {
                    ToastHelper.showToast(MyPropertyActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(MyPropertyActivity.this, R.string.no_network);
            }

            // Runs on every path, so the dialog opened in onPreExecute is always closed.
            MyPropertyActivity.this.ensureProgressDlgClosed();
        }

        @Override
        public void onPregressUpdate(int percent) {
        }

        @Override
        public void onCancelled() {
            // A cancelled query never reaches onPostExecute, so the dialog is closed here.
            MyPropertyActivity.this.ensureProgressDlgClosed();
        }
    }
}
