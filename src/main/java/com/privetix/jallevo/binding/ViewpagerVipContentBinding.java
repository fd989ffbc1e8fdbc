/*
 * Binds the viewpager_vip_content2 layout to a holder of its root ConstraintLayout and thirteen
 * child views: one LinearLayout, four ConstraintLayouts and eight TextViews. Inflation by either
 * inflate overload creates the tree and ends in bind, and bind can also wrap a view inflated
 * elsewhere. bind looks each child up once, in field order, inside a labeled block, and it reaches
 * the private constructor only when all are non-null, so every public field of a returned binding
 * holds a view. A missing child instead ends bind with an exception naming that field.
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

/**
 * View binding for the viewpager_vip_content2 layout.
 */
public final class ViewpagerVipContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, unlike the other level containers, so the view with ID cl_level_1 must
   * be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clLevel1;

  @NonNull
  public final ConstraintLayout clLevel2;

  @NonNull
  public final ConstraintLayout clLevel3;

  @NonNull
  public final ConstraintLayout clLevel4;

  @NonNull
  public final ConstraintLayout clVipLevel;

  @NonNull
  public final TextView tvContentLeft;

  @NonNull
  public final TextView tvContentRight;

  @NonNull
  public final TextView tvContentTitle1;

  @NonNull
  public final TextView tvContentTitle2;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvVipLevel2;

  @NonNull
  public final TextView tvVipLevel3;

  @NonNull
  public final TextView tvVipLevel4;

  /**
   * Only bind calls this, after checking each argument, and it stores them without further checks.
   */
  private ViewpagerVipContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clLevel1, @NonNull ConstraintLayout clLevel2,
      @NonNull ConstraintLayout clLevel3, @NonNull ConstraintLayout clLevel4,
      @NonNull ConstraintLayout clVipLevel, @NonNull TextView tvContentLeft,
      @NonNull TextView tvContentRight, @NonNull TextView tvContentTitle1,
      @NonNull TextView tvContentTitle2, @NonNull TextView tvVipLevel,
      @NonNull TextView tvVipLevel2, @NonNull TextView tvVipLevel3, @NonNull TextView tvVipLevel4) {
    this.rootView = rootView;
    this.clLevel1 = clLevel1;
    this.clLevel2 = clLevel2;
    this.clLevel3 = clLevel3;
    this.clLevel4 = clLevel4;
    this.clVipLevel = clVipLevel;
    this.tvContentLeft = tvContentLeft;
    this.tvContentRight = tvContentRight;
    this.tvContentTitle1 = tvContentTitle1;
    this.tvContentTitle2 = tvContentTitle2;
    this.tvVipLevel = tvVipLevel;
    this.tvVipLevel2 = tvVipLevel2;
    this.tvVipLevel3 = tvVipLevel3;
    this.tvVipLevel4 = tvVipLevel4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerVipContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the XML root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerVipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.viewpager_vip_content2, parent, false);
    // Manual attach; parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerVipContentBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup that returns null breaks here to the throw, skipping the return, so no binding
    // is built from a partial set of views.
    missingId: {
      // Reassigned before every lookup, so after a break it holds the last name tried; e.g. if
      // only tv_vip_level_3 is missing, the first eleven lookups succeed and the message ends with
      // tvVipLevel3.
      missingId = "clLevel1";
      LinearLayout clLevel1 = rootView.findViewById(R.id.cl_level_1);
      if (clLevel1 == null) {
        break missingId;
      }

      missingId = "clLevel2";
      ConstraintLayout clLevel2 = rootView.findViewById(R.id.cl_level_2);
      if (clLevel2 == null) {
        break missingId;
      }

      missingId = "clLevel3";
      ConstraintLayout clLevel3 = rootView.findViewById(R.id.cl_level_3);
      if (clLevel3 == null) {
        break missingId;
      }

      missingId = "clLevel4";
      ConstraintLayout clLevel4 = rootView.findViewById(R.id.cl_level_4);
      if (clLevel4 == null) {
        break missingId;
      }

      missingId = "clVipLevel";
      ConstraintLayout clVipLevel = rootView.findViewById(R.id.cl_vip_level);
      if (clVipLevel == null) {
        break missingId;
      }

      missingId = "tvContentLeft";
      TextView tvContentLeft = rootView.findViewById(R.id.tv_content_left);
      if (tvContentLeft == null) {
        break missingId;
      }

      missingId = "tvContentRight";
      TextView tvContentRight = rootView.findViewById(R.id.tv_content_right);
      if (tvContentRight == null) {
        break missingId;
      }

      missingId = "tvContentTitle1";
      TextView tvContentTitle1 = rootView.findViewById(R.id.tv_content_title_1);
      if (tvContentTitle1 == null) {
        break missingId;
      }

      missingId = "tvContentTitle2";
      TextView tvContentTitle2 = rootView.findViewById(R.id.tv_content_title_2);
      if (tvContentTitle2 == null) {
        break missingId;
      }

      missingId = "tvVipLevel";
      TextView tvVipLevel = rootView.findViewById(R.id.tv_vip_level);
      if (tvVipLevel == null) {
        break missingId;
      }

      missingId = "tvVipLevel2";
      TextView tvVipLevel2 = rootView.findViewById(R.id.tv_vip_level_2);
      if (tvVipLevel2 == null) {
        break missingId;
      }

      missingId = "tvVipLevel3";
      TextView tvVipLevel3 = rootView.findViewById(R.id.tv_vip_level_3);
      if (tvVipLevel3 == null) {
        break missingId;
      }

      missingId = "tvVipLevel4";
      TextView tvVipLevel4 = rootView.findViewById(R.id.tv_vip_level_4);
      if (tvVipLevel4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the rootView field
      // and getRoot.
      return new ViewpagerVipContentBinding((ConstraintLayout) rootView, clLevel1, clLevel2,
          clLevel3, clLevel4, clVipLevel, tvContentLeft, tvContentRight, tvContentTitle1,
          tvContentTitle2, tvVipLevel, tvVipLevel2, tvVipLevel3, tvVipLevel4);
    }
    // Reports the field name, not the resource name, and only the first missing view in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
