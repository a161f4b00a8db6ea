package app.main.im.core.stats;

import com.syvitia.agent.IggAgent;

/**
 * Counts clicks on a game's tool plugins that open a moment. The plugin id the callers pass is
 * the event name, counted through IggAgent like the other analytics events.
 */
public class SnsActionUtil {

    public static void reportSnsClick(long pluginId) {
        IggAgent.getInstance().onEvent(String.valueOf(pluginId));
    }

    public static void trackPluginClick(long pluginId) {
        reportSnsClick(pluginId);
    }
}
