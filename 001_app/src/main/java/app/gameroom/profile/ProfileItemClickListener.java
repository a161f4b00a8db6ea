/*
 * List item handler for the room profile image menu. The first row opens the photo picker and
 * reports an event. The second row opens the photo browser on the current image. Which event code,
 * picker request code and image fields are used depends on unionMode.
 */
package app.gameroom.profile;

import app.analytics2.IGGAgent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;

import app.chat.photo.SelectPhotoLauncher;
import app.gameroom.profile.view.GameRoomProfileView;

public class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    public final GameRoomProfileActivity activity;
    public final boolean unionMode;
    public final GameRoomProfileView callback;

    public ProfileItemClickListener(GameRoomProfileActivity activity, boolean unionMode, GameRoomProfileView callback) {
        this.activity = activity;
        this.unionMode = unionMode;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (index == 0) {
            // Request code is 201 in union mode and 200 otherwise, so the result can be told apart
            // by mode.
            SelectPhotoLauncher.startSelect(this.activity, this.unionMode ? 201 : 200, true, 0, false, 1, true, false, 0, false, false, true);
            if (this.unionMode) {
                IGGAgent.getInstance().onEvent("05030401");
            } else {
                IGGAgent.getInstance().onEvent("05030301");
            }
        } else if (index == 1) {
            String[] titles;
            String[] imageUrls;
            String type;
            // Union mode shows the room topic with the room icon as "unionHead"; otherwise the
            // room name with the room note as "unionCover".
            if (this.unionMode) {
                titles = new String[]{this.callback.getRoomTopic()};
                imageUrls = new String[]{this.callback.getRoomIcon()};
                type = "unionHead";
            } else {
                titles = new String[]{this.callback.getRoomName()};
                imageUrls = new String[]{this.callback.getRoomNote()};
                type = "unionCover";
            }
            PhotoBrowserActivity.launchWithPicType(this.activity, 0, titles, imageUrls, false, type);
        }

    }
}
