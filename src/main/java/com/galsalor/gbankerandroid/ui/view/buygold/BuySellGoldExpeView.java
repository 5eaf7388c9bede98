/*
 * A white, padded card that shows a money text and opens an FAQ page when its icon is tapped.
 * Every constructor goes through init, which inflates, styles and binds the views before setText
 * is used.
 */
package com.galsalor.gbankerandroid.ui.view.buygold;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BuySellGoldExpeView extends FrameLayout {
    private Context mContext;

    @InjectView(R.id.expe_icon)
    ImageView mIvIcon;

    @InjectView(R.id.expe_money)
    TextView mTvExpeMoney;

    public BuySellGoldExpeView(Context context) {
        super(context);
        init(context);
    }

    public BuySellGoldExpeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuySellGoldExpeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With attachToRoot true, the layout's views become children of this FrameLayout.
        // ButterKnife.inject(this) below can find them only after this step.
        LayoutInflater.from(context).inflate(R.layout.view_buy_sell_gold_expe, this, true);
        // The horizontal-margin dimension is used as padding on all four sides. The cast truncates
        // its float pixel value.
        int padding = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        this.setBackgroundResource(R.color.bkground_white);
        this.setPadding(padding, padding, padding, padding);
        ButterKnife.inject(this);

        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                FAQActivity.startActivity(mContext,
                        "https://static02.app-host.example/static/html/app/faq/zn.html?open=h6");
            }
        });
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the value already shown stays rather than being
        // blanked.
        if (!TextUtils.isEmpty(text)) {
            mTvExpeMoney.setText(text);
        }
    }
}
