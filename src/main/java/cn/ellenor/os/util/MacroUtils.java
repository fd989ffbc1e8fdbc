/*
 * Fills placeholder tokens in ad tracking URLs with click coordinates, location, view size, screen
 * size and a click id, and pulls a target id out of tracking URLs. Each replace method returns the
 * input unchanged when the URL is empty or its data is null, and because the result is assigned
 * only after the whole replace chain finishes, an exception anywhere also returns the input.
 * encodeUrl percent-encodes a string only when it holds a character outside printable ASCII.
 */
package cn.ellenor.os.util;

import android.text.TextUtils;

import cn.ellenor.adsdk.AdSdkCore;
import cn.ellenor.os.model.ClickInfo;
import cn.ellenor.os.model.Tracking;

import java.net.URLEncoder;
import java.util.List;

public class MacroUtils {
	/**
	 * Double-underscore tokens, substituted only by replaceAllMacros.
	 */
	static public String widthToken = "__WIDTH__";
	static public String heightToken = "__HEIGHT__";
	
	static public String downXToken = "__DOWN_X__";
	static public String downYToken = "__DOWN_Y__";
	static public String upXToken = "__UP_X__";
	static public String upYToken = "__UP_Y__";
	static public String screenWidthToken = "__SWIDTH__";
	static public String screenHeightToken = "__SHEIGHT__";
	
	// 经纬度
	private static String lonToken = "%%LON%%";
	private static String latToken = "%%LAT%%";
	/**
	 * Percent-delimited coordinate tokens, substituted by replaceClickMacros.
	 */
	private static String downXAltToken = "%%DOWNX%%";
	private static String downYAltToken = "%%DOWNY%%";
	private static String upXAltToken = "%%UPX%%";
	private static String upYAltToken = "%%UPY%%";
	/**
	 * Paired with each encoded key below, so only a key whose value is exactly -999 gets
	 * rewritten.
	 */
	private static String missingValue = "-999";
	/**
	 * A key followed by -999 in the URL becomes the same key followed by the int coordinate, e.g.
	 * down_x 120.7 gives the key followed by 120.
	 */
	private static String encodedDownXParam = "%22down_x%22%3A";
	private static String encodedDownYParam = "%22down_y%22%3A";
	private static String encodedUpXParam = "%22up_x%22%3A";
	private static String encodedUpYParam = "%22up_y%22%3A";

	// clickId
	private static String clickIdToken = "%%CLICKID%%";

	/**
	 * 替换点击监测串中的特定宏字段，替换为点击使用的经纬度
	 * 
	 * @param url
	 * @param clickInfo
	 * @return
	 */
	public static String replaceClickMacros(String url, ClickInfo clickInfo) {
		String res = url;

		try {
			if (clickInfo != null) {
				Logger2.debug(clickInfo.toString());
			}

			if (TextUtils.isEmpty(res) || (clickInfo == null)) {
			} else {
				// Coordinates are truncated toward zero by the int cast, so 12.9 becomes "12",
				// while lon and lat keep their full String.valueOf form; each replace swaps every
				// occurrence.
				res = res
						.replace(lonToken, String.valueOf(clickInfo.getLon()))
						.replace(latToken, String.valueOf(clickInfo.getLat()))
						.replace(downXAltToken,
								String.valueOf((int) clickInfo.getDown_x()))
						.replace(downYAltToken,
								String.valueOf((int) clickInfo.getDown_y()))
						.replace(upXAltToken,
								String.valueOf((int) clickInfo.getUp_x()))
						.replace(upYAltToken,
								String.valueOf((int) clickInfo.getUp_y()));
			}
		} catch (Exception ex) {
		}

		return res;
	}

	/**
	 * @param url
	 * @param clickInfo
	 * @return urlEncoded特定宏字段，替换为点击使用的坐标
	 */
	public static String replaceEncodedClickParams(String url,
			ClickInfo clickInfo) {
		String res = url;

		try {
			if (clickInfo != null) {
				Logger2.debug(clickInfo.toString());
			}

			if (TextUtils.isEmpty(res) || (clickInfo == null)) {
			} else {
				// A key carrying any value other than -999 is left as it is.
				res = res
						.replace(
								encodedDownXParam + missingValue,
								String.valueOf(encodedDownXParam
										+ (int) clickInfo.getDown_x()))
						.replace(
								encodedDownYParam + missingValue,
								String.valueOf(encodedDownYParam
										+ (int) clickInfo.getDown_y()))
						.replace(
								encodedUpXParam + missingValue,
								String.valueOf(encodedUpXParam
										+ (int) clickInfo.getUp_x()))
						.replace(
								encodedUpYParam + missingValue,
								String.valueOf(encodedUpYParam
										+ (int) clickInfo.getUp_y()));

			}
		} catch (Exception ex) {
			AppUtils.logException(ex, 100);
		}

		return res;

	}

