/*
 * Item handler for the room image list that opens the photo browser when the first row is tapped.
 * In union mode it shows the room topic and icon as "unionHead". Otherwise it shows the room name
 * and note as "unionCover".
 */
package app.gameroom.profile;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;

import app.gameroom.profile.view.GameRoomProfileView;

public class UnionImageClickListener implements AdapterView.OnItemClickListener {
    public final GameRoomProfileActivity activity;
    public final boolean unionMode;
    public final GameRoomProfileView callback;

    public UnionImageClickListener(GameRoomProfileActivity activity, boolean unionMode, GameRoomProfileView callback) {
        this.activity = activity;
        this.unionMode = unionMode;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Taps on any row other than the first are ignored.
        if (index == 0) {
            String[] titles;
            String[] imageUrls;
            String type;
            if (this.unionMode) {
                titles = new String[]{this.callback.getRoomTopic()};
                imageUrls = new String[]{this.callback.getRoomIcon()};
                type = "unionHead";
            } else {
                titles = new String[]{this.callback.getRoomName()};
                imageUrls = new String[]{this.callback.getRoomNote()};
                type = "unionCover";
            }

            // One-element arrays with start index 0, so the browser shows a single image.
            PhotoBrowserActivity.launchWithPicType(this.activity, 0, titles, imageUrls, false, type);
        }

    }
}
