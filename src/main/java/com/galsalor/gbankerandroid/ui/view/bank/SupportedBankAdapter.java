/*
 * Fills list rows with a bank's icon, name and limit text, reusing row views through a tagged
 * ViewHolder. Icons load asynchronously through the shared ImageLoader. A bank with no icon URL
 * shows a fixed drawable instead.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseListAdapter;
import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SupportedBankAdapter extends BaseListAdapter<Bank> {

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        // A recycled row is reused only if it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.item_supported_bank, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        Bank bank = getItem(position);
        // For a null item the row is returned as it is, so it keeps whatever the recycled view
        // last showed.
        if (bank != null) {
            vh.name.setText(bank.getName());
            vh.limitInfo.setText(bank.getLimitInfo());

            // 加载图片
            String icon = bank.getIcon();
            if (icon != null && icon.length() > 0) {
                try {
                    ImageLoader.getInstance().displayImage(icon, vh.icon,
                            ImageUtils.getDisplayImageOptions());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Cancelling first keeps an image still loading for the row's previous bank from
                // landing after the fallback icon is set.
                ImageLoader.getInstance().cancelDisplayTask(vh.icon);
                vh.icon.setImageResource(R.drawable.ic_clock);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.ibc_icon) ImageView icon;
        @InjectView(R.id.ibc_bank_name) TextView name;
        @InjectView(R.id.bank_info_tv) TextView limitInfo;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
