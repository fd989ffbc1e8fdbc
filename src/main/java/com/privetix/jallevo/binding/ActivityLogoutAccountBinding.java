/*
 * Holds typed references to the ten child views of the activity_logout_account layout, under a
 * ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and passes it
 * to bind. bind finds each child by ID in a fixed order and builds the holder through the private
 * constructor only when all ten are present. The fields are final, so a holder always points at
 * the views of the one tree it was bound to.
 */
package com.privetix.jallevo.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.privetix.jallevo.R;

public final class ActivityLogoutAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * Both ConstraintLayout fields are looked up by ID, while the root comes from the cast in bind
   * and is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clLogoutAccount;

  @NonNull
  public final ConstraintLayout clLogoutAccountSuccess;

  @NonNull
  public final FrameLayout flLogoutAccountTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogoutSuccess;

  @NonNull
  public final LinearLayout llCheckProtocol;

  /**
   * Typed as FrameLayout, so the view under R.id.titleBar must be a FrameLayout or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvLogoutAccountConfirm;

  @NonNull
  public final TextView tvLogoutAccountKnown;

  /**
   * Private and called only from bind after every lookup has passed, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private ActivityLogoutAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout clLogoutAccount,
      @NonNull ConstraintLayout clLogoutAccountSuccess, @NonNull FrameLayout flLogoutAccountTip,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogoutSuccess,
      @NonNull LinearLayout llCheckProtocol, @NonNull FrameLayout titleBar,
      @NonNull TextView tvLogoutAccountConfirm, @NonNull TextView tvLogoutAccountKnown) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.clLogoutAccount = clLogoutAccount;
    this.clLogoutAccountSuccess = clLogoutAccountSuccess;
    this.flLogoutAccountTip = flLogoutAccountTip;
    this.ivBack = ivBack;
    this.ivLogoutSuccess = ivLogoutSuccess;
    this.llCheckProtocol = llCheckProtocol;
    this.titleBar = titleBar;
    this.tvLogoutAccountConfirm = tvLogoutAccountConfirm;
    this.tvLogoutAccountKnown = tvLogoutAccountKnown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, which then only supplies layout params. addView below
    // attaches instead, so a null parent must not be paired with attachToParent true.
    View root = inflater.inflate(R.layout.activity_logout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutAccountBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    String missingId;
    missingId: {
      // Each found view is cast to its local's type on assignment. A view under the right ID but
      // of another class throws ClassCastException instead of the missing-view error.
      CheckBox cbProtocol = rootView.findViewById(R.id.cb_protocol);
      if (cbProtocol == null) {
        missingId = "cbProtocol";
        break missingId;
      }
      ConstraintLayout clLogoutAccount = rootView.findViewById(R.id.cl_logout_account);
      if (clLogoutAccount == null) {
        missingId = "clLogoutAccount";
        break missingId;
      }
      ConstraintLayout clLogoutAccountSuccess = rootView.findViewById(R.id.cl_logout_account_success);
      if (clLogoutAccountSuccess == null) {
        missingId = "clLogoutAccountSuccess";
        break missingId;
      }
      FrameLayout flLogoutAccountTip = rootView.findViewById(R.id.fl_logout_account_tip);
      if (flLogoutAccountTip == null) {
        missingId = "flLogoutAccountTip";
        break missingId;
      }
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingId;
      }
      ImageView ivLogoutSuccess = rootView.findViewById(R.id.iv_logout_success);
      if (ivLogoutSuccess == null) {
        missingId = "ivLogoutSuccess";
        break missingId;
      }
      LinearLayout llCheckProtocol = rootView.findViewById(R.id.ll_check_protocol);
      if (llCheckProtocol == null) {
        missingId = "llCheckProtocol";
        break missingId;
      }
      FrameLayout titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }
      TextView tvLogoutAccountConfirm = rootView.findViewById(R.id.tv_logout_account_confirm);
      if (tvLogoutAccountConfirm == null) {
        missingId = "tvLogoutAccountConfirm";
        break missingId;
      }
      // Last check. Since lookups run in constructor order, a layout missing both cb_protocol and
      // tv_logout_account_known reports only cbProtocol.
      TextView tvLogoutAccountKnown = rootView.findViewById(R.id.tv_logout_account_known);
      if (tvLogoutAccountKnown == null) {
        missingId = "tvLogoutAccountKnown";
        break missingId;
      }
      // Casting the root to ConstraintLayout requires the bound tree's top view to be one.
      return new ActivityLogoutAccountBinding((ConstraintLayout) rootView, cbProtocol,
          clLogoutAccount, clLogoutAccountSuccess, flLogoutAccountTip, ivBack, ivLogoutSuccess,
          llCheckProtocol, titleBar, tvLogoutAccountConfirm, tvLogoutAccountKnown);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
