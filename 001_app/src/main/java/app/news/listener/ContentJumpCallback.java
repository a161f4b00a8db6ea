/*
 * Result callback for a detail fetch that follows a content item's jump target. On success, the
 * object's description is parsed as NewsContent, and the router opens the page named by jumpPage
 * with the two jump parameters. A non-zero code or a null object does nothing.
 */
package app.news.listener;

import android.app.Activity;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.route.ActivityRouter;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.im.core.module.news.model.NewsContent;

public final class ContentJumpCallback extends CacheHolder<InformationObject> {
    public final Activity activity;

    public ContentJumpCallback(RefTracker tracker, Activity activity) {
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(int code, InformationObject object) {
        if (code != 0 || object == null) {
            return;
        }
        NewsContent content = new NewsContent(object.pcObjectDesc);
        // jumpPage must be a decimal integer string, or parseInt throws NumberFormatException.
        ActivityRouter.routeWithIds(activity, Integer.parseInt(content.jumpPage), content.jumpParam, content.jumpParam1);
    }
}
