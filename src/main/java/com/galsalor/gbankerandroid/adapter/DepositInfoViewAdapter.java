/*
 * Feeds an expandable list from a DepositInfoViewList: the list's show list holds the groups, and
 * each group's own show list holds its children. setData swaps the whole list and triggers a
 * redraw. The count methods, getGroup and getChild all read through that one field, so nothing is
 * cached between calls. getGroupView titles each group and tints it by group type, while
 * getChildView rebuilds a child row's texts, icons, tag images and rate area on every bind,
 * because rows are recycled. Tag images are sized by an inner listener once they finish loading.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.DepositInfoView;
import com.galsalor.gbankerandroid.model.DepositInfoViewList;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * Expandable list adapter showing deposit info groups and their entries.
 */
public class DepositInfoViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setData is called; getGroup, getGroupCount and getChildrenCount treat null as no
     * data.
     */
    private DepositInfoViewList data;

    public DepositInfoViewAdapter(Context context) {
        this.mContext = context;
        // The inflater is taken from the context once and reused for every group and child row.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(DepositInfoViewList data) {
        this.data = data;
        // notifyDataSetChanged makes the list view ask again for counts and rows, which all read
        // the new object.
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A null child returns null instead of a row, and convertView is inflated only when no
        // recycled row is offered.
        DepositInfoView depositInfoView = getChild(groupPosition, childPosition);
        if (depositInfoView != null) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_deposit_info_view_child, parent, false);
            }
            AppCompatTextView name = (AppCompatTextView) convertView.findViewById(R.id.name);
            name.setText(depositInfoView.getName());

            AppCompatTextView document = (AppCompatTextView) convertView.findViewById(R.id.document);
            document.setText(depositInfoView.getDocument());
            // The colour is given without the hash; a value that cannot be parsed is logged and
            // the text keeps the layout's grey.
            document.setTextColor(mContext.getResources().getColor(R.color.gray_font));
            if (!StringUtil.isEmpty(depositInfoView.getColor())) {
                try {
                    document.setTextColor(Color.parseColor("#" + depositInfoView.getColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            View topView = convertView.findViewById(R.id.topView);
            // The half-transparent top view is shown only when the item has an icon URL, as are
            // the two icon views below.
            if (!StringUtil.isEmpty(depositInfoView.getIconUrl())) {
                topView.setAlpha(0.5f);
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }

            AppCompatTextView specialWord = (AppCompatTextView) convertView.findViewById(R.id.specialWord);
            specialWord.setText(depositInfoView.getSpecialWord());

            AppCompatImageView iconUrl = (AppCompatImageView) convertView.findViewById(R.id.iconUrl);
            AppCompatImageView iconUrl2 = (AppCompatImageView) convertView.findViewById(R.id.iconUrl2);
            if (!StringUtil.isEmpty(depositInfoView.getIconUrl())) {
                ImageLoader.getInstance().displayImage(depositInfoView.getIconUrl(), iconUrl,
                        ImageUtils.getDisplayImageOptions());
                // The same icon URL is loaded into both image views, and both are toggled.
                ImageLoader.getInstance().displayImage(depositInfoView.getIconUrl(), iconUrl2,
                        ImageUtils.getDisplayImageOptions());
                iconUrl.setVisibility(View.VISIBLE);
                iconUrl2.setVisibility(View.VISIBLE);
            } else {
                iconUrl.setVisibility(View.INVISIBLE);
                iconUrl2.setVisibility(View.INVISIBLE);
            }


            ViewGroup tagImgContainer = (ViewGroup) convertView.findViewById(R.id.tagImgContainer);

            // Keep the first child and drop tag images added for a previously bound item
            int viewCount = tagImgContainer.getChildCount();
            if (viewCount > 1) {
                // Removal runs from the last index down to 1, so earlier indices do not shift. For
                // example, 3 tags from the previous item leave 7 children; indices 6 to 1 are
                // removed, leaving child 0.
                for (int i = viewCount - 1; i > 0; i--) {
                    tagImgContainer.removeViewAt(i);
                }
            }
            List<String> tagImgList = depositInfoView.getTagImgUrl();
            if (null != tagImgList && tagImgList.size() > 0) {
                for (String item : tagImgList) {
                    if (!StringUtil.isEmpty(item)) {
                        // Each non-empty URL adds an image view, sized later by the loading
                        // listener, and a blank view 10 pixels wide as a spacer; empty entries add
                        // nothing.
                        AppCompatImageView imageView = new AppCompatImageView(mContext);
                        ImageLoader.getInstance().displayImage(item, imageView,
                                ImageUtils.getDisplayImageOptions(), new MySimpleImageLoadingListener(imageView));
                        tagImgContainer.addView(imageView);

                        View blank = new View(mContext);
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(10, ViewGroup.LayoutParams.MATCH_PARENT);
                        tagImgContainer.addView(blank, p);

                    }
                }
            }

            AppCompatImageView rateImg = (AppCompatImageView) convertView.findViewById(R.id.rateImg);

            AppCompatTextView rate = (AppCompatTextView) convertView.findViewById(R.id.rate);

            AppCompatTextView rateUnit = (AppCompatTextView) convertView.findViewById(R.id.rateUnit);

            ViewGroup rateContainer = (ViewGroup) convertView.findViewById(R.id.rateContainer);

            // The parent group is fetched for its group type, which the colour step below uses.
            DepositInfoView groupView = getGroup(groupPosition);
            // Rate types 1 to 4 each set their own mix of visibility; type 2 with no image URL, or
            // any other type, hides the rate views.
            switch (depositInfoView.getRateType()) {
                // Type 1 shows the rate text with an empty unit and no rate image.
                case 1:
                    rate.setText(depositInfoView.getRateText());
                    rateUnit.setText("");
                    rateImg.setVisibility(View.INVISIBLE);
                    rateUnit.setVisibility(View.VISIBLE);
                    specialWord.setVisibility(View.VISIBLE);
                    rateContainer.setVisibility(View.VISIBLE);
                    rate.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (!StringUtil.isEmpty(depositInfoView.getRateUrl())) {
                        ImageLoader.getInstance().displayImage(depositInfoView.getRateUrl(), rateImg,
                                ImageUtils.getDisplayImageOptions());
                        rateContainer.setVisibility(View.INVISIBLE);
                        rateImg.setVisibility(View.VISIBLE);
                    } else {
                        rateContainer.setVisibility(View.INVISIBLE);
                        rateImg.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Type 3 formats the numeric rate with toRmb instead of using the rate text, and
                // clears the unit.
                case 3:
                    rateContainer.setVisibility(View.VISIBLE);
                    specialWord.setVisibility(View.VISIBLE);
                    rateImg.setVisibility(View.INVISIBLE);
                    rateUnit.setVisibility(View.VISIBLE);
                    rateUnit.setText("");
                    rate.setText(StringHelper.toRmb(depositInfoView.getRate(), false));
                    rate.setVisibility(View.VISIBLE);
                    break;
                // Type 4 shows the unit, the rate text and the special word each only when it is
                // non-empty. An empty one is hidden with INVISIBLE, so the row keeps its spacing.
                case 4:
                    rateContainer.setVisibility(View.VISIBLE);
                    rateImg.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(depositInfoView.getUnit())) {
                        rateUnit.setVisibility(View.INVISIBLE);
                    } else {
                        rateUnit.setText(depositInfoView.getUnit());
                        rateUnit.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(depositInfoView.getRateText())) {
                        rate.setVisibility(View.INVISIBLE);
                    } else {
                        rate.setText(depositInfoView.getRateText());
                        rate.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(depositInfoView.getSpecialWord())) {
                        specialWord.setVisibility(View.INVISIBLE);
                    } else {
                        specialWord.setText(depositInfoView.getSpecialWord());
                        specialWord.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    rateContainer.setVisibility(View.INVISIBLE);
                    rateImg.setVisibility(View.INVISIBLE);
                    break;
            }

            // Orange comes from the parent group's type 1, and blue is chosen by the child's own
            // group type 2. In any other case this step sets no rate colour.
            if (groupView.getGroupType() == 1) {
                rate.setTextColor(Color.parseColor("#EDA835"));
                rateUnit.setTextColor(Color.parseColor("#EDA835"));
            } else if (depositInfoView.getGroupType() == 2) {
                rate.setTextColor(Color.parseColor("#6699FF"));
                rateUnit.setTextColor(Color.parseColor("#6699FF"));
            }


            View arrowhead = convertView.findViewById(R.id.arrowhead_iv);
            // The arrowhead is shown only when the child has no deposit type.
            if (StringUtil.isEmpty(depositInfoView.getDepositType())) {
                arrowhead.setVisibility(View.VISIBLE);
            } else {
                arrowhead.setVisibility(View.INVISIBLE);
            }

            View line = convertView.findViewById(R.id.line);
            // The divider is hidden under the last child of a group, for example child 2 of a
            // group of 3.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

        } else {
            return null;
        }


        return convertView;
    }

    @Override
    public DepositInfoView getChild(int groupPosition, int childPosition) {
        // With no data, getGroup returns null and this call throws, so it must only be called for
        // positions within the counts.
        return getGroup(groupPosition).getShowList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The row is inflated only when no recycled row is offered. With a null group, the
        // recycled title is left unchanged.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_deposit_info_view_group, parent, false);
        }
        TextView mTvTitle = (TextView) convertView.findViewById(R.id.title);

        DepositInfoView depositInfoView = getGroup(groupPosition);
        if (depositInfoView != null) {

            mTvTitle.setText(depositInfoView.getName());

            // The title colour follows group type 1 (orange) or 2 (blue). Other types leave the
            // colour as inflated or as last set.
            if (depositInfoView.getGroupType() == 1) {
                mTvTitle.setTextColor(Color.parseColor("#EDA835"));
            } else if (depositInfoView.getGroupType() == 2) {
                mTvTitle.setTextColor(Color.parseColor("#6699FF"));
            }

        }
        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public DepositInfoView getGroup(int groupPosition) {
        // Returns null when no data is set or the group list is empty. A position past the end
        // still throws from the list.
        return (data == null || data.getShowList().size() <= 0) ? null : data.getShowList().get(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return data != null ? data.getShowList().size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the children of one group through the group's own show list, and reports zero
        // when there is no data.
        return data != null ? data.getShowList().get(groupPosition).getShowList().size() : 0;
    }


    /**
     * Resizes a tag image view once its bitmap has loaded. One instance is created per image view,
     * so the callback knows which view to size.
     */
    class MySimpleImageLoadingListener extends SimpleImageLoadingListener {

        private ImageView imageView;

        public MySimpleImageLoadingListener(ImageView imageView) {
            super();
            this.imageView = imageView;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);

            // Scale the tag image to the item height, keeping its aspect ratio
            int bmpWidth = loadedImage.getWidth();
            int bmpHeight = loadedImage.getHeight();
            // The aspect ratio is computed with float division; for a 120 by 40 bitmap it is 3.0.
            double scale = (float) bmpWidth / (float) bmpHeight;

            int height = (int) mContext.getResources().getDimension(R.dimen.deposit_all_item_height);

            // The width is the item height times the ratio. With a height of 48 pixels and a ratio
            // of 3.0, the view becomes 144 pixels wide and 48 high, with fractions dropped by the
            // int casts.
            double imgWidth = height * scale;

            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams((int) imgWidth, (int) mContext.getResources().getDimension(R.dimen.deposit_all_item_height));
            imageView.setLayoutParams(lp);

            // postInvalidate asks for a redraw with the new size and can be called from any
            // thread.
            imageView.postInvalidate();
        }
    }

}
