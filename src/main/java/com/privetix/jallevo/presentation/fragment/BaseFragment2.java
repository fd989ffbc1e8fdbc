package com.privetix.jallevo.presentation.fragment;

import android.app.Fragment;

import app.dialog.api.ViewDialogBuilder;

import javax.inject.Inject;

/**
 * Base of the app's fragments: holds the alert builder of the activity they are in.
 */
public class BaseFragment2 extends Fragment {

    @Inject
    public ViewDialogBuilder alertBuilder;
}
