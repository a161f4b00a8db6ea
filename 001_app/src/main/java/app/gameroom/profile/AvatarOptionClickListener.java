/*
 * Handles taps on the avatar option list of the game room profile screen, choosing the action by
 * comparing the tapped label against localized strings rather than by position alone. The
 * set-photo label passes two codes to static helpers on the activity and opens the photo picker.
 * The official-avatar label reports an event and opens the game avatar selection screen. Any other
 * label opens the photo browser on the current head image, taken from the activity's presenter.
 */
package app.gameroom.profile;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.photo.SelectPhotoLauncher;
import app.gameroom.profile.view.GameRoomProfileView;

public class AvatarOptionClickListener implements AdapterView.OnItemClickListener {

    public final GameRoomProfileActivity activity;
    /**
     * Must be the same array, in the same order, as the list this listener is attached to, because
     * the tapped position indexes it directly.
     */
    public final String[]                options;

    public AvatarOptionClickListener(final GameRoomProfileActivity activity,
                                     final String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        GameRoomProfileView profileView = activity.getPresenter();
        if (options[position].equals(activity.getString(R.string.group_profile_btn_setphoto))) {
            GameRoomProfileActivity.access$300("05030501");
            GameRoomProfileActivity.access$400("04010106");
            SelectPhotoLauncher.startSelect(activity, 204, true, 0, false, 1, true, false, 0, false, false, true);
            return;
        }
        if (options[position].equals(activity.getString(R.string.me_txt_avatar_official))) {
            GameRoomProfileActivity.reportEvent("04010107");
            SelectGameAvatarActivity.start(activity, 100);
            return;
        }
        PhotoBrowserActivity.launchWithPicType(
                activity, 0, new String[]{profileView.getUserHeadUrl()},
                new String[]{profileView.getUserBigHeadUrl()}, false, "userHead");
    }
}
