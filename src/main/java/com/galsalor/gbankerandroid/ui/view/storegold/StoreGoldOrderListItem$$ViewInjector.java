/*
 * Binds the three TextView fields of StoreGoldOrderListItem to views found by id in a source, and
 * clears them again; the item's init reaches inject through ButterKnife.inject, with the item
 * itself as the source.
 */
package com.galsalor.gbankerandroid.ui.view.storegold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class StoreGoldOrderListItem$$ViewInjector
{
    /**
     * Each lookup is required, so a missing id fails with the quoted field name in the message
     * rather than leaving a null field.
     */
    public static void inject(ButterKnife.Finder finder, StoreGoldOrderListItem target, Object source)
    {
        View storeNameView = finder.findRequiredView(source, R.id.store_gold_order_store_name, "field 'mTvStoreName'");
        target.mTvStoreName = ((TextView)storeNameView);
        View bookDateView = finder.findRequiredView(source, R.id.store_gold_order_book_date, "field 'mTvBookDate'");
        target.mTvBookDate = ((TextView)bookDateView);
        View statusView = finder.findRequiredView(source, R.id.store_gold_order_status, "field 'mTvStatus'");
        target.mTvStatus = ((TextView)statusView);
    }

    public static void reset(StoreGoldOrderListItem target)
    {
        target.mTvStoreName = null;
        target.mTvBookDate = null;
        target.mTvStatus = null;
    }
}
