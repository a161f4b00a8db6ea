/*
 * A Callable that applies a page title and a right-icon visibility to the web activity reached
 * through a JsBridge. A null field leaves that part unchanged, and call always returns null.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;

import java.util.concurrent.Callable;

public class WebTitleUpdateTask implements Callable<Void> {

    public final String title;
    public final Boolean titleRightVisible;
    public final MomentWebActivity.JsBridge outer;

    public WebTitleUpdateTask(MomentWebActivity.JsBridge outer, String title, Boolean titleRightVisible) {
        this.outer = outer;
        this.title = title;
        this.titleRightVisible = titleRightVisible;
    }

    @Override
    public Void call() throws Exception {
        if (title != null) {
            outer.activity.setTitle(title);
        }
        if (titleRightVisible != null) {
            // True maps to VISIBLE and false to GONE, so the icon is never set to INVISIBLE here.
            outer.activity.setTitleRightImageVisibility(titleRightVisible ? View.VISIBLE : View.GONE);
        }
        return null;
    }
}
