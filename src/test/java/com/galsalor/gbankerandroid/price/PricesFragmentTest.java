package com.galsalor.gbankerandroid.price;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.PriceChartArea;
import com.galsalor.gbankerandroid.ui.main.fragment.PricesFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The price chart fragment keeps the chart page as a zip from the server and shows the unpacked
 * copy; nothing in the app shows the fragment, so the test hosts it on a bare activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PricesFragmentTest {

    @Before
    public void setUp() {
        String base = AppDriver.backend().getBaseUrl();
        System.setProperty("gbanker.priceUrl", base + "app/price");
        System.setProperty("gbanker.priceZipUrl", base + "app/price-zip");
        PriceSupport.freezeClock();
    }

    @After
    public void tearDown() {
        PriceSupport.releaseClock();
    }

    @Test
    public void chartPageIsFetchedAsAZipKeptAndRenewedOnANewDay() throws Exception {
        File cache = AppDriver.context().getCacheDir();
        File index = new File(cache, "priceCacheUpZip/index.html");
        File zipDir = new File(cache, "priceCacheZip");
        String today = PriceChartArea.packageName(PriceSupport.state().now());

        WebView chart = show();
        AppDriver.waitUntil("the unpacked page", () -> ("file://" + index.getPath()).equals(shadowOf(chart).getLastLoadedUrl()), 20000);
        assertTrue(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8).contains("近30日金价走势"));
        assertArrayEquals(new String[] {today}, zipDir.list());

        // Opened again the same day: the kept page shows at once and the server sends nothing new.
        long kept = new File(zipDir, today).lastModified();
        WebView again = show();
        assertEquals("file://" + index.getPath(), shadowOf(again).getLastLoadedUrl());
        AppDriver.idle(1500);
        assertArrayEquals(new String[] {today}, zipDir.list());
        assertEquals(kept, new File(zipDir, today).lastModified());

        // The next day the server has a new package, which replaces the old one.
        PriceSupport.state().setNow(PriceSupport.state().now() + 24 * 3600 * 1000L);
        String tomorrow = PriceChartArea.packageName(PriceSupport.state().now());
        show();
        AppDriver.waitUntil("the new package", () -> {
            String[] names = zipDir.list();
            return names != null && names.length == 1 && names[0].equals(tomorrow);
        }, 20000);
    }

    private static WebView show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PricesFragment fragment = new PricesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (WebView) fragment.getView().findViewById(R.id.frag_price_webview);
    }
}
