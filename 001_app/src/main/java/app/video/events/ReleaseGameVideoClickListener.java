/*
 * Click listener on the release screen that opens PostGameVideoActivity. It passes the release
 * activity's URL, type and game ID as they stand at the moment of the click, not as they were when
 * the listener was built.
 */
package app.video.events;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.PostGameVideoActivity;
import com.syvitia.android.fenbevo.ui.video.ReleaseGameVideoActivity;

public class ReleaseGameVideoClickListener implements View.OnClickListener {

    private final ReleaseGameVideoActivity activity;

    public ReleaseGameVideoClickListener(ReleaseGameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostGameVideoActivity.launch(
                activity,
                ReleaseGameVideoActivity.getUrl(activity),
                ReleaseGameVideoActivity.getType(activity),
                ReleaseGameVideoActivity.getGameId(activity)
        );
    }
}
