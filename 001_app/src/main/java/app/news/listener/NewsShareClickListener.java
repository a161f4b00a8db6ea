/*
 * Routes clicks to the static NewsShareActivity.onClickView, passing the clicked view, so the
 * dispatch logic stays in the activity.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsShareActivity;

public class NewsShareClickListener implements View.OnClickListener {

    public final NewsShareActivity activity;

    public NewsShareClickListener(NewsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewsShareActivity.onClickView(activity, view);
    }
}
