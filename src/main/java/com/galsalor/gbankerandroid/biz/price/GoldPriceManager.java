/*
 * Polls the realtime gold price every five seconds on a daemon timer and announces each positive
 * result through a local broadcast, and also runs one-off price and market-price queries. The
 * timer thread only posts a message. The handler then submits queryPricePerG through
 * ConcurrentManager, whose UpdatePriceUiCallback sends the GOLD_PRICE_CHANGED intent with the
 * cents-per-gram value under "keyPrice". The singleton shares state in isRuning and
 * mUpdatePriceTimer: startPriceMonitoring does nothing while isRuning is true, so
 * stopPriceMonitoring must run before polling can be restarted.
 */
package com.galsalor.gbankerandroid.biz.price;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.model.price.MarketPrice;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.MarketPriceQuery;
import com.galsalor.gbankerandroid.network.queryer.RealtimePriceQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.Timer;
import java.util.TimerTask;

public class GoldPriceManager {

    /**
     * Holder idiom: the instance is built on the first getInstance call, through class
     * initialization, which the JVM performs once.
     */
    private static class InstanceHolder {
        public static GoldPriceManager sInstance = new GoldPriceManager();
    }

    private static final int WHAT_START_UPDATE_PRICE = 100;

    public static GoldPriceManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Set true by startPriceMonitoring and false by stopPriceMonitoring. It can also be written
     * from outside through setIsRuning, which decides whether the next start call schedules a
     * timer.
     */
    private boolean isRuning = false;

    private Timer mUpdatePriceTimer;

    /**
     * Created with no explicit Looper, so it binds to the looper of the thread that first builds
     * the singleton; timer ticks move onto that thread here before a query is submitted.
     */
    private final Handler mUpdatePriceHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_START_UPDATE_PRICE: {
                    // The context is the one captured when monitoring started, and a null one
                    // skips this tick.
                    Context context = (Context)msg.obj;
                    if (null != context) {
                        getInstance().queryPricePerG(context, new UpdatePriceUiCallback(context));
                    }
                }
                break;
                default:
                    break;
            }

        }
    };

    private GoldPriceManager(){
    }


    /**
     * Runs the realtime price request in onBusinessLogicAsync and hands the parsed bean, or null,
     * to the given UI callback, returning the job that ConcurrentManager submitted.
     */
    public ConcurrentManager.IJob queryPricePerG(final Context context, ConcurrentManager.IUiCallback<GoldPriceBean> uiConcurrentCallback) {

        ConcurrentManager.IBizCallback<GoldPriceBean> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GoldPriceBean>() {
                    @Override
                    public GoldPriceBean onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        GoldPriceBean ret = null;
                        RealtimePriceQuery queryer = new RealtimePriceQuery(context);
                        GbResponse<GoldPriceBean> resp = queryer.makeRequest(context);

                        if (null != resp) {
                            // "0002": user session is no longer valid
                            if (resp.getCode().equals("0002")) {

                                // Logout happens inside the background work, before any parsed
                                // result is returned.
                                LoginManager.getInstance().logout(context);
                            }
                            // A null response, or one without a parsed result, leaves ret null, so
                            // the UI callback receives null.
                            if(null != resp.getParsedResult()){
                                ret = resp.getParsedResult();
                            }
                        }
                        return ret;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public boolean isRuning() {
        return isRuning;
    }

    public void setIsRuning(boolean isRuning) {
        this.isRuning = isRuning;
    }

    public void startPriceMonitoring(final Context context){
        if(!isRuning){
            // A leftover timer from an earlier run (isRuning false but the timer kept) is
            // cancelled, so two timers never post ticks together.
            if (null != mUpdatePriceTimer) {

                stopPriceMonitoring();

                mUpdatePriceTimer = null;
            }

            // The daemon timer does not keep the process alive. The first tick fires at once
            // (delay 0), then every 5000 ms at a fixed rate.
            mUpdatePriceTimer = new Timer("GoldPriceUpdater", true);

            mUpdatePriceTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The task only posts the captured context to the handler; the network work
                    // goes through ConcurrentManager from handleMessage.
                    Message msg = mUpdatePriceHandler.obtainMessage(WHAT_START_UPDATE_PRICE, context);
                    mUpdatePriceHandler.sendMessage(msg);
                }
            }, 0, 5000);

            isRuning = true;
        }
    }

    public UpdatePriceUiCallback getUpdatePriceUiCallback(Context context) {
        return new UpdatePriceUiCallback(context);
    }

    /**
     * cancel stops future ticks, purge drops cancelled tasks, and removeMessages discards ticks
     * already queued but not yet handled. The timer reference is kept, and the next start replaces
     * it.
     */
    public void stopPriceMonitoring(){
        isRuning = false;
        if(null != mUpdatePriceTimer){
            mUpdatePriceTimer.cancel();
            mUpdatePriceTimer.purge();
            mUpdatePriceHandler.removeMessages(WHAT_START_UPDATE_PRICE);
        }
    }

    public long getGoldPriceFromCache(Context context) {
        return GoldPriceCache.getGoldPrice(context);
    }


    /**
     * As an inner, non-static class, each instance holds the manager as well as the context used
     * for the broadcast.
     */
    public class UpdatePriceUiCallback extends
            ConcurrentManager.IUiCallback<GoldPriceBean> {

        private Context mContext;

        public UpdatePriceUiCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onPreExecute() {
        }
        @Override
        public void onPostExecute(GoldPriceBean goldPriceBean) {
            // Null beans and prices of 0 or less send no broadcast, so listeners only hear
            // positive prices.
            if (null != goldPriceBean && goldPriceBean.getCentsPerG() > 0) {
                long goldPrice = goldPriceBean.getCentsPerG();

                Intent intent = new Intent("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED");
                intent.putExtra("keyPrice", goldPrice);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }

        @Override
        public void onProgressUpdate(int percent) {
            // not used
        }

        @Override
        public void onCancelled() {
        }
    }

    /**
     * Triggers one immediate query outside the timer cycle, using the same broadcast callback. A
     * null context does nothing.
     */
    public void forceRefreshPriceNow(Context context) {
        if(null != context){
            getInstance()
                    .queryPricePerG(context, new GoldPriceManager.UpdatePriceUiCallback(context));
        }
    }

    /**
     * Unlike queryPricePerG, this passes the whole GbResponse to the UI callback without checking
     * its code or result.
     */
    public ConcurrentManager.IJob queryMarketPrice(final Context context,
                                 ConcurrentManager.IUiCallback<GbResponse<MarketPrice>> uiConcurrentCallback) {

        ConcurrentManager.IBizCallback<GbResponse<MarketPrice>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<MarketPrice>>() {

                    @Override
                    public GbResponse<MarketPrice> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {

                        MarketPriceQuery queryer = new MarketPriceQuery(context);
                        GbResponse<MarketPrice> resp = queryer.makeRequest(context);

                        return resp;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }
}
