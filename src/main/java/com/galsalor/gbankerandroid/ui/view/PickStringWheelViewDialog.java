/*
 * Shows a string picker as a half-screen window: a wheel of strings with Cancel and OK buttons,
 * added and removed through WindowManagerHelper. Callers create it, load the strings with
 * setEntities, register an OnPickStringDialogClosed, then call show. Each wheel change stores the
 * string at the wheel's current item in mCurrentEntity, and OK hands that string to onOk. show
 * sets the isShowing flag; close and either button clear it, and setIsShowing can also change it
 * from outside.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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
import com.galsalor.gbankerandroid.ui.view.wheel.AbstractWheelTextAdapter;
import com.galsalor.gbankerandroid.ui.view.wheel.OnWheelChangedListener;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PickStringWheelViewDialog extends LinearLayout {
    /**
     * The index selected, and read back, whenever new entities are loaded, so the first string is
     * preselected.
     */
    private static final int DEFAULT_ITEM = 0;

    @InjectView(R.id.wheelview)
    WheelView mWheelView;

    @InjectView(R.id.btn_cancel)
    Button mBtnCancel;

    @InjectView(R.id.btn_ok)
    Button mBtnOk;

    private StringWheelViewAdapter mWheelViewAdapter;

    /**
     * The string under the wheel's current item, kept in step by setEntities and
     * WheelChangedListener. This is what OK passes to onOk, and it is null for an empty list.
     */
    private String mCurrentEntity;

    private OnPickStringDialogClosed mOnDialogClosed;
    /**
     * Only this class and its callers keep this flag; the window itself is never queried for it.
     */
    boolean isShowing=false;
    public PickStringWheelViewDialog(Context context) {
        super(context);
        init(context);
    }

    public PickStringWheelViewDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickStringWheelViewDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    public boolean isShowing(){
        return isShowing;
    }
    public void setIsShowing(boolean isShowing){
        this.isShowing=isShowing;
    }

    /**
     * Runs from every constructor. The layout must be inflated into this view before
     * ButterKnife.inject, or the three fields would find no views. The change listener and 15
     * visible rows are set once here; the strings arrive later through setEntities.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.bkground_gray));
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_pick_string_wheelview_dlg, this, true);

        ButterKnife.inject(this);

        mWheelView.addChangingListener(new WheelChangedListener());
        mWheelView.setVisibleItems(15);

        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);

    }
    /**
     * Both buttons share this listener, which switches on view id. Each branch does nothing unless
     * an OnPickStringDialogClosed is registered. When one is, the branch clears isShowing,
     * notifies the listener, then removes the window.
     */
    private final View.OnClickListener mBtnClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to VdsAgent before handling it.
            VdsAgent.onClick(this, v);
            final int vid =  v.getId();
            switch (vid) {
                case R.id.btn_cancel:
                    if (mOnDialogClosed != null) {
                    isShowing=false;
                        mOnDialogClosed.onCancel();
                        WindowManagerHelper.closeWindow(getContext(), PickStringWheelViewDialog.this);
                    }
                    break;
                case R.id.btn_ok:
                    if (mOnDialogClosed != null) {
                        isShowing=false;
                        mOnDialogClosed.onOk(mCurrentEntity);
                       WindowManagerHelper.closeWindow(getContext(), PickStringWheelViewDialog.this);
                    }
                    break;
            }
        }
    };

    public void setOnDialogClosed(OnPickStringDialogClosed dialogClosed) {
        mOnDialogClosed = dialogClosed;
    }

    /**
     * Builds a new adapter instead of updating the old one, and resets the wheel to DEFAULT_ITEM.
     * mCurrentEntity is read straight from the adapter so it does not depend on the listener:
     * {"A","B"} gives "A", and an empty array gives null.
     */
    public void setEntities(String[] entities) {
        mWheelViewAdapter = new StringWheelViewAdapter(getContext(), entities);
        mWheelView.setViewAdapter(mWheelViewAdapter);

        mWheelView.setCurrentItem(DEFAULT_ITEM);
        mCurrentEntity = mWheelViewAdapter.getStringEntity(DEFAULT_ITEM);
    }

    /**
     * The window spans the full width and half the display height, so a 1920 px tall display gives
     * h = 960. The content behind it is dimmed to 50%, and the window has a translucent pixel
     * format.
     */
    public void show(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final int h = dm.heightPixels / 2;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, h,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        params.dimAmount = 0.5f;
        WindowManagerHelper.showWindow(context, this, params);
        isShowing=true;
    }

    /**
     * With no context the window removal is skipped, but isShowing is still cleared.
     */
    public void close() {
        if (getContext() != null) {
            WindowManagerHelper.closeWindow(getContext(), this);
        }
        isShowing=false;
    }

    class WheelChangedListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Ignores changes from any other wheel. It reads getCurrentItem instead of newValue,
            // so the stored string follows whatever the wheel reports as current.
            if (wheel == mWheelView) {
                int pCurrent = mWheelView.getCurrentItem();
                mCurrentEntity = mWheelViewAdapter.getStringEntity(pCurrent);
            }
        }
    }

    /**
     * Wheel adapter over a plain string array. getStringEntity and getItemText return null for any
     * position outside the array.
     */
    class StringWheelViewAdapter extends AbstractWheelTextAdapter {
        String[] entities;
        Context mContext;

        public StringWheelViewAdapter(Context context,String[] entities) {
            super(context);
            this.entities = entities;
            mContext = context;
        }

        public String getStringEntity(int pos) {
            return (pos >= 0 && pos < entities.length) ? entities[pos] : null;
        }
        
        /**
         * Linear search by equals. When nothing matches it returns 0, so a miss selects the first
         * entry and no error is signalled.
         */
        public int getIndex(String cardId){
        	for(int i=0; i<entities.length; i++){
        		String eId = entities[i];
        		if(eId.equals(cardId)){
        			return i;
        		}
        	}
        	return 0;
        }

        /**
         * Swaps the array and notifies listeners, so the wheel redraws without a new adapter.
         */
        public void setData(String[] data) {
            entities = data;
            notifyDataChangedEvent();
        }

        @Override
        public CharSequence getItemText(int index) {
            return (index >= 0 && index < entities.length) ? entities[index] : null;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = null;
            final int count = getItemsCount();
            if (index >= 0 && index < count) {
                if (convertView == null) {
                    view = new TextView(mContext);
                } else {
                    view = convertView;
                }
                TextView textView = (TextView) view;
                if (null != textView) {
                    CharSequence text = getItemText(index);
                    if (null == text) {
                        text = "";
                    }
                    textView.setText(text);
                    if (itemResourceId == -1) {
                        configureTextView(textView);
                    }
                }
                view.setTag(entities[index]);
            }
            return view;
        }

        @Override
        public int getItemsCount() {
            // A null array counts as zero items.
            return (null == entities) ? 0 : entities.length;
        }
    }

    /**
     * onOk receives the selected string, or null for an empty list; onCancel receives nothing.
     */
    public interface OnPickStringDialogClosed {
        void onOk(String entity);

        void onCancel();
    }
}
