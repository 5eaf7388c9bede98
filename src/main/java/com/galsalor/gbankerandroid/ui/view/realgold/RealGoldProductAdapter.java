/*
 * Fills one list row per RealGoldProductNew with an image loaded by Universal Image Loader, the
 * product name, its detail text and its spec name. getRealView reuses a recycled row when it
 * carries a ViewHolder tag and otherwise inflates a new row and attaches a holder. The holder's
 * views are bound by annotation injection.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseListAdapter;
import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RealGoldProductAdapter extends BaseListAdapter<RealGoldProductNew> {
    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        // A recycled view without a tag is treated like no view at all and replaced with a freshly
        // inflated row, so the cast below only sees tagged rows.
        if (view == null || view.getTag() == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not resolved
            // against the list.
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_real_gold_product, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        RealGoldProductNew item = getItem(position);
        // For a null item the recycled row keeps whatever the previous item showed.
        if (item != null) {
            // The image loads asynchronously into the holder's ImageView using the shared display
            // options from ImageUtils.
            ImageLoader.getInstance()
                    .displayImage(item.getImgUrl(), vh.imgUrl, ImageUtils.getDisplayImageOptions());

            vh.name.setText(item.getName());
            vh.detail.setText(item.getDetail());
            vh.specsName.setText(item.getSpecsName());
        }

        return view;
    }

    /**
     * Caches the row's four views so a recycled row needs no repeated lookups; it is stored as the
     * row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.gold_product_img)
        ImageView imgUrl;

        @InjectView(R.id.gold_product_name)
        TextView name;

        @InjectView(R.id.gold_product_detail)
        TextView detail;

        @InjectView(R.id.gold_product_spec)
        TextView specsName;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
