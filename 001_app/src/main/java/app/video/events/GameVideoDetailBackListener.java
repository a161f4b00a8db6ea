/*
 * Back-button listener for the video detail screen that closes the GameVideoDetailActivity when
 * clicked.
 */
package app.video.events;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.GameVideoDetailActivity;

public class GameVideoDetailBackListener implements View.OnClickListener {

    private final GameVideoDetailActivity activity;

    public GameVideoDetailBackListener(GameVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
