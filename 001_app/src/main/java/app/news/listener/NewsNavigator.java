/*
 * Picks the news screen for an object type and id. Types 1 and 4 open the web screen, 2 the
 * gallery and 3 the video screen. Type 5 first fetches the detail so that ContentJumpCallback can
 * follow its jump target. Any other type opens nothing. openInfoDetail fetches the detail first
 * and lets InfoOpenCallback call openByType with the returned type.
 */
package app.news.listener;

import android.app.Activity;

import app.resources.strings.CoreProvider;

import com.syvitia.android.fenbevo.ui.news.NewsGalleryActivity;
import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;
import com.syvitia.android.fenbevo.ui.news.NewsWebActivity;
import com.pelvobex.appres.base.BaseActivity;

public class NewsNavigator {
    public static void openByType(Activity activity, long type, String id) {
        if (type == 3L) {
            NewsVideoActivity.start(activity, id);
        } else if (type == 2L) {
            NewsGalleryActivity.start(activity, id);
        } else if (type == 4L) {
            NewsWebActivity.start(activity, id);
        } else if (type == 5L) {
            openContentPage(activity, id);
        }
        else if(type == 1L) {
            NewsWebActivity.start(activity, id);
        }
    }

    public static void openInfoDetail(Activity activity, String objectId) {
        // The activity must be a BaseActivity, since its RefTracker is handed to the callback; any
        // other Activity throws ClassCastException.
        CoreProvider.getInstance().getNewsModule().getInformationDetail(objectId, new InfoOpenCallback(((BaseActivity) activity).getRefTracker(), activity, objectId));
    }

    public static void openContentPage(Activity activity, String objectId) {
        CoreProvider.getInstance().getNewsModule().getInformationDetail(objectId, new ContentJumpCallback(((BaseActivity) activity).getRefTracker(), activity));
    }
}
