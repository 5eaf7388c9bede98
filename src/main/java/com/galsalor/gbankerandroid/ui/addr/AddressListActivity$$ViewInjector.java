/*
 * Binds three views of the address list screen to the fields of an AddressListActivity and clears
 * them again. inject looks up each required view by its id in the source and casts it to the
 * field's type. reset nulls the same three fields so the activity stops holding the views.
 */
package com.galsalor.gbankerandroid.ui.addr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.swipelist.SwipeListView;

public class AddressListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.addr.AddressListActivity target, Object source) {
        View view;
                // The third argument names the field, so a lookup that finds no view with this id
                // can report which field it was for.
                view = finder.findRequiredView(source, R.id.addr_listview, "field 'mListViewAddres'");
        target.mListViewAddres = (SwipeListView) view;
                view = finder.findRequiredView(source, R.id.addr_new, "field 'mNewAddrBtn'");
        target.mNewAddrBtn = (Button) view;
                view = finder.findRequiredView(source, R.id.addr_list_empty, "field 'mTvEmpty'");
        target.mTvEmpty = (TextView) view;
           }

    public static void reset(com.galsalor.gbankerandroid.ui.addr.AddressListActivity target) {
        target.mListViewAddres = null;
        target.mNewAddrBtn = null;
        target.mTvEmpty = null;
     }
}
