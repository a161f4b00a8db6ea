/*
 * Receives the photo browser's final URLs for the moment's own media and matches them to the
 * moment's MomentMedia entries by index. Any new, non-empty URL replaces that entry's imgShowUrl.
 * The header's media grid is rebound when something changed or the browser reports that browsing
 * is complete.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.im.core.dao.model.MomentMedia;

import java.util.List;

final class MomentDetailActivity$10 extends PhotoBrowserFragment.PhotoBrowserListener {

    final MomentDetailActivity activity;

    MomentDetailActivity$10(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {

    }

    @Override
    public void onBrowseFinished(String momentId, String[] urls, boolean isMedia, boolean complete) {
        boolean changed = false;

        if (urls == null || urls.length <= 0) {
            return;
        }
        List<MomentMedia> mediaList = activity.moment.medias;
        // URLs are matched to media by position, so a length mismatch would pair them wrongly; in
        // that case the whole update is dropped.
        if (mediaList == null || mediaList.size() <= 0 || urls.length != mediaList.size()) {
            return;
        }

        for (int i = 0, count = urls.length; i < count; i++) {
            String url = urls[i];
            MomentMedia m = mediaList.get(i);
            if (!TextUtils.isEmpty(url) && !url.equals(m.imgShowUrl)) {
                m.imgShowUrl = url;
                changed = true;
            }
        }
        // completeUrls is stored whenever complete is true, even if no URL changed.
        if (changed || complete) {
            activity.completeUrls = urls;
            activity.momentViewHelper.bindMediaGrid(activity.moment, activity.headViewHolder, false);
        }
    }

}
