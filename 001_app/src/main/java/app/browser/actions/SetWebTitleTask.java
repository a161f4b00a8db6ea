/*
 * Applies the same title and right-image update as SetTitleStateTask, but reaches the browser
 * activity through its web interface's activity field. A null title or a null visibility leaves
 * that part as it is, true maps to VISIBLE and false maps to GONE.
 */
package app.browser.actions;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

import java.util.concurrent.Callable;

public class SetWebTitleTask implements Callable<Void> {
    public final String title;
    public final BrowserWebActivity.WebInterface bridge;
    public final Boolean rightImageVisible;

    public SetWebTitleTask(BrowserWebActivity.WebInterface webInterface, String pageTitle, Boolean visible) {
        bridge = webInterface;
        title = pageTitle;
        rightImageVisible = visible;
    }

    @Override
    public Void call() throws Exception {
        if (title != null) {
            bridge.activity.setTitle(title);
        }
        if (rightImageVisible != null) {
            bridge.activity.setTitleRightImageVisibility(rightImageVisible ? View.VISIBLE : View.GONE);
        }
        return null;
    }
}
