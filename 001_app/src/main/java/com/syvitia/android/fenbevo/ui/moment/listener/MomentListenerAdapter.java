/*
 * Implements MomentAdapter.MomentActionListener with empty method bodies, so a subclass overrides
 * only the callbacks it needs and every other event is ignored.
 */
package com.syvitia.android.fenbevo.ui.moment.listener;

import com.syvitia.android.fenbevo.moment.adapter.MomentAdapter;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;

import java.util.List;

/**
 * The class is not abstract, so it can also be created directly as a listener that ignores all of
 * these events.
 */
public class MomentListenerAdapter implements MomentAdapter.MomentActionListener {
    @Override
    public void onMomentClick(Moment moment) {
    }

    @Override
    public void onMediaClick(String momentId, String mediaUrl, List<MomentMedia> medias, int indexItem, boolean isdel) {
    }

    @Override
    public void onMomentRepost(Moment moment) {
    }

    @Override
    public void onMediaPreview(MomentMedia media) {
    }

    @Override
    public void onMomentRemoved(String momentId) {
    }

    @Override
    public void onViewMoreClick(boolean replyFlag, String momentId, boolean isRevise) {
    }
}
