/*
 * Stand-in for the BannerLayout library's BannerRound: where the page dots and the title sit along
 * the bottom of the banner.
 */
package com.bannerlayout.widget;

public final class BannerRound {

    private BannerRound() {
    }

    public enum BANNER_ROUND_POSITION {
        LEFT, CENTERED, RIGHT
    }

    public enum BANNER_TITLE_POSITION {
        LEFT, CENTERED, RIGHT
    }
}
