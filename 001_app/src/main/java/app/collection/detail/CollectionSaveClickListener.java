/*
 * Positive-button handler on the collection details screen. It closes the dialog, then passes the
 * current item's file URL and the activity to VideoUtils.playOnlineVideo.
 */
package app.collection.detail;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;

import app.chat.msgxml.VideoUtils;

public class CollectionSaveClickListener implements DialogInterface.OnClickListener {
    public final CollectionDetailsActivity activity;

    public CollectionSaveClickListener(CollectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // getItem must return an item here, because its file URL is read without a check.
        VideoUtils.playOnlineVideo(CollectionDetailsActivity.getItem(activity).getFileUrl(), activity);
    }
}
