package com.jallevo.mediaoperation.dagger;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * Fragment of the app-level screens: injected when attached, its view model (scoped to the
 * fragment) is made when the host activity is created.
 */
public abstract class BaseFragment<T extends ViewModel> extends Fragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public T viewModel;

    public abstract Class<T> getViewModelClass();

    public T getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass());
    }
    /** The fragment's view; only between onCreateView and onDestroyView (androidx has it, support 28 not). */
    @android.support.annotation.NonNull
    public final android.view.View requireView() {
        android.view.View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
