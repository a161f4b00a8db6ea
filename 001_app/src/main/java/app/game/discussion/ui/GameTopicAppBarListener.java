/*
 * Reports on every offset change whether the topic fragment's app bar is fully expanded. An offset
 * of exactly 0 passes true; any other offset, for example -120 while collapsing, passes false.
 */
package app.game.discussion.ui;

import android.support.design.widget.AppBarLayout;

import com.syvitia.android.fenbevo.ui.game.GameTopicFragment;

public class GameTopicAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    public final GameTopicFragment fragment;
    public GameTopicAppBarListener(GameTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        GameTopicFragment.setAppBarExpanded(fragment, verticalOffset == 0);
    }
}
