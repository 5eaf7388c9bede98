/*
 * Lets the user pick one store from a list shown on a wheel, inside a view added directly to the
 * window manager. A caller constructs it with the current store, calls setStores to fill the
 * wheel, registers an OnPickStoreGoldStoreDialogClosed and calls show. The wheel's change listener
 * keeps mSelectedStore in step with the wheel position. The OK button reports that store to the
 * callback, and both buttons then remove the view from the window.
 */
package com.galsalor.gbankerandroid.ui.view.storegold;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldStore;
import com.galsalor.gbankerandroid.ui.view.wheel.AbstractWheelTextAdapter;
import com.galsalor.gbankerandroid.ui.view.wheel.OnWheelChangedListener;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;

/**
 * 美丽金选择 黄金提取门店 dialog
 */
public class PickStoreGoldStoreDialog extends LinearLayout {
    /**
     * Only this constructor records a preselected store. The other two leave mSelectedStore null,
     * so setStores falls back to the first entry.
     */
    public PickStoreGoldStoreDialog(Context context, StoreGoldStore selectedStore) {
        super(context);
        mSelectedStore = selectedStore;
        init(context);
    }

    public PickStoreGoldStoreDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickStoreGoldStoreDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @InjectView(R.id.stores_list)
    WheelView mStoresListWheel;
    @InjectView(R.id.btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.btn_ok)
    Button mBtnOk;

    private StoreGoldStoreListAdapter mStoreListAdapter;
    private StoreGoldStore mSelectedStore;

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout. ButterKnife.inject must run after the inflate, because the annotated fields
     * are found among those children.
     */
    private void init(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(context.getResources().getColor(R.color.bkground_gray));

        LayoutInflater.from(context).inflate(R.layout.view_pick_store_gold_store_dlg, this, true);
        ButterKnife.inject(this);

        mStoresListWheel.addChangingListener(new WheelChangedListener());
        // At most eight rows of the wheel are visible at once.
        mStoresListWheel.setVisibleItems(8);

        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);
    }

    /**
     * Replaces the adapter and then positions the wheel on the preselected store. A stored id that
     * matches nothing falls back to index 0; for example, with stores whose ids are a, b and c, a
     * preselected id of c selects index 2, while an id of x selects a. mSelectedStore is reset to
     * the adapter's entry, so it becomes the instance from the new array, or null when the array
     * is empty.
     */
    public void setStores(StoreGoldStore[] stores) {
        //setup store-gold stores
        mStoreListAdapter = new StoreGoldStoreListAdapter(getContext(), stores);
        mStoresListWheel.setViewAdapter(mStoreListAdapter);

        //wheel应该显示的是 selectedStore
        if (mSelectedStore == null) {
            mStoresListWheel.setCurrentItem(0);
            mSelectedStore = mStoreListAdapter.getStore(0);
        } else {
            int index = mStoreListAdapter.getIndex(mSelectedStore.getId());
            mStoresListWheel.setCurrentItem(index);
            mSelectedStore = mStoreListAdapter.getStore(index);
        }
    }

    /**
     * Supplies the wheel with one TextView per store, showing the store's name and carrying the
     * store object in its tag.
     */
    class StoreGoldStoreListAdapter extends AbstractWheelTextAdapter {
        private StoreGoldStore[] mStores;

        /**
         * Returns null rather than throwing for an index outside the array.
         */
        public StoreGoldStore getStore(int index) {
            if (index >= 0 && index < mStores.length) {
                return mStores[index];
            }
            return null;
        }

        /**
         * Linear search by store id that returns the first match and yields 0 when nothing matches
         * or there is no array, so callers cannot tell "not found" apart from the first store.
         */
        private int getIndex(String storeId) {
            if (mStores != null) {
                for (int i = 0; i < mStores.length; i++) {
                    if (mStores[i].getId().equals(storeId)) {
                        return i;
                    }
                }

                return 0;
            }

            return 0;
        }

        /**
         * Replacing the array triggers notifyDataChangedEvent so the wheel refreshes its rows.
         */
        public void setData(StoreGoldStore[] stores) {
            mStores = stores;
            notifyDataChangedEvent();
        }

        public StoreGoldStoreListAdapter(Context context, StoreGoldStore[] stores) {
            super(context);
            this.mContext = context;
            mStores = stores;
        }

        @Override
        public int getItemsCount() {
            return mStores != null ? mStores.length : 0;
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index >= 0 && index < mStores.length) {
                return mStores[index].getName();
            }

            return null;
        }

        Context mContext;

        /**
         * Reuses cachedView as the row when the wheel offers one, so any recycled view must be a
         * TextView. Text styling from configureTextView is applied only when the adapter uses its
         * built-in text item resource. An index outside the item count returns null.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = null;
            if (index >= 0 && index < getItemsCount()) {
                view = cachedView == null ? new TextView(mContext) : cachedView;
                TextView textView = (TextView) view;
                if (null != textView) {
                    CharSequence text = getItemText(index);
                    if (null == text) {
                        // A missing name is shown as an empty row rather than passing null to
                        // setText.
                        text = "";
                    }

                    textView.setText(text);
                    if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                        configureTextView(textView);
                    }
                }

                textView.setTag(mStores[index]);
            }

            return view;
        }
    }

    /**
     * The check on the wheel ignores change events from any other wheel this listener might be
     * attached to.
     */
    class WheelChangedListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel == mStoresListWheel) {
                mSelectedStore = mStoreListAdapter.getStore(newValue);
            }
        }
    }

    /**
     * The callback is invoked before the window is removed, and the view is closed only when a
     * callback is registered; without one, neither button responds.
     */
    private final View.OnClickListener mBtnClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_cancel) {
                if (mOnDialogClosed != null) {
                    mOnDialogClosed.onCancel();
                    WindowManagerHelper.closeWindow(getContext(), PickStoreGoldStoreDialog.this);
                }
            } else if (id == R.id.btn_ok) {
                if (mOnDialogClosed != null) {
                    mOnDialogClosed.onOk(mSelectedStore);
                    WindowManagerHelper.closeWindow(getContext(), PickStoreGoldStoreDialog.this);
                }
            }
        }
    };

    public interface OnPickStoreGoldStoreDialogClosed {
        void onOk(StoreGoldStore store);

        void onCancel();
    }

    private OnPickStoreGoldStoreDialogClosed mOnDialogClosed;

    public void setOnDialogClosed(OnPickStoreGoldStoreDialogClosed dialogClosed) {
        mOnDialogClosed = dialogClosed;
    }

    /**
     * The window fills the screen's width and half its height in pixels; for example, a display
     * 1920 pixels tall gives a window 960 pixels tall. FLAG_DIM_BEHIND is what makes the 0.5
     * dimAmount darken the content underneath. The PixelFormat.TRANSLUCENT format allows the
     * window to be transparent where the view does not draw.
     */
    public void show(Context context) {
        int windowHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
                windowHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        lp.dimAmount = 0.5f;

        WindowManagerHelper.showWindow(context, this, lp);
    }
}
