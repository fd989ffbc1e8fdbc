package com.privetix.jallevo.presentation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privetix.recorder.PaiApplication;

/**
 * Base of the fragments that inject themselves: onInject runs in onCreate (the fragment fills its
 * fields there), onInjectView and afterInjectView on the view made in onCreateView.
 */
public class InjectingFragment extends BaseFragment2 {

    protected Context context;
    protected Context packageContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        packageContext = PaiApplication.getPackageContext();
        onInject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInjectView(view);
        afterInjectView(view);
    }

    public void onInject(Object componentAware) {
    }

    public void onInjectView(View containerView) {
    }

    public void afterInjectView(View containerView) {
    }
}
