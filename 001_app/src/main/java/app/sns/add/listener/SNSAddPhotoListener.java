/*
 * Connects the photo picker's callbacks to the post editing screen. Any change to the selected
 * photo list makes the activity re-evaluate its media state. A preview request opens the
 * selected-photo operator screen at the tapped position, passing the adapter's current selection.
 */
package app.sns.add.listener;

import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;
import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;

import app.core.main.client.ui.widget.album.media.PhotoSelectCallback;

public class SNSAddPhotoListener implements PhotoSelectCallback {

    public final SNSAddActivity activity;

    public SNSAddPhotoListener(SNSAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoListChanged(int photoNum) {
        SNSAddActivity.updateMediaState(activity);
    }

    @Override
    public void onPhotoPreview(int photoNum) {
        SelectedPhotoOperatorActivity.start(
                activity,
                photoNum,
                8,
                SNSAddActivity.getPhotoAdapter(activity).getSelectedPhotos()
        );
    }
}
