/*
 * Forwards each page-load outcome (success flag, page and count) to the tag fragment's adapter,
 * together with the fragment's tag type; completion needs no action.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsGameTagFragment;

import in.srain.cube.views.ptr.OnSlideListener;

public class SnsGameTagListener implements OnSlideListener {

    public final SnsGameTagFragment fragment;

    public SnsGameTagListener(SnsGameTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(boolean success, int page, int count) {
        // The adapter is looked up on each call and may be null, in which case the outcome is
        // dropped.
        if (SnsGameTagFragment.getAdapter(fragment) != null) {
            SnsGameTagFragment.getAdapter(fragment)
                    .onTagLoaded(SnsGameTagFragment.getTagType(fragment), success, page, count);
        }
    }

    @Override
    public void onComplete() {

    }
}
