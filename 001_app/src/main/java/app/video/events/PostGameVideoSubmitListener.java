/*
 * Publish button listener that calls PostGameVideoActivity.publish for the bound activity.
 */
package app.video.events;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.PostGameVideoActivity;

public class PostGameVideoSubmitListener implements View.OnClickListener {

    private final PostGameVideoActivity activity;

    public PostGameVideoSubmitListener(PostGameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostGameVideoActivity.publish(activity);
    }
}
