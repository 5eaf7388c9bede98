/*
 * Shows one bank card as a fixed-height list row: bank icon, bank name, formatted card number, a
 * delete control and a link that opens a web page. Every constructor runs init, which inflates the
 * row layout, binds the child views and builds the image options once. setBankCard then fills the
 * views, and setMode chooses whether the change link stays visible. A delete click goes first to
 * an internal listener, which passes the whole row to the external listener, so the receiver can
 * call getBankCard to learn which card was hit.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class BankCardListItem extends FrameLayout {

    /**
     * Only these two values are accepted by setMode; any other value throws
     * IllegalArgumentException.
     */
    public static final int MODE_VIEW = 1;
    public static final int MODE_SELECT = 2;

    @InjectView(R.id.ibc_icon)
    ImageView mIvBankIcon;
    @InjectView(R.id.ibc_bank_name)
    TextView mTvBankName;
    @InjectView(R.id.ibc_card_desc)
    TextView mTvCardDesc;
    @InjectView(R.id.detele)
    TextView mBtnDetele;
    @InjectView(R.id.addbank_btn_change)
    TextView mTvChange;

    /**
     * Built once in init and reused by every setBankCard call on this row.
     */
    private DisplayImageOptions displayImageOptions;
    /**
     * Set through setOnDeleteClickedListener; while it is null, delete clicks are ignored.
     */
    private View.OnClickListener mOnDelClickListener;
    private BankCard mBankCard;
    private int mMode;
    Context mContext;

    public BankCardListItem(Context context) {
        super(context);
        init(context);
    }

    public BankCardListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BankCardListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Width matches the parent, and the height comes from a dimension resource;
     * AbsListView.LayoutParams is the type a ListView expects for its rows.
     */
    private void init(Context context) {
        mContext = context;
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.listview_item_height_large));
        setLayoutParams(layoutParams);

        LayoutInflater mInflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated layout becomes this FrameLayout's children, so the
        // ids exist before ButterKnife.inject binds them.
        mInflater.inflate(R.layout.item_bank_card, this, true);
        ButterKnife.inject(this);

        // Images are downsampled by a power of two, cached in memory and on disk, and show one
        // drawable while loading and another on failure.
        displayImageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_clock)
                .showImageOnFail(R.drawable.tab_notify)
                .build();

        // The button gets the fixed internal listener, so the external listener can be set or
        // replaced later without rebinding the button.
        mBtnDetele.setOnClickListener(mOnDeleteBtnClicked);
    }

    /**
     * A null card is stored, but the texts, image and link listener keep whatever they showed
     * before.
     */
    public void setBankCard(BankCard bankCard) {
        mBankCard = bankCard;
        if (bankCard != null) {
            mTvBankName.setText(mBankCard.getBankName());
            mTvCardDesc.setText(StringHelper.formatBankCardNo(bankCard.getBankCardNo()));
            String icon = mBankCard.getIconUrl();
            // A null or empty URL skips loading, so the ImageView keeps its current drawable.
            if (icon != null && icon.length() > 0) {
                // Any exception from the image loader is printed and swallowed, so the text fields
                // still show.
                try {
                    ImageLoader.getInstance().displayImage(icon, mIvBankIcon, displayImageOptions);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // A new listener replaces the old one on each call; it opens a fixed web page in
            // GalsalorWapActivity using the context stored in init.
            mTvChange.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    GalsalorWapActivity.startActivity(mContext,
                            "https://static.bank-app.example/static/html/app/replacebankcard/changecard.html");
                }
            });
        }

    }

    public BankCard getBankCard() {
        return mBankCard;
    }

    /**
     * The listener receives this row view, not the button that was clicked.
     */
    public void setOnDeleteClickedListener(View.OnClickListener onDeleteClickedListener) {
        mOnDelClickListener = onDeleteClickedListener;
    }

    /**
     * MODE_SELECT hides the change link; MODE_VIEW leaves the link's visibility as it is.
     */
    public void setMode(int mode) {
        if (mode == MODE_VIEW) {
            mMode = MODE_VIEW;
        } else if (mode == MODE_SELECT) {
            mMode = MODE_SELECT;
            mTvChange.setVisibility(View.GONE);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A disabled view delivers no clicks, so the external delete listener is not reached.
     */
    public void enableDeleteBtn(boolean enabled) {
        mBtnDetele.setEnabled(enabled);
    }

    /**
     * Passes BankCardListItem.this so the receiver can cast it and read the row's card.
     */
    private final View.OnClickListener mOnDeleteBtnClicked = new View.OnClickListener(){
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mOnDelClickListener != null) {
                mOnDelClickListener.onClick(BankCardListItem.this);
            }
        }
    };
}
