/*
 * Long-click listener for the news web screen. Returning true marks every long press as consumed,
 * so the view's default long-press handling does not run.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsWebActivity;

public class WebLongClickListener implements View.OnLongClickListener {
    public final NewsWebActivity activity;

    public WebLongClickListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        System.out.println();
        return true;
    }
}
