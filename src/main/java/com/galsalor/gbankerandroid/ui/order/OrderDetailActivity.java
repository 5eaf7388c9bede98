/*
 * Shows the detail screen for one order by picking a detail fragment from the order's type and
 * placing it into the order_content_detail container. A caller launches it through
 * startActivityForResult with an OrderInfo wrapped as a Parceler extra. getBundleData unwraps that
 * extra and switches on getOrderType. For withdraw orders (type 4) the choice is deferred: a
 * request to OrderStatusManager returns to mConfirmFetchBullionUICallback, which swaps in a
 * fragment based on the detail's sub type.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import org.parceler.Parcels;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which the Parceler-wrapped OrderInfo travels from
     * startActivityForResult to getBundleData.
     */
    private static final String BUNDLE_KEY_ARG_ORDER_STATUS_INFO = "order_status_info";

    /**
     * Order unwrapped from the intent extra; it stays null when no extra was supplied.
     */
    private OrderInfo orderStatusInfo;

    private ConcurrentManager.IJob mJob ;

    /**
     * Receives the withdraw-order detail requested for order type 4 and replaces the placeholder
     * fragment once the sub type is known.
     */
    private final ProgressDlgUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mConfirmFetchBullionUICallback =
            new ProgressDlgUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>(this){
        @Override
        protected void processResult(GbResponse<WithDrawGoldOnLineOrderStatusDetail> gbResponse) {
          // A missing, failed or empty response returns silently, leaving the EmptyFragment placed
          // by getBundleData on screen.
          if(gbResponse==null||!gbResponse.isSucc()||gbResponse.getParsedResult()==null){
              return;
          }
            WithDrawGoldOnLineOrderStatusDetail detail = gbResponse.getParsedResult();
            // Sub type 7 gets the withdraw-gold fragment and sub type 8 the bullion fragment; any
            // other sub type changes nothing.
            if (detail.getSubType() == 7) {
                Fragment detailFragment = new WithdrawGoldOrderDetailFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.order_content_detail,detailFragment);
                transaction.commit();
            } else if (detail.getSubType() == 8) {
                Fragment detailFragment = new BullionOrderDetailFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.order_content_detail,detailFragment);
                transaction.commit();
            }
        }
    };


    /**
     * Launches the screen for a result under request code 800. A null order is simply not put into
     * the intent, so the extra is then absent.
     */
    public static void startActivityForResult(Activity context, OrderInfo orderStatusInfo) {
        Intent i = new Intent(context, OrderDetailActivity.class);
        if (orderStatusInfo != null) {
            i.putExtra(BUNDLE_KEY_ARG_ORDER_STATUS_INFO, Parcels.wrap(orderStatusInfo));
        }
        context.startActivityForResult(i, 800);
    }


    /**
     * Returns the order unwrapped in getBundleData, or null if none was unwrapped.
     */
    public OrderInfo getOrderStatusInfo() {
        return orderStatusInfo;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void getBundleData(Bundle savedInstanceState) {
        super.getBundleData(savedInstanceState);
        Intent intent = getIntent();
        if (savedInstanceState != null) {
            // The order is read from the launching intent, not from the saved state bundle.
            Parcelable parcelable = intent.getParcelableExtra(BUNDLE_KEY_ARG_ORDER_STATUS_INFO);
            if (parcelable != null) {
                orderStatusInfo = Parcels.unwrap(parcelable);
                // EmptyFragment is the fallback for any order type without a case; for type 4 it
                // stays in the container until mConfirmFetchBullionUICallback replaces it.
                Fragment detailFragment = new EmptyFragment();
                setToolbarTitle("订单详情");
                // Several types share a fragment: 1, 8 and 21 all use BuyGoldOrderDetailFragment,
                // and 9 falls through with 10 to InvestOrderDetailFragment. Types such as 11, 12
                // or 20 reach default and keep the EmptyFragment.
                switch (orderStatusInfo.getOrderType()) {
                    case 1:
                        detailFragment = new BuyGoldOrderDetailFragment();
                        break;
                    case 2:
                        detailFragment = new SellGoldOrderDetailFragment();
                        break;
                    case 3:
                        detailFragment = new StoreGoldOrderDetailFragment();
                        break;
                    case 4:
                        // the fragment is chosen once the withdraw detail has been loaded
                        OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(this,orderStatusInfo.getOrderNo(),mConfirmFetchBullionUICallback);
                        break;
                    case 5:
                        detailFragment = new RechargeOrderDetailFragment();
                        break;
                    case 6:
                        detailFragment = new WithdrawMoneyOrderDetailFragment();
                        break;
                    case 7:
                        detailFragment = new Trans2DepositGoldOrderDetailFragment();
                        break;
                    case 8:
                        detailFragment = new BuyGoldOrderDetailFragment();
                        break;
                    case 9:
                    case 10:
                        detailFragment = new InvestOrderDetailFragment();
                        break;
                    case 13:
                        detailFragment = new LotteryOrderDetailFragment();
                        break;
                    case 14:
                        detailFragment = new ApplyOrderDetailFragment();
                        break;
                    case 15:
                        detailFragment = new RedeemOrderDetailFragment();
                        break;
                    case 16:
                        detailFragment = new LoanOrderDetailFragment();
                        break;
                    case 17:
                        detailFragment = new UserPrizeInfoDetailFragment();
                        break;
                    case 18:
                        detailFragment = new ForceRedeemInvestDetailFragment();
                        break;
                    case 19:
                        detailFragment = new ForceRedeemGoldDetailFragment();
                        break;
                    case 21:
                        detailFragment = new BuyGoldOrderDetailFragment();
                        break;
                    default:
                        break;
                }
                // replace swaps out whatever fragment already sits in order_content_detail, so
                // only one detail fragment is shown.
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.order_content_detail,detailFragment);
                transaction.commit();
            }
        }

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }


    private void cancelJob() {
        if (mJob != null) {
            mJob.cancelJob();
            mJob = null;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        cancelJob();
    }
}
