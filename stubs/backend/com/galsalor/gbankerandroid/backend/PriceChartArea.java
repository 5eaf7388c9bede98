package com.galsalor.gbankerandroid.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The price chart page (AppConsts.PriceChartView, PricesFragment) on the GET side:
 *   app/price?platform=&version=        the chart page itself
 *   app/price-zip?last=&platform=&...   the page packed as a zip, for the app to keep and show
 *                                       offline: a 302 to app/price-zip/price-<day>.zip when the
 *                                       app's "last" package is not today's, else 304
 *   app/price-zip/<name>                that package: index.html
 * The page charts the closing prices of the 30 China days before today, so it changes once a day
 * and the package is named by the day.
 */
public class PriceChartArea implements Area {

    private static final int DAYS = 30;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Override
    public void register(BackendServer server) {
        server.get("app/price", this::page);
        server.get("app/price-zip", this::zip);
    }

    /** The name of today's package, e.g. "price-20261218.zip". */
    public static String packageName(long now) {
        return "price-" + today(now).format(DAY) + ".zip";
    }

    private BackendServer.GetReply page(BackendServer server, String rest, Map<String, String> q) {
        if (!rest.isEmpty()) {
            return null;
        }
        return BackendServer.GetReply.html(chartHtml(server.getState().now()));
    }

    private BackendServer.GetReply zip(BackendServer server, String rest, Map<String, String> q) {
        long now = server.getState().now();
        String name = packageName(now);
        if (rest.isEmpty()) {
            if (name.equals(q.get("last"))) {
                return new BackendServer.GetReply(304, "text/plain;charset=UTF-8", new byte[0]);
            }
            return BackendServer.GetReply.redirect(server.getBaseUrl() + "app/price-zip/" + name);
        }
        if (!rest.equals(name)) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(chartHtml(now).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new BackendServer.GetReply(200, "application/zip", bytes.toByteArray());
    }

    /** A page with the daily closes as an SVG line and a table, newest first. */
    static String chartHtml(long now) {
        LocalDate today = today(now);
        long[] closes = new long[DAYS];
        long min = Long.MAX_VALUE;
        long max = Long.MIN_VALUE;
        for (int i = 0; i < DAYS; i++) {
            LocalDate day = today.minusDays(DAYS - i);
            closes[i] = GoldPrice.closeOfPreviousDay(
                    day.plusDays(1).atStartOfDay(GoldPrice.ZONE).toInstant().toEpochMilli());
            min = Math.min(min, closes[i]);
            max = Math.max(max, closes[i]);
        }
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < DAYS; i++) {
            long x = i * 300L / (DAYS - 1);
            long y = max == min ? 60 : 110 - (closes[i] - min) * 100 / (max - min);
            points.append(x).append(',').append(y).append(' ');
        }
        StringBuilder rows = new StringBuilder();
        for (int i = DAYS - 1; i >= 0; i--) {
            rows.append("<tr><td>").append(today.minusDays(DAYS - i)).append("</td><td>")
                    .append(Ledger.yuan(closes[i])).append("</td></tr>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>金价走势</title><style>body{font-family:sans-serif;margin:16px}"
                + "polyline{fill:none;stroke:#D59A3D;stroke-width:2}</style></head><body>"
                + "<h1>近" + DAYS + "日金价走势</h1>"
                + "<p>最高 " + Ledger.yuan(max) + " 元/克，最低 " + Ledger.yuan(min) + " 元/克</p>"
                + "<svg viewBox=\"0 0 300 120\" width=\"100%\"><polyline points=\"" + points.toString().trim()
                + "\"/></svg><table>" + rows + "</table></body></html>";
    }

    private static LocalDate today(long now) {
        return Instant.ofEpochMilli(now).atZone(GoldPrice.ZONE).toLocalDate();
    }
}
