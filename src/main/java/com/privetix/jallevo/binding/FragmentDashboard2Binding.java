/*
 * Binds the fragment_dashboard2 layout to a holder exposing its root ConstraintLayout and
 * twenty-two child views as final, non-null fields. Inflation goes through either inflate
 * overload, which creates the view tree and hands its root to bind; bind may also be called on a
 * view inflated elsewhere. bind looks up every child by resource ID in a fixed order inside a
 * labeled block, and it reaches the constructor only when all of them are found. The first lookup
 * that returns null exits the block and raises an exception naming that field, so a partially
 * filled binding is never created.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.privetix.jallevo.R;

/**
 * View binding for the fragment_dashboard2 layout.
 */
public final class FragmentDashboard2Binding implements ViewBinding {
  /**
   * Returned by getRoot; this is the very view passed to bind, and every field below was found
   * within its tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers read the views directly and cannot reassign them after bind.
   */
  @NonNull
  public final ConstraintLayout clDashRecordVideo;

  @NonNull
  public final ConstraintLayout clMainFunctionTip;

  @NonNull
  public final FrameLayout flDashClipVideo;

  @NonNull
  public final FrameLayout flDashTop;

  @NonNull
  public final ImageView ivDashSetting;

  @NonNull
  public final ImageView ivDashVip;

  @NonNull
  public final ImageView ivDashboardRecordDot;

  @NonNull
  public final LinearLayout llMainAddMusic;

  @NonNull
  public final LinearLayout llMainClipCanvas;

  @NonNull
  public final LinearLayout llMainClipVideo;

  @NonNull
  public final LinearLayout llMainFunction;

  @NonNull
  public final LinearLayout llMainFunctionTool1;

  @NonNull
  public final LinearLayout llMainFunctionTool2;

  @NonNull
  public final LinearLayout llMainGif;

  @NonNull
  public final LinearLayout llMainInvert;

  @NonNull
  public final LinearLayout llMainMergeVideo;

  @NonNull
  public final LinearLayout llMainMirror;

  @NonNull
  public final LinearLayout llMainRecordVoice;

  @NonNull
  public final LinearLayout llMainSpeed;

  @NonNull
  public final LinearLayout llMainSubtitle;

  @NonNull
  public final TextView tvDashboardRecord;

