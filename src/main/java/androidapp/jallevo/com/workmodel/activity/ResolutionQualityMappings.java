/*
 * Builds two lookup tables once, when the class is first initialized, from the Resolution and
 * VideoQuality enums.
 */
package androidapp.jallevo.com.workmodel.activity;

import androidapp.jallevo.com.workmodel.modle.VideoQuality;

import app.media.business.repository.editor.Resolution;

// Maps enum ordinals to the case indices used by switch statements.
public final class ResolutionQualityMappings {
  /**
   * Sized by values().length so every ordinal has a slot. A constant not listed below keeps 0;
   * HD720P's slot holds 2.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[Resolution.values().length];

  public static final int[] $EnumSwitchMapping$1;

  static {
    $EnumSwitchMapping$0[Resolution.SD480P.ordinal()] = 1;
    $EnumSwitchMapping$0[Resolution.HD720P.ordinal()] = 2;
    $EnumSwitchMapping$0[Resolution.FD1080P.ordinal()] = 3;
    // Filled the same way, so MEDIUM's slot holds 2.
    $EnumSwitchMapping$1 = new int[VideoQuality.values().length];
    $EnumSwitchMapping$1[VideoQuality.LOW.ordinal()] = 1;
    $EnumSwitchMapping$1[VideoQuality.MEDIUM.ordinal()] = 2;
    $EnumSwitchMapping$1[VideoQuality.HIGH.ordinal()] = 3;
  }
}
