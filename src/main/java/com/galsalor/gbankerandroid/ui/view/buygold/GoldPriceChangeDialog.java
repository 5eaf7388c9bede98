/*
 * A bottom-anchored dialog that shows a message and offers OK and Cancel, reporting the choice to
 * an optional OnDialogClosed callback. The constructor inflates the content and wires both buttons
 * to one shared listener. setMessage and setOnDialogClosed configure it. onCreate then makes the
 * window full width and content high, dims what is behind it and sets a slide-up animation.
 */
package com.galsalor.gbankerandroid.ui.view.buygold;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.OnDialogClosed;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GoldPriceChangeDialog extends Dialog {

    private Button mBtnCancel;
    private Button mBtnOk;
    private TextView mTvBuyWeight;

    private Context mContext;
    private OnDialogClosed onDialogClosed;
    /**
     * One listener serves both buttons and picks the callback by view id. The dialog is dismissed
     * after any tap, so a null callback only skips the notification, not the dismissal.
     */
    private final View.OnClickListener mBtnClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.btn_ok:
                    if (onDialogClosed != null) {
                        // onOk receives a new empty Object; no data from the dialog is passed
                        // along.
                        onDialogClosed.onOk(new Object());
                    }
                    break;
                case R.id.btn_cancel:
                    if (onDialogClosed != null) {
                        onDialogClosed.onCancel();
                    }
                    break;
                default:
                    break;
            }
            dismiss();
        }
    };

    public GoldPriceChangeDialog(final Context context) {
        super(context);
        mContext = context;
        //内容是在这里进行处理了。
        View view = getLayoutInflater().inflate(R.layout.dialog_buggold_order_price_change, null);

        mTvBuyWeight = (TextView) view.findViewById(R.id.buy_weight);
        mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtnOk = (Button) view.findViewById(R.id.btn_ok);

        mBtnCancel.setOnClickListener(mBtnClickedListener);
        mBtnOk.setOnClickListener(mBtnClickedListener);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    public void setMessage(String message) {
        mTvBuyWeight.setText(message);
    }

    public void setOnDialogClosed(OnDialogClosed onDialogClosed) {
        this.onDialogClosed = onDialogClosed;
    }

    //这个onCreate方法也是在dialog被创建的时候调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog背景半透明。
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's default padding lets the MATCH_PARENT width reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置出场动画。
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        window.setAttributes(params);
    }
}
