package com.galsalor.gbankerandroid;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow adds each tab's indicator to the TabHost itself, over the
 * content, and selects no tab; these empty shadows take its place so that the real TabHost runs,
 * as on a device, for the pictures of the start (StartApp).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Its tab spec keeps the real indicator and content too. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
