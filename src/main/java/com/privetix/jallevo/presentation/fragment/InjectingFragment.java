package com.privetix.jallevo.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.injection.component.FragmentBaseComponent;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.recorder.PaiApplication;

import app.core.base.bus.CommandBus;
import app.core.base.ui.dialog.LoadingDialog;

/**
 * Base of the fragments that inject themselves: onInject runs in onCreate (the fragment fills its
 * fields there, through component), onInjectView and afterInjectView on the view made in
 * onCreateView.
 */
public class InjectingFragment extends BaseFragment2 {

    protected Context context;
    protected Context packageContext;

    /**
     * The fragment graph, built in onCreate on the activity the fragment is in; the fragment fills
     * its fields with component.inject(this) in onInject.
     */
    protected FragmentBaseComponent component;

    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        packageContext = PaiApplication.getPackageContext();
        component = FragmentBaseComponent.Lookup.create(getActivity());
        onInject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInjectView(view);
        afterInjectView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResult2(requestCode, resultCode, data);
    }

    public void onInject(Object componentAware) {
    }

    public void onInjectView(View containerView) {
    }

    public void afterInjectView(View containerView) {
    }

    /**
     * The fragment's result hook; onActivityResult hands every result on to it.
     */
    protected void onActivityResult2(int requestCode, int resultCode, Intent data) {
    }

    protected View inflateContentView(int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    public Activity getFancyActivity() {
        return getActivity();
    }

    /**
     * Shows a progress popup for a running request (the request may be null); hideLoading closes it.
     */
    public void showLoading(AbsRequest request) {
        hideLoading();
        if (getActivity() != null) {
            loadingDialog = DialogUtils.popupProgress(getActivity(), "请稍候...", false, false);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
            loadingDialog = null;
        }
    }

    /**
     * Reports a named statistics event.
     */
    protected void reportEvent(String eventId) {
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", eventId));
    }
}
