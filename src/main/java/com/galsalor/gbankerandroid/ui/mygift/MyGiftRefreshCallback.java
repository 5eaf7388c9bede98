/*
 * Lets a gift list tell its host screen to refresh after a claim.
 */
package com.galsalor.gbankerandroid.ui.mygift;

public interface MyGiftRefreshCallback {
    void refreshCallback();
}
