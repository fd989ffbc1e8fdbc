/*
 * Wraps the activity_dashboard_v3 layout in a holder whose fields give typed, non-null access to
 * its root, its container and its exit-tips image. Both inflate methods end in bind, which
 * resolves each child by ID once and passes the results to the private constructor, so a built
 * instance never holds a missing view.
 */
package com.privetix.jallevo.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import com.privetix.jallevo.R;

public final class ActivityDashboardV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final ImageView ivExitTips;

  private ActivityDashboardV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMainContainer, @NonNull ImageView ivExitTips) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
    this.ivExitTips = ivExitTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only lends layout params, and attaching happens
    // through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dashboard_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardV3Binding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    String missingId;
    missingId: {
      FrameLayout flMainContainer = rootView.findViewById(R.id.fl_main_container);
      if (flMainContainer == null) {
        missingId = "flMainContainer";
        break missingId;
      }
      ImageView ivExitTips = rootView.findViewById(R.id.iv_exit_tips);
      if (ivExitTips == null) {
        missingId = "ivExitTips";
        break missingId;
      }
      return new ActivityDashboardV3Binding((ConstraintLayout) rootView, flMainContainer,
          ivExitTips);
    }
    // Reached only through a break. For a layout lacking fl_main_container, the message ends in
    // the field name flMainContainer, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
