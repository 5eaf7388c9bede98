/*
 * A horizontal list row that shows a user protocol's name and, when tapped, opens the protocol's
 * URL in the in-app web activity. init inflates the layout into the row and binds the name view
 * before it attaches the click listener. setDate gives the row its protocol; until then, taps do
 * nothing.
 */
package com.galsalor.gbankerandroid.ui.view.userprotocol;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.userprotocol.UserProtocol;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class UserProtocolListItem extends LinearLayout {

    private UserProtocol userProtocol;

    public UserProtocolListItem(Context context) {
        super(context);
        init(context);
    }

    public UserProtocolListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserProtocolListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.item_user_protocol, this, true);
        ButterKnife.inject(this);

        // The listener field is set before any constructor body runs, so it is non-null here.
        this.setOnClickListener(mOnClickedListener);
    }

    private final View.OnClickListener mOnClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before the click is handled.
            VdsAgent.onClick(this, v);
            // Taps are ignored when no protocol is set or its URL is empty.
            if (userProtocol != null && !TextUtils.isEmpty(userProtocol.getUrl())) {
                GalsalorWapActivity.startActivity(getContext(), userProtocol.getUrl());
            }
        }
    };

    public void setDate(UserProtocol userProtocol) {
        this.userProtocol = userProtocol;
        // A null protocol clears the stored one but leaves the shown name and background as they
        // were.
        if (this.userProtocol != null) {
            mTvUserProtocolName.setText(userProtocol.getProtocolName());
            setBackgroundResource(R.drawable.listview_selector);
        }
    }


    /**
     * Filled by ButterKnife.inject in init. It is package-private so that the generated injector
     * can assign it.
     */
    @InjectView(R.id.user_protocol_name)
    TextView mTvUserProtocolName;


}
