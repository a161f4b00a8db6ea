/*
 * Result callback for an information detail fetch. On success, it opens the screen matching the
 * returned object's type, using the id given at construction rather than one from the response. A
 * non-zero code or a null object does nothing.
 */
package app.news.listener;

import android.app.Activity;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.model.InformationObject;

public final class InfoOpenCallback extends CacheHolder<InformationObject> {
    public final Activity activity;
    public final String objectId;

    public InfoOpenCallback(RefTracker tracker, Activity activity, String objectId) {
        super(tracker);
        this.activity = activity;
        this.objectId = objectId;
    }

    @Override
    public void onEvent2(int code, InformationObject object) {
        if (code != 0 || object == null) {
            return;
        }
        NewsNavigator.openByType(activity, object.iObjectType, objectId);
    }
}
