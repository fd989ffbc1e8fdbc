/*
 * Binds the dailog_logout_account layout: a ConstraintLayout root plus a button container and two
 * text views. inflate creates the tree, attaching it to a parent only on request. bind looks up
 * the three children by ID, building the holder when all exist and otherwise throwing with the
 * first missing field name.
 */
package com.privetix.jallevo.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.privetix.jallevo.R;

public final class DialogLogoutAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLogout;

  private DialogLogoutAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llButtonContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.llButtonContainer = llButtonContainer;
    this.tvCancel = tvCancel;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent exists yet, so the root is inflated without container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params
    // and addView attaches instead. This means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dailog_logout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutAccountBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    String missingId;
    missingId: {
      LinearLayout llButtonContainer = rootView.findViewById(R.id.ll_button_container);
      if (llButtonContainer == null) {
        missingId = "llButtonContainer";
        break missingId;
      }
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }
      TextView tvLogout = rootView.findViewById(R.id.tv_logout);
      if (tvLogout == null) {
        missingId = "tvLogout";
        break missingId;
      }
      // The root cast needs a ConstraintLayout at the top of the bound tree. tvCancel and tvLogout
      // are found by ID wherever they sit beneath it.
      return new DialogLogoutAccountBinding((ConstraintLayout) rootView, llButtonContainer,
          tvCancel, tvLogout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
