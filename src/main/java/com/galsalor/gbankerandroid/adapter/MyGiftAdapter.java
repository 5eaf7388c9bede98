/*
 * Shows gifts in item_my_gift with their gold weight, source and expiry date, and drives each
 * row's button from the gift type. Type 1 gets an enabled claim button that hands the gift to the
 * listener set through setOnListViewItemActionClickListener. Types 2 and 3 get disabled buttons
 * labelled as claimed and expired.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.OnListViewItemActionClickListener;
import com.galsalor.gbankerandroid.model.mygift.MyGift;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyGiftAdapter extends NewBaseListAdapter<MyGift> {

    /**
     * This listener is optional; when it is unset, claim taps do nothing.
     */
    private OnListViewItemActionClickListener<MyGift> onListViewItemActionClickListener;

    public void setOnListViewItemActionClickListener(OnListViewItemActionClickListener<MyGift> onDetailClickListener) {
        this.onListViewItemActionClickListener = onDetailClickListener;
    }

    public MyGiftAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_gift;
    }

    @Override
    public void showData(ViewHolder vh, final MyGift item, int position) {
        vh.setText(R.id.goldWeight, StringHelper.toG(item.getGoldWeight(), false));
        vh.setText(R.id.giftSource, item.getGiftSource());
        // The newline puts the expiry date on its own line under its label.
        vh.setText(R.id.giftExpireDate, String.format("过期时间: \n%s", item.getGiftExpireDate()));

        Button btn = (Button) vh.getView(R.id.mygift_open);
        // Any type other than 1, 2 or 3 leaves the button's text, enabled state and listener as a
        // recycled row last set them.
        switch (item.getGiftType()) {
            case 1:
                //未领取
                btn.setText("领取");
                // Type 1 calls setEnabled(true), since a recycled button may have been disabled by
                // type 2 or 3.
                btn.setEnabled(true);
                // The listener captures this row's gift, so it is set again on each bind. Types 2
                // and 3 do not replace it, but a disabled button delivers no clicks.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if(onListViewItemActionClickListener != null) {
                            onListViewItemActionClickListener.onClick(item);
                        }
                    }
                });
                break;
            case 2:
                //已领取
                btn.setText("已领取");
                btn.setEnabled(false);
                break;
            case 3:
                //已过期
                btn.setText("已过期");
                btn.setEnabled(false);
                break;
        }
    }
}
