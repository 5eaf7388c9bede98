/*
 * Binds the views of MyBanksActivity: inject looks up five required views by id in source, casts
 * each one to its field's type and stores it in the target's field, and reset clears the same five
 * fields back to null. The quoted field descriptions go to ButterKnife's finder, which uses them
 * to name the field when a required view is missing from the layout.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.swipelist.SwipeListView;

public class MyBanksActivity$$ViewInjector
{
    /**
     * Each lookup is followed by a cast, so a view under that id with a different type fails here
     * with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bank.MyBanksActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.mybanks_listview, "field 'mListViewBanks'");
        target.mListViewBanks = (SwipeListView) view;
        view = finder.findRequiredView(source, R.id.mybanks_btn_add, "field 'mBtnAddCard'");
        target.mBtnAddCard = (Button) view;
        view = finder.findRequiredView(source, R.id.mybanks_list_empty, "field 'mTvEmpty'");
        target.mTvEmpty = (TextView) view;
        view = finder.findRequiredView(source, R.id.mybanks_btn_add_container, "field 'mMybanksBtnAddContainer'");
        target.mMybanksBtnAddContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.mybankCardPrompt, "field 'mTvMybankCardPrompt'");
        target.mTvMybankCardPrompt = (AppCompatTextView) view;
    }
    
    /**
     * Nulls every field that inject set, so the activity stops holding the views.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.bank.MyBanksActivity target)
    {
        target.mListViewBanks = null;
        target.mBtnAddCard = null;
        target.mTvEmpty = null;
        target.mMybanksBtnAddContainer = null;
        target.mTvMybankCardPrompt = null;
    }
}
