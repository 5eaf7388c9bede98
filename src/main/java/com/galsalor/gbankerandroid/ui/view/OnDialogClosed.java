/*
 * Callback for a closed dialog: onOk passes its data, onCancel nothing.
 */
package com.galsalor.gbankerandroid.ui.view;

public interface OnDialogClosed<DialogData> {

    public void onOk(DialogData data);

    public void onCancel();

}
