// Stand-in for the app's update server (m.example/mobile/apps/apps.php), answered through
// StandInServer: the update check (func=checkupdate) compares the versionCode the app sends with the
// latest release this server holds, and offers that release only when it is newer; the patch
// download report (func=addpatchdownloadnums) is taken and acknowledged. The latest release is a
// setting of this machine: the system property standin.latestRelease, "versionCode:versionName"
// (by default 1:1.0, the version this build is).
package com.privetix.standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class UpdateStandIn {
    static final String LATEST_RELEASE = "standin.latestRelease";

    private UpdateStandIn() {
    }

    static String answer(String query) {
        if (!"common".equals(param(query, "module"))) {
            return null;
        }
        if ("checkupdate".equals(param(query, "func"))) {
            return checkUpdate(query);
        }
        if ("addpatchdownloadnums".equals(param(query, "func"))) {
            return "{\"code\":0,\"msg\":\"\"}";
        }
        return null;
    }

    private static String checkUpdate(String query) {
        int installed;
        try {
            installed = Integer.parseInt(param(query, "versionCode"));
        } catch (NumberFormatException e) {
            return "{\"code\":1,\"msg\":\"versionCode missing\"}";
        }
        String[] latest = System.getProperty(LATEST_RELEASE, "1:1.0").split(":", 2);
        int latestCode = Integer.parseInt(latest[0].trim());
        String latestName = latest.length > 1 ? latest[1].trim() : latest[0].trim();
        if (latestCode <= installed) {
            return "{\"code\":0,\"msg\":\"\",\"data\":null}";
        }
        return "{\"code\":0,\"msg\":\"\",\"data\":{\"versionCode\":" + latestCode + ",\"versionName\":\"" + latestName
                + "\",\"url\":\"http://m.example/download/jallevo-" + latestName + ".apk\",\"html\":\"版本 "
                + latestName + "\",\"force\":0}}";
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
