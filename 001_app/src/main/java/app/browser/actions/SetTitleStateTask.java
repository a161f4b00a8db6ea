/*
 * Applies a title and a right-image state to the bridge's activity on the UI thread. Each value is
 * optional: null leaves that part alone, true shows the right image and false hides it as GONE.
 */
package app.browser.actions;

import android.view.View;

import java.util.concurrent.Callable;

public class SetTitleStateTask implements Callable<Void> {
    public final String title;
    public final JsBridge bridge;
    public final Boolean rightImageVisible;

    public SetTitleStateTask(JsBridge jsBridge, String pageTitle, Boolean visible) {
        bridge = jsBridge;
        title = pageTitle;
        rightImageVisible = visible;
    }

    @Override
    public Void call() throws Exception {
        if (title != null) {
            JsBridge.getActivity(bridge).setTitle(title);
        }
        if (rightImageVisible != null) {
            JsBridge.getActivity(bridge).setTitleRightImageVisibility(rightImageVisible ? View.VISIBLE : View.GONE);
        }

        return null;
    }
}
