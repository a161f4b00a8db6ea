/*
 * UI-thread task for setActivityTitle. It forwards the title with a null visibility, so only the
 * title changes.
 */
package app.browser.actions;

import java.util.concurrent.Callable;

public class SetActivityTitleTask implements Callable<Object> {
    public final String title;
    public final JsBridge bridge;

    public SetActivityTitleTask(JsBridge jsBridge, String pageTitle) {
        bridge = jsBridge;
        title = pageTitle;
    }

    @Override
    public Object call() throws Exception {
        JsBridge.applyTitleState(bridge, title, null);
        return null;
    }
}
