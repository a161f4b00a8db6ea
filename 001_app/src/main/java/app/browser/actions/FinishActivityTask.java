/*
 * UI-thread task the JavaScript bridge queues to close its activity. It does nothing when the
 * bridge holds no activity.
 */
package app.browser.actions;

import java.util.concurrent.Callable;

/**
 * 功能说明:页面关闭
 */
public class FinishActivityTask implements Callable<Void> {
    public final JsBridge bridge;

    public FinishActivityTask(JsBridge jsBridge) {
        bridge = jsBridge;
    }

    @Override
    public Void call() throws Exception {
        if (JsBridge.getActivity(bridge) == null) {
            return null;
        }
        JsBridge.getActivity(bridge).finish();
        return null;
    }
}
