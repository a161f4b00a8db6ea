/*
 * Reacts to items in the profile photo menu, matching on the item id rather than its position.
 * coverMode is fixed at construction and decides whether the menu acts on the cover or on the
 * avatar. It sets the picker request code (90 or 91), the event reported, and which URLs and
 * picture type go to the photo browser. The game avatar item opens the avatar chooser with request
 * code 100.
 */
package app.profile.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileMeActivity;
import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.photo.SelectPhotoLauncher;
import app.profile.view.ProfileAccountView;

public class ProfileMeItemClickListener implements AdapterView.OnItemClickListener {
    private final ProfileMeActivity activity;
    private final boolean coverMode;

    public ProfileMeItemClickListener(ProfileMeActivity activity, boolean coverMode) {
        this.activity = activity;
        this.coverMode = coverMode;
    }

    /**
     * Handles the photo menu items of the profile page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the take-card and take-photo items start the same single-image picker; only
        // coverMode changes the request code the result comes back under.
        if (id == R.id.tv_take_card || id == R.id.tv_take_photo) {
            SelectPhotoLauncher.startSelect(activity,
                    coverMode ? 90 : 91,
                    true,
                    0, false, 1, true, true,
                    0, false, false, true);

            if (coverMode) {
                ProfileMeActivity.reportEvent("04010003");
            } else {
                ProfileMeActivity.reportEvent("04010101");
            }
        } else if (id == R.id.iv_big_photo) {
            ProfileAccountView profileAccountView = activity.getPresenter();
            String url;
            String thumb;
            String picType;
            if (coverMode) {
                url = profileAccountView.getBigCoverUrl();
                // For the cover, the big image also serves as its own thumbnail.
                thumb = url;
                picType = "userCover";
            } else {
                url = profileAccountView.getBigAvatarUrl();
                thumb = profileAccountView.getAvatarUrl();
                // Only the avatar path marks the activity as awaiting the photo browser's return.
                activity.awaitingPhotoReturn = true;
                picType = "userHead";
            }
            PhotoBrowserActivity.launchWithPicType(activity, 0,
                    new String[]{url},
                    new String[]{thumb},
                    false, picType);
        } else if (id == R.id.tv_select_game_avatar) { // select from game avatars
            ProfileMeActivity.reportEvent("04010102");
            SelectGameAvatarActivity.start(activity, 100);
        }
    }
}
