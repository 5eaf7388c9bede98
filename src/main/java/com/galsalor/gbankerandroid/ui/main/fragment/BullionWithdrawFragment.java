/*
 * Shows a list of physical-gold products inside a pull-to-refresh scroll view, with a banner image
 * above it that opens the withdrawal screen. onCreateView binds the views, requests the product
 * list at once and again on each pull, and loads a stored banner URL if one exists. Each list
 * result lands in one callback that swaps in a fresh adapter, stretches the list to the height of
 * all its rows and ends the refresh. Both progress-dialog helpers share mProgressDlg, so one
 * dialog at most is open at a time. Banner images are scaled to the screen width by the inner
 * listener.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.promptinfo.ImgUrlPromptInfo;
import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawActivity;
import com.galsalor.gbankerandroid.ui.realgold.RealGoldActivity;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.realgold.RealGoldProductAdapter;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.PullRefreshHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class BullionWithdrawFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @InjectView(R.id.real_gold_product_listview)
    ListView mListView;
    @InjectView(R.id.iv2)
    ImageView iv2;
    /**
     * Replaced on every successful load; onItemClick reads products from whichever adapter is
     * current.
     */
    private RealGoldProductAdapter mAdapter;
    protected ProgressDlgView mProgressDlg;

    /**
     * Display width in pixels, read once in onCreateView; the image listener scales banners to
     * this width.
     */
    private int screenWidth;

    private View.OnClickListener mImageViewOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Only iv2 registers this listener, so any other id falls through with no action.
            switch (v.getId()) {
                case R.id.iv2:
                    Intent intent = new Intent(getActivity(), BullionWithdrawActivity.class);
                    getActivity().startActivity(intent);
                    break;
            }
        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<ArrayList<RealGoldProductNew>>> mGetRealGoldProductListUiCallback = new ConcurrentManager.IUiCallback<GbResponse<ArrayList<RealGoldProductNew>>>() {
        @Override
        public void onPreExecute() {
            // Opens a fresh dialog after closing any still open from an earlier request.
            newProgressDlg();
        }

        @Override
        public void onPostExecute(GbResponse<ArrayList<RealGoldProductNew>> result) {
            ensureProgressDlgClosed();

            if (result != null) {
                if (result.isSucc()) {
                    // A new adapter per result means each successful load replaces the whole list
                    // rather than adding to it.
                    mAdapter = new RealGoldProductAdapter();
                    mListView.setAdapter(mAdapter);
                    mAdapter.setData(result.getParsedResult());
                    // Must run after setData so the height is measured from the new rows.
                    setListViewHeightBasedOnChildren(mListView);
                } else {
                    // A reply that arrived but failed is shown as a toast built from the response;
                    // a null result is treated as no network.
                    ToastHelper.showToast(getActivity(), result);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
            // Reached in the success, failure and no-network cases alike, so the pull indicator is
            // always reset; onCancelled does the same.
            mPullRefreshScrollView.onRefreshComplete();
        }

        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onCancelled() {
            ensureProgressDlgClosed();
            mPullRefreshScrollView.onRefreshComplete();
        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<ImgUrlPromptInfo>> mQueryImgUrlPromptInfoIUiCallback = new ConcurrentManager.IUiCallback<GbResponse<ImgUrlPromptInfo>>() {

        @Override
        public void onPreExecute() {
            newProgressDlg();
        }

        @Override
        public void onPostExecute(GbResponse<ImgUrlPromptInfo> result) {
            ensureProgressDlgClosed();
            if (result != null) {
                if (result.isSucc()) {
                    ImgUrlPromptInfo imgUrlPromptInfo = result.getParsedResult();
                    if (imgUrlPromptInfo != null) {
                        try {
                            PreferenceHelper.setUserPref(getActivity(), "offlineImgUrl", imgUrlPromptInfo.getOfflineImgUrl());
                            ImageLoader.getInstance().loadImage(imgUrlPromptInfo.getOfflineImgUrl(), ImageUtils.getDisplayImageOptions(),
                                    new MySimpleImageLoadingListener(iv2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onCancelled() {
            ensureProgressDlgClosed();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bullion_withdraw, container, false);
        ButterKnife.inject(this, view);

        screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        iv2.setOnClickListener(mImageViewOnClickListener);
        mListView.setOnItemClickListener(this);

        //获取实物金产品列表
        RealGoldManager.getInstance().getRealGoldProductList(getActivity(), mGetRealGoldProductListUiCallback);
        //PullToRefresh
        PullRefreshHelper.initRefreshingLabel(mPullRefreshScrollView);
        // Only a pull from the top triggers a refresh; there is no load from the bottom.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Reuses the callback of the first load, so a refresh rebuilds the adapter and the
                // list height the same way.
                RealGoldManager.getInstance().getRealGoldProductList(getActivity(), mGetRealGoldProductListUiCallback);
            }
        });

        String imgUrl = PromptInfoHelper.getOfflineImgUrlPrompt(getActivity());
        // An empty or null stored URL leaves iv2 with whatever its layout gives it.
        if (!TextUtils.isEmpty(imgUrl))
            ImageLoader.getInstance().loadImage(imgUrl, ImageUtils.getDisplayImageOptions(), new MySimpleImageLoadingListener(iv2));

        return view;
    }

    /**
     * Sets the list's height to the sum of its rows so that every row is laid out at once and the
     * outer pull-to-refresh scroll view does all the scrolling.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // The adapter is null before any load has succeeded, and the method then returns without
        // changing the height.
        RealGoldProductAdapter listAdapter = (RealGoldProductAdapter) listView.getAdapter();
        if (listAdapter == null) {
            //pre-condition
            return;
        }
        int totoalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is built fresh with no recycled view and measured with 0,0, which is the
            // UNSPECIFIED measure spec, so it reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totoalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus the dividers between them: for example, 3 rows of 100 px with a 2 px divider
        // give 300 + 2 * 2 = 304. With 0 rows, max(-1, 0) keeps the divider term at 0.
        params.height = totoalHeight + listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes the current adapter; a null product opens nothing.
        RealGoldProductNew realGoldProduct = mAdapter.getItem(position);
        if (realGoldProduct != null)
            RealGoldActivity.startActivity(getActivity(), realGoldProduct);
    }

    /**
     * Clearing the field makes a repeat call do nothing, so both callbacks can call this on
     * post-execute and on cancel without checking first.
     */
    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /**
     * Closes first so that overlapping requests, such as a pull during the initial load, never
     * leave an earlier dialog open.
     */
    private void newProgressDlg() {
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(getActivity());
        mProgressDlg.show();
    }

    /**
     * Scales each loaded image to the screen width, keeping its aspect ratio, and shows it in the
     * view passed at construction.
     */
    class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
        private ImageView imageView;

        public MySimpleImageLoadingListener(ImageView imageView){
            this.imageView=imageView;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            try {
                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();
                // 设置想要的大小
                int newWidth = screenWidth;
                // 计算缩放比例
                double scaleWidth = ((float) newWidth / width);
                // 取得想要缩放的matrix参数
                Matrix matrix = new Matrix();
                // The same factor on both axes keeps the aspect ratio.
                matrix.postScale((float) scaleWidth, (float) scaleWidth);
                // 得到新的图片
                Bitmap newbm = Bitmap.createBitmap(loadedImage, 0, 0, width, height, matrix,
                        true);
                if (newbm != null)
                    imageView.setImageBitmap(newbm);
            } catch (Exception e) {
                // If scaling throws, the unscaled bitmap is shown instead.
                imageView.setImageBitmap(loadedImage);
                e.printStackTrace();
            }
        }
    }
}
