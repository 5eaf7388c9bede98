/*
 * Polls the server for the payment status of one order while a progress dialog is shown, and
 * reports the outcome through a PasswordDialogNew.OnPaySucceeded callback. onStart stores the
 * order and callback, opens the dialog and posts mRunnable. Each run cancels the previous query,
 * starts a new one whose result goes to mIsAlreadyPaymentQueryUiCallback, and reschedules itself.
 * Polling ends on status 3 or 4, when the user closes the progress dialog, or at the retry limit,
 * where a dialog lets the user view the order or wait another round.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.order.PayAlreadyPaymentBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.ref.WeakReference;

public class TimerJobHandler {
    /**
     * A process-wide instance that is null again after onDestroy, so the next getInstance binds to
     * a new context.
     */
    private static TimerJobHandler mTimerJobHandler;

    private Handler myHandler;
    // Queries the payment status every 3 seconds; after more than 5 tries asks the user what to do.
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Cancelling the previous query first keeps at most one query in flight.
            onStop();
            mCount++;
            // With no callback set, no query is sent, but the counter still advances and the
            // timeout dialog still appears.
            if (mOnPaySucceeded != null) {
                mJob = OrderStatusManager.getInstance().isAlreadyPaymentQuery(mContext.get(), orderNo, mIsAlreadyPaymentQueryUiCallback);
            }
            // The first run is immediate, and runs 1 to 5 each repost, so run 6 comes about 15
            // seconds after onStart; its query is started and then cancelled by the onStop below.
            if (mCount <= 5) {
                myHandler.postDelayed(mRunnable, 3000);
            } else {
                onStop();
                ensureProgressDlgClosed();
                mCount = 0;
                showDialog(mContext.get());
            }
        }
    };

    protected WeakReference<Context> mContext;
    protected ProgressDlgView mProgressDlg;

    private ConcurrentManager.IJob mJob;
    private String orderNo;
    private int mCount;
    private PasswordDialogNew.OnPaySucceeded mOnPaySucceeded;

    /**
     * The context argument is used only when no instance exists, so the first caller's context
     * stays in use until onDestroy.
     */
    public static TimerJobHandler getInstance(Context context) {
        if (mTimerJobHandler == null) {
            mTimerJobHandler = new TimerJobHandler(context);
        }
        return mTimerJobHandler;
    }

    private TimerJobHandler(Context context) {
        // A weak reference keeps the handler from holding the context alive, so mContext.get() may
        // return null; newProgressDlg and showDialog check for that.
        this.mContext = new WeakReference<Context>(context);
        // The no-argument Handler binds to the calling thread's Looper, so the first getInstance
        // call needs a thread that has one, and all runnables run there.
        myHandler = new Handler();
    }

    public void onStart(String orderNo, PasswordDialogNew.OnPaySucceeded onPaySucceeded) {
        this.orderNo = orderNo;
        mOnPaySucceeded = onPaySucceeded;
        newProgressDlg();
        myHandler.post(mRunnable);
    }

    public void onStop() {
        try {
            if (mJob != null) {
                mJob.cancelJob();
                mJob = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing callbacks also drops a pending rerun, so stopping between runs ends the
        // polling.
        myHandler.removeCallbacks(mRunnable);
    }

    public void onDestroy() {
        onStop();
        ensureProgressDlgClosed();
        mTimerJobHandler = null;
    }

    private void newProgressDlg() {
        ensureProgressDlgClosed();

        Context context = mContext.get();
        if (context != null) {
            mProgressDlg = new ProgressDlgView(context);
            // If the user closes the progress dialog, onDestroy tears down the whole poll.
            mProgressDlg.setProgressDlgViewClose(new ProgressDlgView.ProgressDlgViewClose() {
                @Override
                public void onCancelJob() {
                    onDestroy();
                }
            });
            mProgressDlg.show();
        }
    }

    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    private ConcurrentManager.IUiCallback<GbResponse<PayAlreadyPaymentBean>> mIsAlreadyPaymentQueryUiCallback = new ConcurrentManager.IUiCallback<GbResponse<PayAlreadyPaymentBean>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<PayAlreadyPaymentBean> gbResponse) {
            // Null or failed responses, and statuses other than 3 and 4, are ignored, so polling
            // simply goes on to the next run.
            if (gbResponse != null && gbResponse.isSucc()) {
                PayAlreadyPaymentBean payAlreadyPaymentBean = gbResponse.getParsedResult();
                if (payAlreadyPaymentBean != null) {
                    switch (payAlreadyPaymentBean.getStatus()) {
                        // Status 3 stops polling and reports success after a one-second delay;
                        // onDestroy in the delayed task then releases the rest.
                        case 3:
                            onStop();
                            if (mOnPaySucceeded != null) {
                                myHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOnPaySucceeded.onPaySucceeded(orderNo);
                                        onDestroy();
                                    }
                                }, 1000);
                            }
                            break;
                        case 4:
                            // Status 4 stops polling and shows the server's message. The progress
                            // dialog stays open until the given listener runs onDestroy and asks
                            // the callback to show the order.
                            onStop();
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    onDestroy();
                                    if (mOnPaySucceeded != null) {
                                        mOnPaySucceeded.onViewOrder(orderNo);
                                    }
                                }
                            };
                            IOSDialogHelper.show(mContext.get(), null, payAlreadyPaymentBean.getMessage(), listener, null);
                            break;
                    }
                }
            }
        }

        @Override
        public void onProgressUpdate(int percent) {
        }

        @Override
        public void onCancelled() {
        }
    };

    private void showDialog(Context context) {
        if (context == null) {
            return;
        }
        try {
            // The dialog cannot be cancelled, so the user has to choose one of its two buttons.
            new IOSAlertDialog(context).builder().setCancelable(false)
                    .setMessage("抱歉！由于银行线路繁忙，无法立即得到支付结果。我们正在尝试重新联系银行，请您耐心等待。待支付结果确认后，您可以在我的订单中查看本次交易结果。")
                    .setPositiveButton("查看订单", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            onDestroy();
                            if (mOnPaySucceeded != null) {
                                mOnPaySucceeded.onViewOrder(orderNo);
                            }
                        }
                    }).setNegativeButton("继续等待", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reopens the progress dialog and restarts polling at once; mCount was reset
                    // to 0 before this dialog appeared, so a full new round of runs follows.
                    newProgressDlg();
                    myHandler.post(mRunnable);
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
