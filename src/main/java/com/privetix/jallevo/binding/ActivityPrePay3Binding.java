/*
 * Gives typed, non-null access to fourteen child views of the activity_pre_pay_3 layout beneath a
 * ConstraintLayout root, including a ViewPager and a rounded avatar image. Callers get an instance
 * only through inflate or bind. inflate builds the tree and forwards it to bind, and bind resolves
 * each child by ID in constructor order, constructing the holder once all fourteen are found.
 * After that the fields are fixed, so binding a new tree needs a new holder.
 */
package com.privetix.jallevo.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.privetix.jallevo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPrePay3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectGroundTip;

  @NonNull
  public final FrameLayout flPrePaySelect;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flUseInfo;

  /**
   * RoundedImageView is an imported image-view class, so the view under img_avatar_2 must be that
   * class or bind's assignment throws.
   */
  @NonNull
  public final RoundedImageView imgAvatar2;

  @NonNull
  public final ImageView ivBack;

  /**
   * The four tip images are separate fields with separate checks, so each of iv_select_tip_1
   * through iv_select_tip_4 must exist on its own.
   */
  @NonNull
  public final ImageView ivSelectTip1;

  @NonNull
  public final ImageView ivSelectTip2;

  @NonNull
  public final ImageView ivSelectTip3;

  @NonNull
  public final ImageView ivSelectTip4;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayNow;

  @NonNull
  public final TextView tvState;

  /**
   * A support-library ViewPager. The view under vp_pre_pay_prerogative_info must be that class,
   * since bind assigns the lookup to a ViewPager local.
   */
  @NonNull
  public final ViewPager vpPrePayPrerogativeInfo;

  /**
   * Parameters follow the order of bind's lookups and its final argument list. With four ImageView
   * tip parameters in a row, a reordering there would still compile but swap which tip each field
   * holds.
   */
  private ActivityPrePay3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectGroundTip, @NonNull FrameLayout flPrePaySelect,
      @NonNull FrameLayout flTitle, @NonNull FrameLayout flUseInfo,
      @NonNull RoundedImageView imgAvatar2, @NonNull ImageView ivBack,
      @NonNull ImageView ivSelectTip1, @NonNull ImageView ivSelectTip2,
      @NonNull ImageView ivSelectTip3, @NonNull ImageView ivSelectTip4, @NonNull TextView tvName,
      @NonNull TextView tvPlayNow, @NonNull TextView tvState,
      @NonNull ViewPager vpPrePayPrerogativeInfo) {
    this.rootView = rootView;
    this.clSelectGroundTip = clSelectGroundTip;
    this.flPrePaySelect = flPrePaySelect;
    this.flTitle = flTitle;
    this.flUseInfo = flUseInfo;
    this.imgAvatar2 = imgAvatar2;
    this.ivBack = ivBack;
    this.ivSelectTip1 = ivSelectTip1;
    this.ivSelectTip2 = ivSelectTip2;
    this.ivSelectTip3 = ivSelectTip3;
    this.ivSelectTip4 = ivSelectTip4;
    this.tvName = tvName;
    this.tvPlayNow = tvPlayNow;
    this.tvState = tvState;
    this.vpPrePayPrerogativeInfo = vpPrePayPrerogativeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrePay3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrePay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only provides layout params. addView then attaches on
    // request, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pre_pay_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrePay3Binding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    String missingId;
    missingId: {
      ConstraintLayout clSelectGroundTip = rootView.findViewById(R.id.cl_select_ground_tip);
      if (clSelectGroundTip == null) {
        missingId = "clSelectGroundTip";
        break missingId;
      }
      FrameLayout flPrePaySelect = rootView.findViewById(R.id.fl_pre_pay_select);
      if (flPrePaySelect == null) {
        missingId = "flPrePaySelect";
        break missingId;
      }
      FrameLayout flTitle = rootView.findViewById(R.id.fl_title);
      if (flTitle == null) {
        missingId = "flTitle";
        break missingId;
      }
      FrameLayout flUseInfo = rootView.findViewById(R.id.fl_use_info);
      if (flUseInfo == null) {
        missingId = "flUseInfo";
        break missingId;
      }
      RoundedImageView imgAvatar2 = rootView.findViewById(R.id.img_avatar_2);
      if (imgAvatar2 == null) {
        missingId = "imgAvatar2";
        break missingId;
      }
      // R.id.iv_back is the same ID constant the logout-account binding looks up. Each binding
      // searches only the tree it is given, so the shared ID does not cross between layouts.
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingId;
      }
      ImageView ivSelectTip1 = rootView.findViewById(R.id.iv_select_tip_1);
      if (ivSelectTip1 == null) {
        missingId = "ivSelectTip1";
        break missingId;
      }
      ImageView ivSelectTip2 = rootView.findViewById(R.id.iv_select_tip_2);
      if (ivSelectTip2 == null) {
        missingId = "ivSelectTip2";
        break missingId;
      }
      ImageView ivSelectTip3 = rootView.findViewById(R.id.iv_select_tip_3);
      if (ivSelectTip3 == null) {
        missingId = "ivSelectTip3";
        break missingId;
      }
      // Checks stop at the first miss. If tips 2 and 4 are both absent, the message names only
      // ivSelectTip2.
      ImageView ivSelectTip4 = rootView.findViewById(R.id.iv_select_tip_4);
      if (ivSelectTip4 == null) {
        missingId = "ivSelectTip4";
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }
      TextView tvPlayNow = rootView.findViewById(R.id.tv_play_now);
      if (tvPlayNow == null) {
        missingId = "tvPlayNow";
        break missingId;
      }
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        missingId = "tvState";
        break missingId;
      }
      ViewPager vpPrePayPrerogativeInfo = rootView.findViewById(R.id.vp_pre_pay_prerogative_info);
      if (vpPrePayPrerogativeInfo == null) {
        missingId = "vpPrePayPrerogativeInfo";
        break missingId;
      }
      // The root is cast to ConstraintLayout, so the tree passed to bind must have a
      // ConstraintLayout at its top.
      return new ActivityPrePay3Binding((ConstraintLayout) rootView, clSelectGroundTip,
          flPrePaySelect, flTitle, flUseInfo, imgAvatar2, ivBack, ivSelectTip1, ivSelectTip2,
          ivSelectTip3, ivSelectTip4, tvName, tvPlayNow, tvState, vpPrePayPrerogativeInfo);
    }
    // Only reached through a break, with missingId holding the field name, e.g. imgAvatar2 rather
    // than img_avatar_2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
