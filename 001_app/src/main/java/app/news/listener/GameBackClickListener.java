/*
 * Back-button handler for the game screen that passes every click to the activity's back method.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;

public class GameBackClickListener implements View.OnClickListener {
    public final NewsGameActivity activity;

    public GameBackClickListener(NewsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.back();
    }
}
