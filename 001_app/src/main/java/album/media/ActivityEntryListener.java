/*
 * Turns a click on an activity inside a profile link into a launch of the activities page, using
 * the context given at construction.
 */
package album.media;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.moment.ActivitiesPageActivity;

import app.chat.link.ProfileLinkSpan;

public final class ActivityEntryListener implements ProfileLinkSpan.ActivityClickListener {

    public final Context context;

    public ActivityEntryListener(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityClick(String appId, String activityId, String activityUrl, long type) {
        // appId goes through String.valueOf, so a null appId is passed on as the text "null"; the
        // request code 55 and the other values are passed unchanged.
        ActivitiesPageActivity.startForResult(context, 55,
                String.valueOf(appId), activityId, activityUrl, type);
    }
}
