/*
 * Feeds the pull-to-refresh header's offset into the parent callback's scale value while the
 * header moves.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterFragment;

import in.srain.cube.views.ptr.OnSlideListener;

public class GameCenterOffsetListener implements OnSlideListener {
    public final NewsGameCenterFragment owner;

    public GameCenterOffsetListener(NewsGameCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionChanged(boolean refreshing, int distance, int maxDistance) {
        // Without a parent callback the offset is dropped.
        if (NewsGameCenterFragment.getParentCallback(owner) == null) {
            return;
        }
        // The parent's value is negated back and the pull distance subtracted. For example, value
        // -40 and distance 30 give 40 - 30 = 10.
        int scaleValue = -NewsGameCenterFragment.getParentCallback(owner).getValue() - distance;
        NewsGameCenterFragment.getParentCallback(owner).scaleValue(scaleValue);
    }

    @Override
    public void onComplete() {
    }
}
