package app.main.analytics;

import com.syvitia.util2.LogUtils;

/**
 * Event reporting of the app's screens and jobs. The analytics service that would receive the
 * events is not part of the app, so each event id is written to the log.
 */
public final class StatsAgent {
    private static final StatsAgent INSTANCE = new StatsAgent();

    private StatsAgent() {
    }

    public static StatsAgent getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventId) {
        LogUtils.debug("StatsAgent", "event " + eventId);
    }
}
