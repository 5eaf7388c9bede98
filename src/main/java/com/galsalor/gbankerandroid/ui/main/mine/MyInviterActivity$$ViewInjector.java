/*
 * Binds the five views of MyInviterActivity's layout into its fields by id, and nulls them again
 * in reset. Each lookup is required and names the field it fills. Each cast assumes the view under
 * that id has the field's type; for example, my_inviter_rv must be a RowView. reset clears exactly
 * the fields inject sets, so the activity stops referencing those views.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.deductible.ClearableEditText;

public class MyInviterActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyInviterActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_inviter_et, "field 'mInviterEt'");
        target.mInviterEt = (ClearableEditText) view;
        view = finder.findRequiredView(source, R.id.my_inviter_confirm_btn, "field 'mInviterConfirmBtn'");
        target.mInviterConfirmBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.my_inviter_input_container, "field 'mInviterInputContainer'");
        target.mInviterInputContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.my_inviter_rv, "field 'mInviterRv'");
        target.mInviterRv = (RowView) view;
        view = finder.findRequiredView(source, R.id.my_inviter_output_container, "field 'mInviterOutputContainer'");
        target.mInviterOutputContainer = (LinearLayout) view;
    }

    public static void reset(MyInviterActivity target) {
        target.mInviterEt = null;
        target.mInviterConfirmBtn = null;
        target.mInviterInputContainer = null;
        target.mInviterRv = null;
        target.mInviterOutputContainer = null;
    }
}
