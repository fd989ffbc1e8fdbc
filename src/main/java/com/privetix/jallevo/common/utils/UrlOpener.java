package com.privetix.jallevo.common.utils;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privetix.jallevo.presentation.activity.WebViewActivity;

import app.core.base.util.ToastUtil;

/**
 * Opens a web page in the app's WebViewActivity. With a fragment and a request code the page opens for a
 * result, so the fragment can refresh when the user comes back.
 */
public final class UrlOpener {

    private UrlOpener() {
    }

    public static void openUrl(Context context, String url) {
        openUrl(context, url, null);
    }

    public static void openUrl(Context context, String url, String title) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = WebViewActivity.intent(context, url, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.error(context, "无法打开网页");
        }
    }

    public static void openUrl(Fragment fragment, String url, int requestCode) {
        if (fragment == null || url == null || fragment.getActivity() == null) {
            return;
        }
        try {
            fragment.startActivityForResult(WebViewActivity.intent(fragment.getActivity(), url, null), requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.error(fragment.getActivity(), "无法打开网页");
        }
    }

    /**
     * The bundle holds "url" and optionally "endTag", an anchor appended to the url.
     */
    public static void openUrl(Fragment fragment, Bundle bundle) {
        if (fragment == null || bundle == null) {
            return;
        }
        String url = bundle.getString("url");
        String endTag = bundle.getString("endTag");
        if (url != null && endTag != null) {
            url = url + endTag;
        }
        openUrl(fragment.getActivity(), url, bundle.getString("title"));
    }
}
