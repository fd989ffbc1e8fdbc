// Stand-in for the privetix.report statistics SDK (an outside analytics service; no registry
// serves it): only the members this app calls. Nothing is sent anywhere.
package privetix.report;

import java.util.Map;

/** Analytics reporter: {@link #track} accepts an event and its values and drops them. */
public final class ReportSdk {
    private static final ReportSdk INSTANCE = new ReportSdk();

    private ReportSdk() {
    }

    public static ReportSdk getInstance() {
        return INSTANCE;
    }

    public void track(String event, Map<String, Object> values) {
    }
}
