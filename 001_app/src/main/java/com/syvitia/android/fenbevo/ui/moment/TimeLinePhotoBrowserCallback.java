package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.util2.LogUtils;

final class TimeLinePhotoBrowserCallback extends PhotoBrowserFragment.PhotoBrowserListener {

    final TimeLineFragment fragment;

    TimeLinePhotoBrowserCallback(final TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void close() { }

    /**
     * Updates the moment's media after returning from the photo browser.
     * @param momentId moment id
     * @param medias remaining media list
     * @param deleting whether to show the photo guide afterwards
     * @param favorite passed on to the media update
     */
    @Override
    public final void onBrowseFinished(String momentId, String[] medias, boolean deleting, boolean favorite) {
        LogUtils.debug("TimeLineFragment", "backResult_momentId:" + momentId);
        // Media is updated at once. The photo guide follows 300 ms later, and only when deleting
        // is true.
        fragment.updateMomentMedia(momentId, medias, favorite);
        if (deleting) {
            fragment.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.showTopPhotoGuide(true);
                }
            }, 300L);
        }
    }


}
