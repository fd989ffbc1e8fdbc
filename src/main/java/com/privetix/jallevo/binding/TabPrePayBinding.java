/*
 * Binds the tab_pre_pay_2 layout to a holder of its root ConstraintLayout, an ImageView, a
 * constraint Placeholder and two TextViews. Either inflate overload builds the tree and passes its
 * root to bind, which looks up the four children in field order and constructs the binding only
 * when all are present. The first missing child aborts bind with an exception naming its field.
 */
package com.privetix.jallevo.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Placeholder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.privetix.jallevo.R;

/**
 * View binding for the tab_pre_pay_2 layout.
 */
public final class TabPrePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabPrePayMark;

  /**
   * Placeholder comes from the constraint library, so the view with this ID must be that class or
   * a subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final Placeholder phBaselineMark;

  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvTabPrePayPrice;

  private TabPrePayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTabPrePayMark,
      @NonNull Placeholder phBaselineMark, @NonNull TextView tvDiscounts,
      @NonNull TextView tvTabPrePayPrice) {
    this.rootView = rootView;
    this.ivTabPrePayMark = ivTabPrePayMark;
    this.phBaselineMark = phBaselineMark;
    this.tvDiscounts = tvDiscounts;
    this.tvTabPrePayPrice = tvTabPrePayPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPrePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPrePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attachment, if requested,
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_pre_pay_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPrePayBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Any null lookup breaks to the throw after the block; e.g. a missing tv_discounts leaves
    // missingId as tvDiscounts.
    missingId: {
      missingId = "ivTabPrePayMark";
      ImageView ivTabPrePayMark = rootView.findViewById(R.id.iv_tab_pre_pay_mark);
      if (ivTabPrePayMark == null) {
        break missingId;
      }

      missingId = "phBaselineMark";
      Placeholder phBaselineMark = rootView.findViewById(R.id.ph_baseline_mark);
      if (phBaselineMark == null) {
        break missingId;
      }

      missingId = "tvDiscounts";
      TextView tvDiscounts = rootView.findViewById(R.id.tv_discounts);
      if (tvDiscounts == null) {
        break missingId;
      }

      missingId = "tvTabPrePayPrice";
      TextView tvTabPrePayPrice = rootView.findViewById(R.id.tv_tab_pre_pay_price);
      if (tvTabPrePayPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, matching the rootView field.
      return new TabPrePayBinding((ConstraintLayout) rootView, ivTabPrePayMark, phBaselineMark,
          tvDiscounts, tvTabPrePayPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
