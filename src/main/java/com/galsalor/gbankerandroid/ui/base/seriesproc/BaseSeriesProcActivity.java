/*
 * Hosts a multi-step flow whose steps are fragments, driven by events on SeriesProcEventBus. The
 * activity registers as a handler in onCreate, and in onDestroy it unregisters and closes any open
 * progress dialog. A next event asks the subclass for the fragment matching its data and swaps it
 * into the container. Show and hide events open or close a single progress dialog, and a finish
 * event closes the activity.
 */
package com.galsalor.gbankerandroid.ui.base.seriesproc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;

/**
 * 处理多个冗长的逻辑串联成UI流程
 * <p/>
 * 配合{@link SeriesProcEventBus} 用来处理上面提到的事件
 */
public abstract class BaseSeriesProcActivity<EventData> extends BaseActivity implements ISeriesEventHandler<EventData> {

    private ProgressDlgView mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bus is a process-wide singleton, so this activity receives every series event posted
        // by any fragment until it unregisters.
        SeriesProcEventBus.getInstance().registerHandler(this);
    }

    @Override
    protected void onDestroy() {
        SeriesProcEventBus.getInstance().unregisterHandler(this);
        if (mProgressDialog != null) {
            mProgressDialog.close();
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(SeriesProcEvent<EventData> event) {
        switch (event.getEventType()) {
            case SeriesProcEvent.TYPE_NEXT:
                updateFragment(event.getEventData());
                break;
            case SeriesProcEvent.TYPE_SHOW_PROGRESS:
                // Closing the old dialog first means two show events in a row do not leave an
                // unreferenced dialog on screen.
                if (mProgressDialog != null) {
                    mProgressDialog.close();
                }
                mProgressDialog = new ProgressDlgView(this);
                mProgressDialog.show();
                break;
            case SeriesProcEvent.TYPE_HIDE_PROGRESS:
                if (mProgressDialog != null) {
                    mProgressDialog.close();
                    mProgressDialog = null;
                }
                break;
            case SeriesProcEvent.TYPE_FINISH:
                finish();
                break;
            default:
                break;
        }
    }

    protected void updateFragment(EventData nextFragmentEventData) {
        Fragment nextFragment = makeFragment(nextFragmentEventData);
        // A null fragment from makeFragment leaves the current step in place.
        if (nextFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(getFragmentContainerId(), nextFragment);
            // commitAllowingStateLoss lets the swap happen even after the activity state was
            // saved, though that change may then not be restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected abstract int getFragmentContainerId();

    /**
     * 生成即将要到达的下一层的Fragment，同时用EventData传递需要传递的参数
     */
    protected abstract Fragment makeFragment(EventData nextFragmentEventData);
}
