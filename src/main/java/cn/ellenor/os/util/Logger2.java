/*
 * Filters log messages by a numeric priority against a shared static level, formats them, splits
 * long text into chunks and writes each chunk to the Android log under one fixed tag. The public
 * error, warn, info and debug methods all funnel into log, which calls println once per chunk.
 */
package cn.ellenor.os.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger2 {
    private static final String tag = "LOGGER";
    // priorities: 1 error, 2 warn, 3 info, 4 debug, 5 verbose; only those <= level are printed
    public static int level;

    private Logger2() {}

    public static void println(int priority, Exception e, String message){
        if (TextUtils.isEmpty(message)) return;
        // Priorities outside 1 to 5 print nothing, and the exception argument is not used here.
        switch (priority){
            case 3:
                Log.i(tag, message);
                break;
            case 4:
                Log.d(tag, message);
                break;
            case 5:
                Log.v(tag, message);
                break;
            case 2:
                Log.w(tag, message);
                break;
            case 1:
                Log.e(tag, message);
                break;
        }
    }

    public static void log(int priority, Exception e, String message, Object... args) {
        try {
            if (priority > level) return;
            if (null != e) {
                e.printStackTrace();
            }
            // A single argument with no message prints that argument's toString. A non-empty
            // message with no arguments is printed without formatting, so a literal '%' in it is
            // harmless. Otherwise the message is used as a format string.
            if (TextUtils.isEmpty(message) && null != args && args.length == 1) message = args[0].toString();
            else if (null != args && !(args.length == 0 && !TextUtils.isEmpty(message))) {
                message = String.format(message, args);
            }

            // Long text is split into 4000-character pieces: a 9000-character message prints as
            // 0-4000, 4000-8000 and 8000-9000.
            if (message.length() > 4000) {
                for (int i = 0; i < message.length(); i += 4000) {
                    if (i + 4000 < message.length()) println(priority, e, message.substring(i, i + 4000));
                    else println(priority, e, message.substring(i, message.length()));
                }
            } else println(priority, e, message);
        } catch (Exception ex) {
            Logger2.error(ex, "logger c ex");
        }
    }

    public static void error(String message, Object... args) {
       log(1, null, message, args);
    }

    public static void error(Object obj) {
        if (null == obj) return;
        // Exceptions are logged with their stack trace and their toString as the message.
        if (obj instanceof Exception) Logger2.error((Exception) obj, obj);
        else log(1, null, null, obj);
    }

    public static void error(Exception e, Object obj) {
        if (null == obj) return;
        log(1, e, obj.toString());
    }

    public static void info(String message) {
        log(3, null, message);
    }

    public static void warn(String message) {
        log(2, null, message);
    }

    public static void debug(Object obj) {
        if (null == obj) return;
        log(4, null, null, obj);
    }

    public static void debug(String message, Object... args) {
        log(4, null, message, args);
    }
}
