package com.galsalor.gbankerandroid.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.ui.BaseFragment;

/**
 * 空白明细: placed for order types that have no detail page of their own, and as the placeholder
 * until a withdraw order's detail has loaded.
 */
public class EmptyFragment extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
