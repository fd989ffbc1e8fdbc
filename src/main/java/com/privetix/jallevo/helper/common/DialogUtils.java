package com.privetix.jallevo.helper.common;

import android.app.Activity;
import android.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.protocol.jallevo.event.LoginEvent;
import com.privetix.protocol.jallevo.event.VipEvent;

import app.core.base.bus.CommandBus;
import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;
import app.core.base.ui.dialog.LoadingDialog;
import app.core.base.widget.popup.listener.OnHidenListener;
import app.dialog.api.ViewDialogBuilder;

/**
 * The app's standard dialogs: an alert (one button), a confirmation (yes / no), a progress popup,
 * and the "log in first" and "VIP only" prompts. Texts holding HTML tags are shown formatted.
 */
public class DialogUtils {
    private static final String YES = "确定";
    private static final String NO = "取消";

    public static void popupAlert(ViewDialogBuilder builder, String message, DialogCallback callback) {
        popupAlert(builder, message, true, true, callback);
    }

    public static void popupAlert(ViewDialogBuilder builder, String message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogCallback callback) {
        builder.show(new DialogContent(null, text(message), new String[]{YES}, cancelable, canceledOnTouchOutside), callback);
    }

    public static void popupConfirm(ViewDialogBuilder builder, String message, DialogCallback callback) {
        popupConfirm(builder, null, message, new String[]{YES, NO}, true, true, callback);
    }

    public static void popupConfirm(ViewDialogBuilder builder, int messageRes, DialogCallback callback) {
        popupConfirm(builder, builder.getActivity().getString(messageRes), callback);
    }

    /**
     * @param buttons the yes label, then the no label; one label gives a dialog with only yes
     */
    public static void popupConfirm(ViewDialogBuilder builder, String title, String message, String[] buttons,
                                    boolean cancelable, boolean canceledOnTouchOutside, DialogCallback callback) {
        builder.show(new DialogContent(text(title), text(message), buttons, cancelable, canceledOnTouchOutside), callback);
    }

    public static LoadingDialog popupProgress(Activity activity, String message, boolean hidenByKeyBack, boolean hidenBySpace) {
        return popupProgress(activity, message, hidenByKeyBack, hidenBySpace, null);
    }

    /** Shows a spinner with the message; hide it with {@link LoadingDialog#hide()}. */
    public static LoadingDialog popupProgress(Activity activity, String message, boolean hidenByKeyBack,
                                              boolean hidenBySpace, OnHidenListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xEE333333);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        return new LoadingDialog.Builder()
                .setView(layout)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHidenByKeyBack(hidenByKeyBack)
                .setHidenBySpace(hidenBySpace)
                .setOnHidenListener(listener)
                .build(activity)
                .show();
    }

    public static void showGetVipPopup(String title, Activity activity) {
        showGetVipPopup(title, 0, activity);
    }

    /**
     * Tells the user that the feature needs VIP (of the given level and up, when one is given) and
     * offers the VIP store.
     */
    public static void showGetVipPopup(String title, int level, Activity activity) {
        String need = levelName(level) == null ? "会员" : levelName(level) + "及以上会员";
        popupConfirm(new ViewDialogBuilder(activity), null, "「" + title + "」需要" + need,
                new String[]{"开通会员", NO}, true, true, new DialogCallback() {
                    @Override
                    public boolean onYes(DialogContent dialogContent) {
                        CommandBus.post(new VipEvent("1"));
                        return true;
                    }
                });
    }

    /** Tells the user to log in for the feature and offers the login screen. */
    public static void showToLoginPopup(String title, int level, Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String need = levelName(level) == null ? "" : "，并开通" + levelName(level) + "及以上会员";
        popupConfirm(new ViewDialogBuilder(activity), null, "使用「" + title + "」请先登录" + need,
                new String[]{"登录", NO}, true, true, new DialogCallback() {
                    @Override
                    public boolean onYes(DialogContent dialogContent) {
                        CommandBus.post(new LoginEvent("login_begin"));
                        return true;
                    }
                });
    }

    /** VIP levels: 10 iron, 11 bronze, 12 silver, 13 gold. */
    private static String levelName(int level) {
        switch (level) {
            case 10:
                return "铁牌";
            case 11:
                return "铜牌";
            case 12:
                return "银牌";
            case 13:
                return "金牌";
            default:
                return null;
        }
    }

    private static CharSequence text(String text) {
        if (text != null && text.indexOf('<') >= 0) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return text;
    }
}
