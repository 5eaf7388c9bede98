/*
 * Shows a physical-gold product's detail page in a web view and walks a logged-in user through a
 * chain of server checks before the purchase dialog opens. startActivity parcels the product into
 * the intent and getBundleData unwraps it; initView and initData wire listeners and load the page
 * only when that product arrived. Both the page's own buy event and the bottom button call
 * handleBuyRealGoldProduct, which queries bank cards. The card callback queries extract-gold
 * status, and status 2 fetches the product's specs, whose callback builds BuyRealGoldDialog. Each
 * callback in the chain turns a failed response into a toast and a null one into a no-network
 * toast.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.model.real.RealGoldProductSpec;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawAuthenticationActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.realgold.BuyRealGoldDialog;
import com.galsalor.gbankerandroid.ui.view.realgold.RealGoldWebView;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * 珍惜实物产品详情页
 */
public class RealGoldActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key written by startActivity and read by getBundleData; if the two differ, the
     * product never arrives and the page loads nothing.
     */
    private static final String BUNDLE_KEY_ARG_REAL_GOLD_PRODUCT = "realGoldProduct";

    @InjectView(R.id.frag_realgold_webview) RealGoldWebView realGoldWebView;
    @InjectView(R.id.real_gold_product_buy) Button mBtnBuy;
    /**
     * Product unwrapped from the intent; it stays null when the extra is missing, and initView,
     * initData and handleBuyRealGoldProduct each check it before use.
     */
    private RealGoldProductNew mRealGoldProduct;

    /**
     * Parcels.wrap turns the product into a Parcelable so it can travel in the intent extras; the
     * caller's Context starts the activity.
     */
    public static void startActivity(Context context,RealGoldProductNew rgp){
        Intent intent = new Intent(context, RealGoldActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_REAL_GOLD_PRODUCT, Parcels.wrap(rgp));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realgold;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // A missing bundle or extra leaves mRealGoldProduct null, which disables the rest of the
        // page.
        if(bundle != null){
            Parcelable realProductParcelable = bundle.getParcelable(BUNDLE_KEY_ARG_REAL_GOLD_PRODUCT);
            if(realProductParcelable != null){
                mRealGoldProduct = (RealGoldProductNew)Parcels.unwrap(realProductParcelable);
            }
        }
    }

    @Override
    public void initView() {
        // Without a product neither buy path gets a listener and no toolbar title is set, so
        // tapping buy does nothing.
        if(mRealGoldProduct != null){
            realGoldWebView.setBuyRealGoldOnClickListener(buyRealGoldOnClickListener);
            mBtnBuy.setOnClickListener(this);
            setToolbarTitle(mRealGoldProduct.getName());
        }
    }

    @Override
    public void initData() {
        if(mRealGoldProduct != null){
            // The parameters join a query the detail URL already has with '&', otherwise start one.
            realGoldWebView.setUrl(StringUtil.appendQuery(mRealGoldProduct.getDetailUrl(), "platform=android&version=" + GalsalorApplication.getAppVersionName(this)));
        }

    }

    //购买产品点击事件
    private RealGoldWebView.BuyRealGoldOnClickListener buyRealGoldOnClickListener = new RealGoldWebView.BuyRealGoldOnClickListener() {
        @Override
        public void onClick() {
            // Buying from inside the web page takes the same path as the bottom button.
            handleBuyRealGoldProduct();
        }
    };

    //点击购买按钮之后执行的处理
    private void handleBuyRealGoldProduct() {
        // Logged-out users are sent to LoginActivity with a plain startActivity, so no result
        // comes back to this page.
        if (LoginManager.getInstance().isLoggedIn(this)) {
            if (mRealGoldProduct != null) {
                // The card query is the first step of the purchase chain; its callback decides the
                // next request.
                BankManager.getInstance().queryMybankCards(this, mUpdateBankCardsCallback);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    //获取银行卡的回调
    private final ProgressDlgUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback =
            new ProgressDlgUiCallback<GbResponse<BankCard[]>>(this) {
                @Override
                protected void processResult(GbResponse<BankCard[]> result) {
                    // At least one bank card is needed before the extract-gold status is checked.
                    // One or more cards move on to getUserExtractGoldStatus, zero cards open
                    // AddBankCardActivity, and a null array does nothing.
                    if (result != null) {
                        if (result.isSucc()) {
                            BankCard[] cards = result.getParsedResult();
                            if (cards != null) {
                                if (cards.length > 0) {
                                    BullionWithdrawManager.getInstance().getUserExtractGoldStatus(
                                            RealGoldActivity.this, new UserExtractGoldStatusUiCallback(RealGoldActivity.this));
                                } else {
                                    startActivity(new Intent(RealGoldActivity.this,
                                            AddBankCardActivity.class));
                                }
                            }
                        } else {
                            ToastHelper.showToast(RealGoldActivity.this, result);
                        }
                    } else {
                        ToastHelper.showToast(RealGoldActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * Handles a yes/no real-name check: true continues to the extract-gold status query, false
     * starts VerifyRealNameActivity for a result. onActivityResult handles request code 1281 by
     * opening BullionWithdrawAuthenticationActivity on RESULT_OK.
     */
    class UserHasRealInfoUiCallback extends ProgressDlgUiCallback<GbResponse<Boolean>> {

        private Context mContext;

        public UserHasRealInfoUiCallback(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void processResult(GbResponse<Boolean> result) {
            if (result != null) {
                if (result.isSucc()) {
                    Boolean hasRealInfo = result.getParsedResult();
                    if (hasRealInfo) {
                        BullionWithdrawManager.getInstance().getUserExtractGoldStatus(
                                RealGoldActivity.this, new UserExtractGoldStatusUiCallback(RealGoldActivity.this));
                    } else {
                        VerifyRealNameActivity.startActivityForResult(
                                RealGoldActivity.this,true);
                    }
                } else {
                    ToastHelper.showToast(RealGoldActivity.this, result);
                }
            } else {
                ToastHelper.showToast(RealGoldActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Routes on the extract-gold status the server returns. 0 (not yet authenticated) opens
     * BullionWithdrawAuthenticationActivity, 1 (authentication in progress) shows the waiting
     * dialog with the service number, 2 requests the product's specs, and any other value does
     * nothing.
     */
    class UserExtractGoldStatusUiCallback extends ProgressDlgUiCallback<GbResponse<Integer>> {

        private Context mContext;

        public UserExtractGoldStatusUiCallback(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected void processResult(GbResponse<Integer> result) {
            if (result != null) {
                if (result.isSucc()) {
                    Integer oauth = result.getParsedResult();
                    switch (oauth){
                        /**
                         * 未认证
                         */
                        case 0:
                            startActivity(new Intent(RealGoldActivity.this,
                                            BullionWithdrawAuthenticationActivity.class)
                            );
                            break;
                        /**
                         * 认证中
                         */
                        case 1:
                            showUserCetificationDoingDialog();
                            break;
                        case 2:
                            // Only this branch reaches the purchase dialog. It reads the product
                            // id from mRealGoldProduct, which handleBuyRealGoldProduct checked for
                            // null before the chain began; the field is only assigned in
                            // getBundleData.
                            RealGoldManager.getInstance().getRealGoldProductSpec(
                                    RealGoldActivity.this, mRealGoldProduct.getProductId(),
                                    mGetRealGoldProductSpecUiCallback);
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastHelper.showToast(RealGoldActivity.this, result);

                }
            } else {
                ToastHelper.showToast(RealGoldActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Last link of the chain: on success a new BuyRealGoldDialog gets the product and the spec
     * list taken straight from the response, and it can be cancelled with back or by an outside
     * tap.
     */
    private ProgressDlgUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>> mGetRealGoldProductSpecUiCallback =
            new ProgressDlgUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>>(this) {
                @Override
                protected void processResult(GbResponse<ArrayList<RealGoldProductSpec>> result) {
                    if (result != null) {
                        if (result.isSucc()) {
                            BuyRealGoldDialog buyDialog = new BuyRealGoldDialog(
                                    RealGoldActivity.this);
                            buyDialog.setProduct(mRealGoldProduct);
                            buyDialog.setSpec(result.getParsedResult());
                            buyDialog.setCancelable(true);
                            buyDialog.setCanceledOnTouchOutside(true);
                            buyDialog.show();
                        } else {
                            ToastHelper.showToast(RealGoldActivity.this, result);
                        }
                    } else {
                        ToastHelper.showToast(RealGoldActivity.this, R.string.no_network);
                    }
                }
            };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1281 is the real-name verification. On RESULT_OK the user goes straight on
        // to BullionWithdrawAuthenticationActivity. Any other result code leaves the user on this
        // page, and other request codes get only BaseActivity's handling.
        switch(requestCode){
            /**
             * 实名制认证
             */
            case 1281:
                if(resultCode == RESULT_OK){
                    startActivity(new Intent(RealGoldActivity.this, BullionWithdrawAuthenticationActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog that can't be cancelled. It tells the user that extraction waits for
     * authentication and that results come by SMS within one working day. The positive button
     * opens the dialer instead of calling; the negative one only reports the click to VdsAgent.
     */
    private void showUserCetificationDoingDialog() {
        new IOSAlertDialog(this).builder().setCancelable(false)
                .setMessage("认证完成才可提金哦，我们会在1工作日内短信反馈结果，请注意查收，" +
                        "如有问题请致电："
                        + PromptInfoHelper.getServiceNumberPrompt(this))
                .setPositiveButton(R.string.about_us_app_call, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The same PromptInfoHelper text appears in the message and follows tel:,
                        // so the number prefilled in the dialer matches the one the user read.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                + PromptInfoHelper.getServiceNumberPrompt(RealGoldActivity.this)));
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent.onClick runs first on every click, before the id is checked.
        VdsAgent.onClick(this, view);
        final int id = view.getId();
        // Only the buy button registers this activity as its listener, so a single case is
        // handled.
        switch (id){
            case R.id.real_gold_product_buy:
                handleBuyRealGoldProduct();
                break;
        }
    }
}
