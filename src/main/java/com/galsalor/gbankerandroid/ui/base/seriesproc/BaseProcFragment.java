/*
 * Base fragment for one step of a multi-step flow; each subclass supplies a layout, a button id
 * and a long-running query. A button click starts the query through makeQuery unless one is
 * already running. The shared uiCallback posts show-progress and hide-progress events on
 * SeriesProcEventBus so the hosting activity manages one progress dialog. When the query finishes,
 * mJob is cleared before onQueryResult receives the result, and destroying the view cancels any
 * job still stored.
 */
package com.galsalor.gbankerandroid.ui.base.seriesproc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 为了处理多个冗长操作串联成某个UI流程而不得不处理的问题：配合{@link SeriesProcEventBus} 处理事件
 */
public abstract class BaseProcFragment<QueryResult> extends BaseFragment implements View.OnClickListener {
    protected Button mButton;

    protected ConcurrentManager.IJob mJob;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        mButton = (Button) root.findViewById(getButtonId());
        mButton.setOnClickListener(this);
        onCreateViewLogic(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mJob != null) {
            mJob.cancelJob();
        }
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A non-null mJob means a query is still tracked, so repeated taps start nothing. Only
        // uiCallback's onPostExecute clears it, so the job from makeQuery has to report through
        // uiCallback.
        if (mJob == null) {
            mJob = makeQuery();
        }
    }

    protected ConcurrentManager.IUiCallback<QueryResult> uiCallback = new ConcurrentManager.IUiCallback<QueryResult>() {
        @Override
        public final void onPreExecute() {
            SeriesProcEventBus.getInstance().post(new SeriesProcEvent(SeriesProcEvent.TYPE_SHOW_PROGRESS));
        }

        @Override
        public final void onPostExecute(QueryResult result) {
            SeriesProcEventBus.getInstance().post(new SeriesProcEvent(SeriesProcEvent.TYPE_HIDE_PROGRESS));
            // This is cleared before onQueryResult runs, so a click from then on can start a fresh
            // query.
            mJob = null;
            onQueryResult(result);
        }

        @Override
        public final void onProgressUpdate(int percent) {

        }

        @Override
        public final void onCancelled() {
            SeriesProcEventBus.getInstance().post(new SeriesProcEvent(SeriesProcEvent.TYPE_HIDE_PROGRESS));
        }
    };

    protected abstract int getLayoutResId();

    protected abstract int getButtonId();

    protected abstract void onCreateViewLogic(View root);

    protected abstract ConcurrentManager.IJob makeQuery();

    protected abstract void onQueryResult(QueryResult result);
}
