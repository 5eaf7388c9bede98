/*
 * Shows a real-gold product's detail page in a web view and starts the purchase from it.
 * startActivity wraps the product with Parceler and puts it in the intent. onCreate binds the
 * views and unwraps the product in parseIntent. Only when a product arrived does it load the
 * detail URL, set the title, and hook up the buy button and the web view's buy callback. Both of
 * those lead to handleBuyRealGoldProduct, which sends logged-out users to LoginActivity and
 * otherwise requests the product's specs. The spec callback opens BuyRealGoldDialog with the
 * product and the returned specs, or shows a toast.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.model.real.RealGoldProductSpec;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.view.actionbar.ActionBarNormal;
import com.galsalor.gbankerandroid.ui.view.realgold.BuyRealGoldDialog;
import com.galsalor.gbankerandroid.ui.view.realgold.RealGoldWebView;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.galsalor.gbankerandroid.util.StringUtil;

import java.util.ArrayList;

import org.parceler.Parcels;

public class RealGoldActivityNew extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.frag_realgold_webview)
    RealGoldWebView realGoldWebView;

    @InjectView(R.id.real_gold_product_buy)
    Button mBtnBuy;

    @InjectView(R.id.action_bar_normal)
    ActionBarNormal actionBarNormal;

    /**
     * Extra key written by startActivity and read by parseIntent; the two must agree for the
     * product to arrive.
     */
    private static final String BUNDLE_KEY_ARG_REAL_GOLD_PRODUCT = "realGoldProduct";

    /**
     * Stays null when the intent carries no product; onCreate then wires no buy handlers, and
     * handleBuyRealGoldProduct skips the spec request.
     */
    private RealGoldProductNew mRealGoldProduct;

    /**
     * Registered on the web view in onCreate; whenever the web view invokes it, the same login
     * check and spec request run as for the buy button.
     */
    private RealGoldWebView.BuyRealGoldOnClickListener buyRealGoldOnClickListener = new RealGoldWebView.BuyRealGoldOnClickListener() {
        @Override
        public void onClick() {
            handleBuyRealGoldProduct();
        }
    };

    private ProgressDlgUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>> mGetRealGoldProductSpecUiCallback =
            new ProgressDlgUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>>(this) {
                @Override
                protected void processResult(GbResponse<ArrayList<RealGoldProductSpec>> response) {
                    // A null response is reported as no network, and an unsuccessful one is shown
                    // through ToastHelper with the response itself.
                    if (response != null) {
                        if (response.isSucc()) {
                            // A new dialog is built for each successful response, so every buy
                            // shows freshly requested specs; it can be dismissed with back or by
                            // touching outside.
                            BuyRealGoldDialog buyRealGoldDialog = new BuyRealGoldDialog(RealGoldActivityNew.this);
                            buyRealGoldDialog.setProduct(mRealGoldProduct);
                            buyRealGoldDialog.setSpec(response.getParsedResult());
                            buyRealGoldDialog.setCancelable(true);
                            buyRealGoldDialog.setCanceledOnTouchOutside(true);
                            buyRealGoldDialog.show();
                        } else {
                            ToastHelper.showToast(RealGoldActivityNew.this, response);
                        }
                    } else {
                        ToastHelper.showToast(RealGoldActivityNew.this, R.string.no_network);
                    }
                }
            };

    public static void startActivity(Context context, RealGoldProductNew realGoldProduct) {
        Intent intent = new Intent(context, RealGoldActivityNew.class);
        intent.putExtra(BUNDLE_KEY_ARG_REAL_GOLD_PRODUCT, Parcels.wrap(realGoldProduct));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realgold);
        ButterKnife.inject(this);

        // parseIntent must run before the null check below, which decides whether anything is
        // wired up.
        parseIntent();
        if (mRealGoldProduct != null) {
            realGoldWebView.setBuyRealGoldOnClickListener(buyRealGoldOnClickListener);
            // Platform and version join a query the detail URL already has with '&', otherwise
            // start one.
            realGoldWebView.setUrl(StringUtil.appendQuery(mRealGoldProduct.getDetailUrl(), "platform=android&version=" + GalsalorApplication.getAppVersionName(this)));
            mBtnBuy.setOnClickListener(this);
            actionBarNormal.setTitle(mRealGoldProduct.getName());
        }
    }

    private void handleBuyRealGoldProduct() {
        // The login state is checked on each tap rather than once in onCreate, so it reflects a
        // login made after this page opened.
        if (LoginManager.getInstance().isLoggedIn(this)) {
            if (mRealGoldProduct != null) {
                // Only the product id is sent; the dialog later gets the whole product from
                // mRealGoldProduct.
                RealGoldManager.getInstance().getRealGoldProductSpec(this, mRealGoldProduct.getProductId(), mGetRealGoldProductSpecUiCallback);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.real_gold_product_buy) {
            handleBuyRealGoldProduct();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Without an intent or the extra, mRealGoldProduct keeps its current value, which is null
        // on a fresh instance.
        if (intent != null) {
            Parcelable parcelable = intent.getParcelableExtra(BUNDLE_KEY_ARG_REAL_GOLD_PRODUCT);
            if (parcelable != null) {
                mRealGoldProduct = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
