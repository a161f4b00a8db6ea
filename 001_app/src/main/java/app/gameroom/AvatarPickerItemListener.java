/*
 * Handles a tap in an option list opened from GameRoomMemberDetailActivity, choosing the action by
 * comparing the tapped label with two string resources. The set-photo label logs two events and
 * starts photo selection. The official-avatar label logs an event and opens
 * SelectGameAvatarActivity. Any other label opens a photo browser on values taken from the
 * presenter's profile.
 */
package app.gameroom;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.photo.SelectPhotoLauncher;
import app.union.member3.MemberProfile;

public class AvatarPickerItemListener implements AdapterView.OnItemClickListener {

    public final GameRoomMemberDetailActivity activity;
    public final String[] options;

    public AvatarPickerItemListener(GameRoomMemberDetailActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MemberProfile profile = activity.getPresenter();
        // Matching is by displayed text, so options must hold exactly the strings getString
        // returns, and i must be a valid index into options.
        if (options[i].equals(activity.getString(R.string.group_profile_btn_setphoto))) {
            GameRoomMemberDetailActivity.access$100("05030501");
            GameRoomMemberDetailActivity.reportEvent("04010106");
            SelectPhotoLauncher.startSelect(activity, 91, true, 0, false, 1, true, false, 0, false, false, true);
        } else if (options[i].equals(activity.getString(R.string.me_txt_avatar_official))) {
            GameRoomMemberDetailActivity.access$300("04010107");
            SelectGameAvatarActivity.start(activity, 100);
        } else {
            // In this fallback, one-element arrays hold the profile's getSubtitle and getShowName
            // values, and the browser opens them at index 0 under the "userHead" tag.
            String[] paths = {profile.getSubtitle()};
            String[] hdPaths = {profile.getShowName()};
            PhotoBrowserActivity.launchWithPicType(activity, 0, paths, hdPaths, false, "userHead");
        }
    }
}
