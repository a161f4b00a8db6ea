/*
 * Handles taps in the photo grid of ProfileAddCardActivity. A tap on the last cell starts the
 * photo picker through SelectPhotoLauncher, but only when that cell has no item or no photo path.
 * Any other tap opens SelectedPhotoCardActivity.
 */
package app.profile.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoCardActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileAddCardActivity;

import app.chat.photo.SelectPhotoLauncher;
import app.media.picker.MediaItem;

public class PhotoCardItemClickListener implements AdapterView.OnItemClickListener {

    private final ProfileAddCardActivity activity;

    public PhotoCardItemClickListener(ProfileAddCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem item = ProfileAddCardActivity
                .getItemAdapter(activity).getItem(position);

        // Last, empty item: pick new photos
        if (position == ProfileAddCardActivity.getItemAdapter(activity).getCount() - 1 &&
                (item == null || TextUtils.isEmpty(item.path))) {

            SelectPhotoLauncher.startSelect(activity, 7, true, 0, false, 1, true,
                                            false, 0, false, false, true);

        } else { // Selected photo show
            // Reached for any filled cell, including a last cell that has a path, and passes the
            // tapped position.
            SelectedPhotoCardActivity
                    .launch(activity, position, 7, false);
        }
    }
}
