/*
 * Forwards a click on the head view's more control to the head view's callback as onMoreClicked,
 * and does nothing when no callback is set.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameHeadView;

public class GameHeadClickListener implements View.OnClickListener {
    public final NewsGameHeadView owner;

    public GameHeadClickListener(NewsGameHeadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (NewsGameHeadView.getCallback(owner) != null) {
            NewsGameHeadView.getCallback(owner).onMoreClicked();
        }
    }
}
