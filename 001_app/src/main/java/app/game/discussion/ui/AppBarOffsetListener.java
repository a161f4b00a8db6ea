package app.game.discussion.ui;

import android.support.design.widget.AppBarLayout;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final GameDiscussionFragment fragment;
    public int lastOffset;

    public AppBarOffsetListener(GameDiscussionFragment fragment) {
        this.fragment = fragment;
        this.lastOffset = 0;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded.
        GameDiscussionFragment.setAppBarExpanded(fragment, verticalOffset == 0);

        if (fragment.hostListener != null) {
            // Hands the hosting screen the change since the last callback; -20 then -50 gives 30.
            // lastOffset advances only while a host listens.
            fragment.hostListener.onScrollChanged(lastOffset - verticalOffset);
            lastOffset = verticalOffset;
        }
    }
}
