/*
 * Handles a dialog button by dismissing the dialog and then playing the captured video online from
 * its transcode URL, using the activity as context.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;

import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.chat.helper.VideoUtils;

final class MomentDetailActivity$8 implements android.content.DialogInterface.OnClickListener {

    final MomentDetailActivity activity;
    /**
     * Fixed at construction, so this listener always plays this one video.
     */
    final MomentVideo video;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VideoUtils.playOnlineVideo(video.getTranscodeUrl(), activity);
    }


    MomentDetailActivity$8(MomentDetailActivity detailActivity, MomentVideo momentVideo) {
        activity = detailActivity;
        video = momentVideo;
    }
}
