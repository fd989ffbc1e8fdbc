/*
 * Turns the activity_edit_story_v3 layout into a holder of twenty typed child references under a
 * RelativeLayout root. inflate builds the tree and forwards it to bind. bind looks up every view
 * by ID in one fixed order and passes them to the private constructor in that same order, so each
 * field is assigned once and stays non-null for the holder's life. If any lookup fails, no
 * instance is made and bind throws instead.
 */
package com.privetix.jallevo.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.component.StyleChooseView;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.dinuscxj.progressbar.CircleProgressBar;

public final class ActivityEditStoryV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddMediaItem;

  @NonNull
  public final TextView btnCancelExport;

  @NonNull
  public final TextView currentTimeLabel;

  @NonNull
  public final FrameLayout destop;

  @NonNull
  public final FrameLayout flStage;

  @NonNull
  public final ImageView fullscreenImg;

  @NonNull
  public final ImageView ivChangeOrientation;

  @NonNull
  public final ImageView ivEditorWaterMark;

  /**
   * Held as a plain View, so bind accepts whatever view type carries layout_editor_bottom; vShape
   * is handled the same way.
   */
  @NonNull
  public final View layoutEditorBottom;

  @NonNull
  public final LinearLayout llSaving;

  @NonNull
  public final ImageView playIcon;

  /**
   * A CircleProgressBar from an imported progress-bar library. bind's assignment casts to it, so
   * the view under progress_save must be that class.
   */
  @NonNull
  public final CircleProgressBar progressSave;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlEditProgress;

  @NonNull
  public final RelativeLayout rlExportArea;

  /**
   * StyleChooseView and TitleBar come from the app's own presentation packages and, like every
   * typed field, are cast on assignment in bind.
   */
  @NonNull
  public final StyleChooseView scvStyleView;

  @NonNull
  public final TitleBar topTitleBar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUndo;

  @NonNull
  public final View vShape;

  /**
   * Parameter order must stay aligned with the argument list built at the end of bind. Two
   * same-typed arguments swapped there would still compile but bind the wrong views.
   */
  private ActivityEditStoryV3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAddMediaItem, @NonNull TextView btnCancelExport,
      @NonNull TextView currentTimeLabel, @NonNull FrameLayout destop,
      @NonNull FrameLayout flStage, @NonNull ImageView fullscreenImg,
      @NonNull ImageView ivChangeOrientation, @NonNull ImageView ivEditorWaterMark,
      @NonNull View layoutEditorBottom, @NonNull LinearLayout llSaving,
      @NonNull ImageView playIcon, @NonNull CircleProgressBar progressSave,
      @NonNull RelativeLayout rlControl, @NonNull RelativeLayout rlEditProgress,
      @NonNull RelativeLayout rlExportArea, @NonNull StyleChooseView scvStyleView,
      @NonNull TitleBar topTitleBar, @NonNull TextView tvTips, @NonNull TextView tvUndo,
      @NonNull View vShape) {
    this.rootView = rootView;
    this.btnAddMediaItem = btnAddMediaItem;
    this.btnCancelExport = btnCancelExport;
    this.currentTimeLabel = currentTimeLabel;
    this.destop = destop;
    this.flStage = flStage;
    this.fullscreenImg = fullscreenImg;
    this.ivChangeOrientation = ivChangeOrientation;
    this.ivEditorWaterMark = ivEditorWaterMark;
    this.layoutEditorBottom = layoutEditorBottom;
    this.llSaving = llSaving;
    this.playIcon = playIcon;
    this.progressSave = progressSave;
    this.rlControl = rlControl;
    this.rlEditProgress = rlEditProgress;
    this.rlExportArea = rlExportArea;
    this.scvStyleView = scvStyleView;
    this.topTitleBar = topTitleBar;
    this.tvTips = tvTips;
    this.tvUndo = tvUndo;
    this.vShape = vShape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditStoryV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root without container layout params and detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditStoryV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. The explicit
    // addView then attaches when asked, which means parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_edit_story_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditStoryV3Binding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    String missingId;
    missingId: {
      // Each lookup is typed by its local variable. A view found under the ID but of another class
      // throws ClassCastException here rather than the missing-view exception.
      TextView btnAddMediaItem = rootView.findViewById(R.id.btn_add_media_item);
      if (btnAddMediaItem == null) {
        missingId = "btnAddMediaItem";
        break missingId;
      }
      TextView btnCancelExport = rootView.findViewById(R.id.btn_cancel_export);
      if (btnCancelExport == null) {
        missingId = "btnCancelExport";
        break missingId;
      }
      TextView currentTimeLabel = rootView.findViewById(R.id.currentTimeLabel);
      if (currentTimeLabel == null) {
        missingId = "currentTimeLabel";
        break missingId;
      }
      FrameLayout destop = rootView.findViewById(R.id.destop);
      if (destop == null) {
        missingId = "destop";
        break missingId;
      }
      FrameLayout flStage = rootView.findViewById(R.id.fl_stage);
      if (flStage == null) {
        missingId = "flStage";
        break missingId;
      }
      ImageView fullscreenImg = rootView.findViewById(R.id.fullscreenImg);
      if (fullscreenImg == null) {
        missingId = "fullscreenImg";
        break missingId;
      }
      ImageView ivChangeOrientation = rootView.findViewById(R.id.iv_change_orientation);
      if (ivChangeOrientation == null) {
        missingId = "ivChangeOrientation";
        break missingId;
      }
      ImageView ivEditorWaterMark = rootView.findViewById(R.id.iv_editor_water_mark);
      if (ivEditorWaterMark == null) {
        missingId = "ivEditorWaterMark";
        break missingId;
      }
      View layoutEditorBottom = rootView.findViewById(R.id.layout_editor_bottom);
      if (layoutEditorBottom == null) {
        missingId = "layoutEditorBottom";
        break missingId;
      }
      LinearLayout llSaving = rootView.findViewById(R.id.ll_saving);
      if (llSaving == null) {
        missingId = "llSaving";
        break missingId;
      }
      ImageView playIcon = rootView.findViewById(R.id.playIcon);
      if (playIcon == null) {
        missingId = "playIcon";
        break missingId;
      }
      CircleProgressBar progressSave = rootView.findViewById(R.id.progress_save);
      if (progressSave == null) {
        missingId = "progressSave";
        break missingId;
      }
      RelativeLayout rlControl = rootView.findViewById(R.id.rl_control);
      if (rlControl == null) {
        missingId = "rlControl";
        break missingId;
      }
      RelativeLayout rlEditProgress = rootView.findViewById(R.id.rl_edit_progress);
      if (rlEditProgress == null) {
        missingId = "rlEditProgress";
        break missingId;
      }
      RelativeLayout rlExportArea = rootView.findViewById(R.id.rl_export_area);
      if (rlExportArea == null) {
        missingId = "rlExportArea";
        break missingId;
      }
      StyleChooseView scvStyleView = rootView.findViewById(R.id.scv_style_view);
      if (scvStyleView == null) {
        missingId = "scvStyleView";
        break missingId;
      }
      TitleBar topTitleBar = rootView.findViewById(R.id.top_title_bar);
      if (topTitleBar == null) {
        missingId = "topTitleBar";
        break missingId;
      }
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingId;
      }
      TextView tvUndo = rootView.findViewById(R.id.tv_undo);
      if (tvUndo == null) {
        missingId = "tvUndo";
        break missingId;
      }
      // Checks run in constructor order, so when several views are absent only the first is
      // reported. For example, if tv_tips and v_shape are both missing, the message names tvTips.
      View vShape = rootView.findViewById(R.id.v_shape);
      if (vShape == null) {
        missingId = "vShape";
        break missingId;
      }
      // The root is cast to RelativeLayout, so bind must be given a tree whose top view is one.
      return new ActivityEditStoryV3Binding((RelativeLayout) rootView, btnAddMediaItem,
          btnCancelExport, currentTimeLabel, destop, flStage, fullscreenImg, ivChangeOrientation,
          ivEditorWaterMark, layoutEditorBottom, llSaving, playIcon, progressSave, rlControl,
          rlEditProgress, rlExportArea, scvStyleView, topTitleBar, tvTips, tvUndo, vShape);
    }
    // Reached only by a break. The message carries the field name stored in missingId, such as
    // progressSave, not the resource name progress_save.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
