/*
 * Handles clicks on the item's file control in the details screen. If the item has no local
 * download path, or the file at that path is missing, it swaps the play icon for the download
 * progress bar and asks the presenter to download the item. Otherwise it toggles audio: it plays
 * the item when AudioPlayer reports another track, and stops playback when it does not.
 */
package app.collection.detail;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;

import app.audio.AudioPlayer;

import java.io.File;

public class OpenFileClickListener implements View.OnClickListener {

    public final CollectionDetailsActivity detailsActivity;

    public OpenFileClickListener(CollectionDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The emptiness check, true for null and "", runs first, so no File is built from an empty
        // path.
        if (TextUtils.isEmpty(CollectionDetailsActivity.getItem(detailsActivity).getDownloadPath()) || !new File(CollectionDetailsActivity.getItem(detailsActivity).getDownloadPath()).exists()) {
            CollectionDetailsActivity.getPlayImageView(detailsActivity).setVisibility(View.GONE);
            CollectionDetailsActivity.getDownloadProgressBar(detailsActivity).setVisibility(View.VISIBLE);
            detailsActivity.getPresenter().downloadItem(CollectionDetailsActivity.getItem(detailsActivity));
        } else {
            // A second click on the same track stops it, so repeated clicks switch between playing
            // and stopped.
            if (AudioPlayer.getInstance(detailsActivity).isOtherTrack(CollectionDetailsActivity.getItem(detailsActivity).getDownloadPath())) {
                CollectionDetailsActivity.playItemVoice(detailsActivity, CollectionDetailsActivity.getItem(detailsActivity));
            } else {
                detailsActivity.stopVoicePlayback();
            }
        }
    }
}
