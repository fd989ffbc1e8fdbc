package com.privetix.jallevo.common.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.privetix.jallevo.presentation.recorderbar.RecorderBarManager;

/**
 * Starts the app's screens, and keeps the ongoing notification that stands for the recorder bar
 * while it is started.
 */
public final class ActivityNavigator {
    private static final String RECORDER_CHANNEL_ID = "recorder_bar";
    private static final int RECORDER_NOTIFICATION_ID = 0x7262;

    /** True from {@link #startRecorderBar} on. */
    public static boolean isRecorderBarStarted;
    private static Context recorderContext;

    private ActivityNavigator() {
    }

    public static void startActivity(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts the given intent, or a plain one for the target when it is null; from a context that
     * is not an activity the intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity(Context context, Class<?> target, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, target);
        } else if (intent.getComponent() == null) {
            intent.setClass(context, target);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Fragment fragment, Class<?> target) {
        startActivity(fragment, target, null);
    }

    public static void startActivity(Fragment fragment, Class<?> target, Bundle extras) {
        fragment.startActivity(intent(fragment, target, extras));
    }

    public static void startActivity(Fragment fragment, Class<?> target, Bundle extras, int requestCode) {
        fragment.startActivityForResult(intent(fragment, target, extras), requestCode);
    }

    /**
     * Marks the recorder bar as started, shows it over the screen, and shows its ongoing
     * notification, which brings the activity back when tapped.
     */
    public static void startRecorderBar(Activity activity) {
        isRecorderBarStarted = true;
        RecorderBarManager.getInstance().show(activity);
        Context context = activity.getApplicationContext();
        recorderContext = context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(RECORDER_CHANNEL_ID,
                    "录像工具条", NotificationManager.IMPORTANCE_LOW));
        }
        Intent back = new Intent(context, activity.getClass());
        back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, back,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, RECORDER_CHANNEL_ID)
                : new Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.presence_video_online)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("录像工具条已开启")
                .setOngoing(true)
                .setContentIntent(pending);
        manager.notify(RECORDER_NOTIFICATION_ID, builder.build());
    }

    /** Removes the recorder bar's notification, if it is showing. */
    public static void cancelRecorderNotification() {
        if (recorderContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) recorderContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(RECORDER_NOTIFICATION_ID);
        }
    }

    private static Intent intent(Fragment fragment, Class<?> target, Bundle extras) {
        Intent intent = new Intent(fragment.getActivity(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
