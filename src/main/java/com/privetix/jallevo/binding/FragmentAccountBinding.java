/*
 * Binds the fragment_account layout to a typed holder of its root ConstraintLayout and its single
 * TextView. Both inflate overloads build the view tree and end in bind, which looks the child up
 * once and stores it in a final field, so later access needs no search.
 */
package com.privetix.jallevo.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.privetix.jallevo.R;

/**
 * View binding for the fragment_account layout.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelAccount;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelAccount) {
    this.rootView = rootView;
    this.tvCancelAccount = tvCancelAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent gives the root layout params from parent, yet
    // returns the root itself rather than parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvCancelAccount";
      TextView tvCancelAccount = rootView.findViewById(R.id.tv_cancel_account);
      if (tvCancelAccount == null) {
        break missingId;
      }

      return new FragmentAccountBinding((ConstraintLayout) rootView, tvCancelAccount);
    }
    // Reached only through the break; the message carries the field name tvCancelAccount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