  @NonNull
  public final TextView tvMainFunTip;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor just stores them.
   */
  private FragmentDashboard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDashRecordVideo, @NonNull ConstraintLayout clMainFunctionTip,
      @NonNull FrameLayout flDashClipVideo, @NonNull FrameLayout flDashTop,
      @NonNull ImageView ivDashSetting, @NonNull ImageView ivDashVip,
      @NonNull ImageView ivDashboardRecordDot, @NonNull LinearLayout llMainAddMusic,
      @NonNull LinearLayout llMainClipCanvas, @NonNull LinearLayout llMainClipVideo,
      @NonNull LinearLayout llMainFunction, @NonNull LinearLayout llMainFunctionTool1,
      @NonNull LinearLayout llMainFunctionTool2, @NonNull LinearLayout llMainGif,
      @NonNull LinearLayout llMainInvert, @NonNull LinearLayout llMainMergeVideo,
      @NonNull LinearLayout llMainMirror, @NonNull LinearLayout llMainRecordVoice,
      @NonNull LinearLayout llMainSpeed, @NonNull LinearLayout llMainSubtitle,
      @NonNull TextView tvDashboardRecord, @NonNull TextView tvMainFunTip) {
    this.rootView = rootView;
    this.clDashRecordVideo = clDashRecordVideo;
    this.clMainFunctionTip = clMainFunctionTip;
    this.flDashClipVideo = flDashClipVideo;
    this.flDashTop = flDashTop;
    this.ivDashSetting = ivDashSetting;
    this.ivDashVip = ivDashVip;
    this.ivDashboardRecordDot = ivDashboardRecordDot;
    this.llMainAddMusic = llMainAddMusic;
    this.llMainClipCanvas = llMainClipCanvas;
    this.llMainClipVideo = llMainClipVideo;
    this.llMainFunction = llMainFunction;
    this.llMainFunctionTool1 = llMainFunctionTool1;
    this.llMainFunctionTool2 = llMainFunctionTool2;
    this.llMainGif = llMainGif;
    this.llMainInvert = llMainInvert;
    this.llMainMergeVideo = llMainMergeVideo;
    this.llMainMirror = llMainMirror;
    this.llMainRecordVoice = llMainRecordVoice;
    this.llMainSpeed = llMainSpeed;
    this.llMainSubtitle = llMainSubtitle;
    this.tvDashboardRecord = tvDashboardRecord;
    this.tvMainFunTip = tvMainFunTip;
  }

  /**
   * Returns the view that bind received, cast to ConstraintLayout, not a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: parent is null and attachToParent is false, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentDashboard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_dashboard2 and binds it; with attachToParent false, the caller must add
   * getRoot to a parent itself.
   */
  @NonNull
  public static FragmentDashboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the inflated root instead of parent;
    // parent, if given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_dashboard2, parent, false);
    // Attaching is done by hand after inflation; parent must then be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required child is missing, the exception comes
    // after the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboard2Binding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Labeled block: each failed lookup breaks out to the throw below, skipping the return, so the
    // method either returns a complete binding or throws.
    missingId: {
      // missingId is set before each lookup so that, on a break, it names the view that was just
      // not found; e.g. if fl_dash_top is absent, the three earlier names are overwritten and the
      // message ends with flDashTop.
      missingId = "clDashRecordVideo";
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view with this ID but another class throws ClassCastException.
      ConstraintLayout clDashRecordVideo = rootView.findViewById(R.id.cl_dash_record_video);
      if (clDashRecordVideo == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing, only the first one in this
      // order is reported.
      missingId = "clMainFunctionTip";
      ConstraintLayout clMainFunctionTip = rootView.findViewById(R.id.cl_main_function_tip);
      if (clMainFunctionTip == null) {
        break missingId;
      }

      missingId = "flDashClipVideo";
      FrameLayout flDashClipVideo = rootView.findViewById(R.id.fl_dash_clip_video);
      if (flDashClipVideo == null) {
        break missingId;
      }

      missingId = "flDashTop";
      FrameLayout flDashTop = rootView.findViewById(R.id.fl_dash_top);
      if (flDashTop == null) {
        break missingId;
      }

      missingId = "ivDashSetting";
      ImageView ivDashSetting = rootView.findViewById(R.id.iv_dash_setting);
      if (ivDashSetting == null) {
        break missingId;
      }

      missingId = "ivDashVip";
      ImageView ivDashVip = rootView.findViewById(R.id.iv_dash_vip);
      if (ivDashVip == null) {
        break missingId;
      }

      missingId = "ivDashboardRecordDot";
      ImageView ivDashboardRecordDot = rootView.findViewById(R.id.iv_dashboard_record_dot);
      if (ivDashboardRecordDot == null) {
        break missingId;
      }

      missingId = "llMainAddMusic";
      LinearLayout llMainAddMusic = rootView.findViewById(R.id.ll_main_add_music);
      if (llMainAddMusic == null) {
        break missingId;
      }

      missingId = "llMainClipCanvas";
      LinearLayout llMainClipCanvas = rootView.findViewById(R.id.ll_main_clip_canvas);
      if (llMainClipCanvas == null) {
        break missingId;
      }

      missingId = "llMainClipVideo";
      LinearLayout llMainClipVideo = rootView.findViewById(R.id.ll_main_clip_video);
      if (llMainClipVideo == null) {
        break missingId;
      }

      missingId = "llMainFunction";
      LinearLayout llMainFunction = rootView.findViewById(R.id.ll_main_function);
      if (llMainFunction == null) {
        break missingId;
      }

      missingId = "llMainFunctionTool1";
      LinearLayout llMainFunctionTool1 = rootView.findViewById(R.id.ll_main_function_tool_1);
      if (llMainFunctionTool1 == null) {
        break missingId;
      }

      missingId = "llMainFunctionTool2";
      LinearLayout llMainFunctionTool2 = rootView.findViewById(R.id.ll_main_function_tool_2);
      if (llMainFunctionTool2 == null) {
        break missingId;
      }

      missingId = "llMainGif";
      LinearLayout llMainGif = rootView.findViewById(R.id.ll_main_gif);
      if (llMainGif == null) {
        break missingId;
      }

      missingId = "llMainInvert";
      LinearLayout llMainInvert = rootView.findViewById(R.id.ll_main_invert);
      if (llMainInvert == null) {
        break missingId;
      }

      missingId = "llMainMergeVideo";
      LinearLayout llMainMergeVideo = rootView.findViewById(R.id.ll_main_merge_video);
      if (llMainMergeVideo == null) {
        break missingId;
      }

      missingId = "llMainMirror";
      LinearLayout llMainMirror = rootView.findViewById(R.id.ll_main_mirror);
      if (llMainMirror == null) {
        break missingId;
      }

      missingId = "llMainRecordVoice";
      LinearLayout llMainRecordVoice = rootView.findViewById(R.id.ll_main_record_voice);
      if (llMainRecordVoice == null) {
        break missingId;
      }

      missingId = "llMainSpeed";
      LinearLayout llMainSpeed = rootView.findViewById(R.id.ll_main_speed);
      if (llMainSpeed == null) {
        break missingId;
      }

      missingId = "llMainSubtitle";
      LinearLayout llMainSubtitle = rootView.findViewById(R.id.ll_main_subtitle);
      if (llMainSubtitle == null) {
        break missingId;
      }

      missingId = "tvDashboardRecord";
      TextView tvDashboardRecord = rootView.findViewById(R.id.tv_dashboard_record);
      if (tvDashboardRecord == null) {
        break missingId;
      }

      missingId = "tvMainFunTip";
      TextView tvMainFunTip = rootView.findViewById(R.id.tv_main_fun_tip);
      if (tvMainFunTip == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast requires the layout root
      // itself to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentDashboard2Binding((ConstraintLayout) rootView, clDashRecordVideo,
          clMainFunctionTip, flDashClipVideo, flDashTop, ivDashSetting, ivDashVip,
          ivDashboardRecordDot, llMainAddMusic, llMainClipCanvas, llMainClipVideo, llMainFunction,
          llMainFunctionTool1, llMainFunctionTool2, llMainGif, llMainInvert, llMainMergeVideo,
          llMainMirror, llMainRecordVoice, llMainSpeed, llMainSubtitle, tvDashboardRecord,
          tvMainFunTip);
    }
    // The message carries the Java field name, not the resource ID name, e.g. llMainGif rather
    // than ll_main_gif.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
