/*
 * Shows a wait dialog with a default, resource or string message, and hides it.
 */
package com.galsalor.gbankerandroid.base;

import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;

public interface DialogControl {
    public ProgressDlgView showWaitDialog();

    public ProgressDlgView showWaitDialog(int resid);

    public ProgressDlgView showWaitDialog(String message);

    public void hideWaitDialog();
}