	/**
	 * 替换全部宏
	 * 
	 * @param url
	 * @param clickInfo
	 * @param width
	 * @param height
	 * @return
	 */
	public static String replaceAllMacros(String url, ClickInfo clickInfo,
			int width, int height) {
		String res = url;

		try {
			if (clickInfo != null) {
				Logger2.debug(clickInfo.toString());
			}

			if (TextUtils.isEmpty(res) || (clickInfo == null)) {
			} else {
				// Screen size is read from the SDK application context on every call.
				res = res
						.replace(downXToken,
								String.valueOf((int) clickInfo.getDown_x()))
						.replace(downYToken,
								String.valueOf((int) clickInfo.getDown_y()))
						.replace(upXToken,
								String.valueOf((int) clickInfo.getUp_x()))
						.replace(upYToken,
								String.valueOf((int) clickInfo.getUp_y()))
						.replace(widthToken, String.valueOf(width))
						.replace(heightToken, String.valueOf(height))
						.replace(
								screenWidthToken,
								String.valueOf(DeviceUtils
										.getScreenWidth(AdSdkCore.getInstance()
												.getAppContext())))
						.replace(
								screenHeightToken,
								String.valueOf(DeviceUtils
										.getScreenHeight(AdSdkCore
												.getInstance().getAppContext())));

			}
		} catch (Exception ex) {
			AppUtils.logException(ex, 100);
		}

		return res;
	}

	public static String replaceClickId(String url,String clickId){
		String res = url;
		try {
			// A null or empty clickId leaves the token in the URL.
			if (!TextUtils.isEmpty(res) && !TextUtils.isEmpty(clickId)) {
				res=res.replace(clickIdToken, String.valueOf(clickId));
			}
		}catch (Exception e){
			AppUtils.logException(e, 100);
		}
		return res;
	}
	public static String encodeUrl(String url) {
		String res = url;

		try {
			if (res == null) {
				// A null input yields the literal text "null", not null.
				res = "null";
			} else {
				// Newlines are dropped first; otherwise, being below 0x20, they would force
				// encoding of the whole string.
				res = res.replace("\n", "");
				boolean regnonAlphanumeric = false;

				for (int i = 0, n = res.length(); i < n; i++) {
					char c = res.charAt(i);

					if ((c > 0x1f) && (c < 0x7f)) {
						// printable ascii
					} else {
						regnonAlphanumeric = true;

						break;
					}
				}

				if (regnonAlphanumeric) {
					res = URLEncoder.encode(res, "UTF-8");
				}
			}
		} catch (Exception ex) {
			AppUtils.logException(ex, 100);
			// On failure the original input is returned, newlines included.
			res = url;
		}

		return res;
	}

	/**
	 * Checks only the first value of each tracking in list order and returns the first non-empty
	 * text between "tagetid=" and the next '&', e.g. "x?tagetid=42&y=1" gives "42"; null when none
	 * match.
	 */
	public static String getTargetId(List<Tracking> trackings) {
		String res = null;

		for (Tracking u : trackings) {
			String trackingUrl = u.getTracking_value()[0];

			if (!TextUtils.isEmpty(trackingUrl)) {
				String[] tempStrings = trackingUrl.split("tagetid=");

				// skip urls without a target id
				if (tempStrings.length > 1) {
					String t = tempStrings[1];

					if (!TextUtils.isEmpty(t)) {
						// For "tagetid=&y" the part before '&' is empty, so res stays empty and
						// the loop moves on.
						res = t.split("&")[0];
					}
				}
			}

			if (!TextUtils.isEmpty(res)) {
				Logger2.debug("tagetID:" + res);

				break;
			}
		}

		return res;
	}
}
