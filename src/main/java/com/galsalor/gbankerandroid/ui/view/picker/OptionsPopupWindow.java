/*
 * Builds a full-width popup in code, with a bar holding 取消 and 确定 on top of two weighted wheels,
 * each followed by a label. setPicker stores the second-level lists and the linkage flag, resets
 * the first wheel and fills the second through showOptions2. With linkage on, a change on the
 * first wheel refills the second from that row's list and keeps the second wheel's row where it
 * fits. setSelectOptions reads the linkage flag that setPicker sets, so it is meant to be called
 * after setPicker. 确定 passes both current rows to the listener and then dismisses.
 */
package com.galsalor.gbankerandroid.ui.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsalor.gbankerandroid.ui.view.picker.lib.OnWheelChangedListener;
import com.galsalor.gbankerandroid.ui.view.picker.lib.WheelAdapter;
import com.galsalor.gbankerandroid.ui.view.picker.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom popup with two linked wheels, each followed by its label, under a bar with 取消 and
 * 确定. With linkage on, the second wheel shows the list that belongs to the first wheel's row.
 * 确定 reports the rows picked and closes the popup; 取消 only closes it.
 */
public class OptionsPopupWindow extends PopupWindow {

    /**
     * Only two wheels exist, so this popup always passes 0 as options3.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final WheelView mWheelOptions1;
    private final WheelView mWheelOptions2;
    private final TextView mTvLabel1;
    private final TextView mTvLabel2;

    /**
     * Indexed by the first wheel's row. A null or empty list leaves the second wheel empty.
     */
    private ArrayList<ArrayList<String>> mOptions2Items;
    /**
     * False until setPicker runs, so setSelectOptions called earlier never links the wheels.
     */
    private boolean mLinkage;
    private OnOptionsSelectListener mOptionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        // Scales dp to pixels. For example, the 44dp bar at density 2.0 is 88 px tall.
        final float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView btnCancel = newBarButton(context, "取消", 0xFF999999);
        TextView btnSubmit = newBarButton(context, "确定", 0xFFE0A030);
        bar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty view with weight 1 takes all the width left over, which pushes 取消 to the left
        // edge and 确定 to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1.0f));
        bar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (44 * density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        mWheelOptions1 = new WheelView(context);
        mTvLabel1 = newLabel(context);
        mWheelOptions2 = new WheelView(context);
        mTvLabel2 = newLabel(context);
        // Both wheels have zero width and weight 1, so they split the width the labels leave over
        // equally.
        wheels.addView(mWheelOptions1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        wheels.addView(mTvLabel1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheels.addView(mWheelOptions2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        wheels.addView(mTvLabel2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (16 * density);
        wheels.setPadding(padding, 0, padding, 0);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mWheelOptions1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The current second row is passed as the row to keep, so moving the first wheel
                // does not reset the second wheel to row 0 when the new list is long enough.
                if (mLinkage && mOptions2Items != null) {
                    showOptions2(newValue, mWheelOptions2.getCurrentItem());
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptionsSelectListener != null) {
                    // The rows are read when the button is pressed, not when a wheel last changed.
                    mOptionsSelectListener.onOptionsSelect(mWheelOptions1.getCurrentItem(),
                            mWheelOptions2.getCurrentItem(), 0);
                }
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for a touch outside the popup to close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A focusable popup takes key events, so the back key closes it instead of going to the
        // screen below.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * The bar stretches buttons to its full height. Gravity centres the 16sp text vertically, and
     * 16dp padding widens the tap area.
     */
    private static TextView newBarButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setTextColor(0xFF333333);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return label;
    }

    /**
     * options2 holds, for each row of options1, the list the second wheel shows. Without linkage
     * the second wheel always shows the first of those lists.
     */
    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          boolean linkage) {
        mOptions2Items = options2Items;
        mLinkage = linkage;
        mWheelOptions1.setAdapter(new ListWheelAdapter(options1Items));
        // The row is reset to 0 before the second wheel is filled. With linkage, the second wheel
        // therefore shows the first list in both branches.
        mWheelOptions1.setCurrentItem(0);
        showOptions2(mLinkage ? mWheelOptions1.getCurrentItem() : 0, 0);
    }

    /**
     * Fills the second wheel from the list for first-wheel row options1 and tries to keep row
     * keep. Both indexes are clamped. With 3 lists, options1 5 picks list 2 and -1 picks list 0.
     * With a new list of 3 items, keep 4 becomes row 2.
     */
    private void showOptions2(int options1, int keep) {
        if (mOptions2Items == null || mOptions2Items.isEmpty()) {
            // A null list gives an adapter with zero items, which clears the wheel.
            mWheelOptions2.setAdapter(new ListWheelAdapter(null));
            return;
        }
        List<String> items = mOptions2Items.get(Math.max(0, Math.min(options1, mOptions2Items.size() - 1)));
        mWheelOptions2.setAdapter(new ListWheelAdapter(items));
        // The second wheel keeps its row where the new list is long enough.
        int count = items != null ? items.size() : 0;
        // For an empty or null list, count - 1 is -1, so the row becomes max(0, -1) = 0.
        mWheelOptions2.setCurrentItem(Math.max(0, Math.min(keep, count - 1)));
    }

    public void setLabels(String label1, String label2) {
        mTvLabel1.setText(label1);
        mTvLabel2.setText(label2);
    }

    /**
     * With linkage, the first wheel's row is read back after it is set, and the second wheel is
     * rebuilt from that row's list with option2 clamped into it. Without linkage, only the row of
     * the list already shown moves.
     */
    public void setSelectOptions(int option1, int option2) {
        mWheelOptions1.setCurrentItem(option1);
        if (mLinkage) {
            showOptions2(mWheelOptions1.getCurrentItem(), option2);
        } else {
            mWheelOptions2.setCurrentItem(option2);
        }
    }

    /**
     * Called by 确定 just before the popup closes. Passing null makes 确定 only close it.
     */
    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mOptionsSelectListener = listener;
    }

    /**
     * The texts of one wheel, from a list; a null list is an empty wheel.
     */
    private static class ListWheelAdapter implements WheelAdapter {
        /**
         * May be null, which every method below treats as an empty list.
         */
        private final List<String> mItems;

        ListWheelAdapter(List<String> items) {
            mItems = items;
        }

        @Override
        public int getItemsCount() {
            return mItems != null ? mItems.size() : 0;
        }

        @Override
        public String getItem(int index) {
            // An index outside the list gives null rather than an exception. WheelView's row
            // adapter turns null into empty text.
            if (mItems != null && index >= 0 && index < mItems.size()) {
                return mItems.get(index);
            }
            return null;
        }

        @Override
        public int getMaximumLength() {
            // Gives the length in chars of the longest non-null text, or 0 for a null or empty
            // list. For example, ["1", "abc", null] gives 3.
            int max = 0;
            if (mItems != null) {
                for (String item : mItems) {
                    if (item != null) {
                        max = Math.max(max, item.length());
                    }
                }
            }
            return max;
        }
    }
}
