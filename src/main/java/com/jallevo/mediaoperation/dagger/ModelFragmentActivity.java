package com.jallevo.mediaoperation.dagger;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import javax.inject.Inject;

/**
 * A HasFragmentActivity with a view model of its own, made from the app-level factory.
 */
public abstract class ModelFragmentActivity<T extends ViewModel> extends HasFragmentActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public T viewModel;

    public abstract Class<T> getViewModelClass();

    public T getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass());
    }
}
