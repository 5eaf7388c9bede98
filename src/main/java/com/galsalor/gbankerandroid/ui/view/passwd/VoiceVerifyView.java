/*
 * Builds a vertical white panel from the dialog_voice_verify layout that tells the user to watch
 * for an incoming call from the service number supplied by PromptInfoHelper, and shows it as its
 * own window rather than inside a parent layout. Every constructor runs the same init, so the text
 * is filled in at construction time. show() attaches the view through WindowManagerHelper and
 * close() detaches it again.
 */
package com.galsalor.gbankerandroid.ui.view.passwd;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;

import java.util.Locale;

public class VoiceVerifyView extends LinearLayout {

    private Context mContext;
    private TextView mTextView;

    public VoiceVerifyView(Context context) {
        super(context);
        init(context);
    }

    public VoiceVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceVerifyView(Context context, ProfitType type) {
        super(context);
        init(context);
    }

    public VoiceVerifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.bkground_white));
        LayoutInflater.from(context).inflate(R.layout.dialog_voice_verify, this, true);
        mTextView = (TextView) findViewById(R.id.voice_verify);
        // Locale.CHINA fixes the formatting locale. The service number prompt is read only once,
        // here, so a later change to it is not reflected until a new view is built.
        mTextView.setText(String.format(Locale.CHINA, "请留意来电：%s", PromptInfoHelper.getServiceNumberPrompt(context)));
    }

    public void show() {
        WindowManager.LayoutParams p = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                0,
                PixelFormat.TRANSLUCENT);

        p.x = 0;
        // Shifts the window down by the action bar height, so the full-width panel sits just
        // beneath the bar, anchored at the top-left corner.
        p.y = (int) getResources().getDimension(R.dimen.actionbar_height);
        p.dimAmount = 0.5f;
        p.gravity = Gravity.LEFT | Gravity.TOP;

        WindowManagerHelper.showWindow(mContext, this, p);
    }

    public void close() {
        if (getContext() != null) {
            WindowManagerHelper.closeWindow(getContext(), this);
        }
    }

}
