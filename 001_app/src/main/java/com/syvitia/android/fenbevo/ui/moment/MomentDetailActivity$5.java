/*
 * Relays events from the moment header view to MomentDetailActivity. A refresh rebinds the header,
 * a submitted comment resets the comment input, and a deletion closes the screen with a result.
 * Media taps and label requests store the media in pendingMedia. The click, long-click, video and
 * head-click callbacks do nothing, and the ones that return a boolean return false.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.android.fenbevo.moment.holder.MomentViewBinder;
import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

final class MomentDetailActivity$5 implements MomentViewBinder.MomentItemListener {
    final MomentDetailActivity activity;

    MomentDetailActivity$5(MomentDetailActivity detailActivity) {
    	activity = detailActivity;
    }

    @Override
    public final void onMomentClick(Moment moment) {}

    @Override
    public final void onMomentRefresh(Moment moment) {
    	// Binds the activity's own moment into the header holder, not the moment passed in.
    	activity.momentViewHelper.bind(activity.moment, activity.headViewHolder);
    }

    @Override
    public final void onCommentSubmitted(boolean flag, String s, boolean flag1) {
        if(activity.moment != null) {
        	// The input is cleared only when a reply target is set or the input is active, but the
        	// reply target is dropped and the input collapsed in every case.
        	if(activity.commentFragment.replyTarget != null || activity.commentFragment.isInputActive()) {
                activity.commentFragment.clearInput();
            }
        	activity.commentFragment.replyTarget = null;
            activity.commentFragment.collapseInput();
            activity.commentFragment.setFocusable(true);
            MomentDetailActivity.access$10700(activity);
        }
    }

    @Override
    public final void onMomentDeleted(String s) {
    	// Once the activity is destroyed this does nothing; otherwise it calls access$13300 with
    	// true and finishes with a result.
    	if(!activity.destroyed) {
    		MomentDetailActivity.access$13300(activity, true);
    		activity.finishWithResult();
        }
    }

    @Override
    public final void onMomentLongClick(Moment moment) {}

    @Override
    public final boolean handleMomentClick(Moment moment) {
        return false;
    }

    @Override
    public final boolean onMediaClick(MomentMedia media) {
    	activity.pendingMedia = media;
        return false;
    }

    @Override
    public final void onVideoClick(MomentVideo video) {}

    @Override
    public final boolean handleHeadClick(Moment moment) {
        return false;
    }

    @Override
    public final void onAddMediaLabel(MomentMedia media) {
    	activity.pendingMedia = media;
    	// pendingMedia is set before the label screen starts, so it already holds this media when
    	// the result for request code 102 comes back.
    	AddLabelActivity.startForResult(activity, 102);
    }

    @Override
    public final void onMomentStateChanged(Moment moment, int state) {
    	MomentDetailActivity.access$8200(activity, moment, state);
    }

    @Override
    public final void onMomentForward(Moment moment) {
    	MomentAddActivity.startForward(activity, 1, "", false, false, true, moment.getMomentId());
    }

    @Override
    public final void onCommentClick(Moment moment, View view) {
    	if(activity.moment != null) {
        	MomentDetailActivity.access$11400(activity, true);
        }
    }
}
