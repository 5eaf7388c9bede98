package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

import java.time.Instant;

/**
 * Gold prices (GoldPriceManager): the realtime price the app polls every 5 seconds, and the
 * market price with the platform's total gold. Both follow GoldPrice and the clock.
 */
public class PriceArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.query("server/price/query", false, this::realtimePrice);
        server.query("server/price/query/marketPrice", false, this::marketPrice);
    }

    /**
     * RealtimePriceQuery reads "realtime_price" (fen per gram) and "priceInfo" (the line under the
     * price on the home page).
     */
    private Reply realtimePrice(Call call) {
        long now = call.now();
        long price = GoldPrice.at(now);
        long close = GoldPrice.closeOfPreviousDay(now);
        JsonObject data = new JsonObject();
        data.addProperty("realtime_price", price);
        data.addProperty("priceInfo", ContentArea.changeText(price - close, "较昨日收盘"));
        data.addProperty("yesterdayClosePrice", close);
        data.addProperty("openPrice", GoldPrice.openOfDay(now));
        data.addProperty("dateTime", Instant.ofEpochMilli(now).atZone(GoldPrice.ZONE)
                .format(ContentArea.DATE_TIME));
        return Reply.ok(data);
    }

    private Reply marketPrice(Call call) {
        long now = call.now();
        JsonObject data = new JsonObject();
        data.addProperty("marketPrice", GoldPrice.marketAt(now));
        data.addProperty("totalGoldWeight", Ledger.platformGoldMg(call.state(), now));
        return Reply.ok(data);
    }
}
