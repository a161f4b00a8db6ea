package lib.client.app.ui.feature.sns.home;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

/**
 * When the feed's photo browser closes, the pictures it saved replace the ones the row shows.
 */
public class PhotoBrowserListener extends PhotoBrowserFragment.PhotoBrowserListener {

    public final SnsBaseFragment<?> fragment;

    public PhotoBrowserListener(SnsBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBrowseFinished(String momentId, String[] savedPaths, boolean saved, boolean faceFreshResult) {
        if (fragment.getSafeActivity() == null || fragment.momentAdapter == null) {
            return;
        }
        fragment.updateMomentMedia(momentId, savedPaths, faceFreshResult);
    }
}
