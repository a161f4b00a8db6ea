package app.main.client.feature.ui.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsGameTagFragment;

import in.srain.cube.views.ptr.OnSlideListener;

/**
 * Pulling a game tag page down moves the hosting screen's tag cover with it, the same way the list's
 * scrolling does.
 */
public class GameTagHeaderSlideListener implements OnSlideListener {

    public final SnsGameTagFragment fragment;

    public GameTagHeaderSlideListener(SnsGameTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(boolean isUnderTouch, int currentPos, int lastPos) {
        if (fragment.snsListener != null) {
            fragment.snsListener.onScrollChanged(lastPos - currentPos);
        }
    }

    @Override
    public void onComplete() {
    }
}
