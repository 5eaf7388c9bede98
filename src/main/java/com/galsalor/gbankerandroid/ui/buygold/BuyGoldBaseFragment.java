/*
 * Declares a fragment type that adds no members to BaseFragment.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import com.galsalor.gbankerandroid.ui.BaseFragment;

public class BuyGoldBaseFragment extends BaseFragment {
}
