/*
 * Click listener bound to a GameVideoActivity; its onClick takes no action on the view or the
 * activity.
 */
package app.video.events;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;

public class GameVideoClickListener implements View.OnClickListener {
    private final GameVideoActivity activity;

    public GameVideoClickListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
