/*
 * A home screen section built from one list view whose height is set to fit all of its rows. init
 * inflates the layout, binds the list, attaches a BottomBannerAdapter and sizes the list.
 * addBottomObjects appends rows to the adapter and then measures every row again to set the new
 * height. The adapter holds the row data and builds a new item view for each position, picking the
 * item type from the class of the element.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.banner.BottomBanner;
import com.galsalor.gbankerandroid.model.promotion.HomeDepositPromotion;
import com.galsalor.gbankerandroid.ui.view.banner.BottomBannerItem;
import com.galsalor.gbankerandroid.ui.view.deposit.HomeDepositItem;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomLayout extends LinearLayout {

    /**
     * Rows may mix BottomBanner and HomeDepositPromotion elements in one list, kept in the order
     * they were added.
     */
    static class BottomBannerAdapter extends BaseAdapter {

        private List<Object> mBottonList; // 注意,这里是显示的数据
        private Context mContext;

        public BottomBannerAdapter(Context context) {
            this.mContext = context;
            this.mBottonList = new ArrayList<Object>();
        }

        /**
         * Takes a raw List so that callers can pass either element type. A null list is ignored,
         * and nothing is deduplicated, so adding the same list twice shows its rows twice.
         */
        public void addObjects(final List bottomBannerList) {
            if (bottomBannerList != null) {
                mBottonList.addAll(bottomBannerList);
                this.notifyDataSetChanged();
            }
        }

        /**
         * Removes all rows and notifies the list view.
         */
        public void clear() {
            if (mBottonList != null) {
                mBottonList.clear();
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mBottonList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBottonList.get(position);
        }

        /**
         * Every row reports id 0, so nothing can rely on stable ids.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused: each call builds a new item view, and the height
            // measurement also gets a new view from each call.
            Object object = mBottonList.get(position);
            View view = null;
            if (object instanceof BottomBanner) {
                BottomBanner info = (BottomBanner) object;

                BottomBannerItem bottomBanner = new BottomBannerItem(mContext);
                bottomBanner.setDate(info);
                view = bottomBanner;
            } else {
                // Any element that is not a BottomBanner must be a HomeDepositPromotion, or this
                // cast throws ClassCastException.
                HomeDepositItem homeDepositItem = new HomeDepositItem(mContext);
                homeDepositItem.setDate((HomeDepositPromotion) object);
                view = homeDepositItem;
            }
            return view;
        }
    }

    @InjectView(R.id.home_bottom_banner)
    ListView mListView;
    private BottomBannerAdapter mAdapter;
    private Context mContext;

    public HomeBottomLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBottomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.fragment_home_bottom, this, true);
        ButterKnife.inject(this, view);
        mAdapter = new BottomBannerAdapter(context);
        mListView.setAdapter(mAdapter);
        // The list is measured to its full height inside the home scroll view; it takes no focus,
        // so its rows arriving do not scroll the page down to it.
        mListView.setFocusable(false);
        mAdapter.notifyDataSetChanged();

        // Runs while the adapter is still empty, so the height is set for zero rows; rows added
        // later re-measure in addBottomObjects.
        setListViewHeightBasedOnChildren(mListView);
    }

    public void addBottomObjects(final List objects) {
        mAdapter.addObjects(objects);
        setListViewHeightBasedOnChildren(mListView);
    }

    /**
     * Empties the rows without measuring again, so the list keeps the height set by the last
     * addBottomObjects until rows are added again.
     */
    public void clear() {
        mAdapter.clear();
    }

    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        BottomBannerAdapter listAdapter = (BottomBannerAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both specs means UNSPECIFIED, so each row reports its natural size
            // rather than one limited by the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence the count minus one: three rows of 100 px with a 2
        // px divider give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
