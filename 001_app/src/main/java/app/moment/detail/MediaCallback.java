/*
 * Bridges editor media requests to the activity's presenter. loadMedia looks up the value
 * c(activity) holds for the uri and uploads it. removeMedia drops the uri from c(activity) first
 * and then cancels that uri's upload.
 */
package app.moment.detail;

import android.net.Uri;

import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;

import editor.media.MediaHandler;

public class MediaCallback implements MediaHandler {

    public final CreateLongTextActivity activity;

    public MediaCallback(CreateLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMedia(Uri uri, MediaHandler.Listener listener) {
        activity.getPresenter().uploadMedia(CreateLongTextActivity.c(activity).get(uri), listener);
    }

    @Override
    public void removeMedia(Uri uri) {
        CreateLongTextActivity.c(activity).remove(uri);
        activity.getPresenter().cancelUpload(uri);
    }
}
