/*
 * Base type for the property pager's tabs; each supplies its title and its sort index.
 */
package com.galsalor.gbankerandroid.ui.myproperty;

import com.galsalor.gbankerandroid.ui.BaseFragment;

public abstract class MyPropertyFragment extends BaseFragment {
    protected abstract String getTabName();

    protected abstract int getTabIndex();
}
