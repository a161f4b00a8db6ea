/*
 * Dialog button handler that closes the dialog, then plays the video's transcoded URL online using
 * the presenter's context. The video is fixed when the listener is created.
 */
package app.moment.feed.holder2;

import android.content.DialogInterface;

import com.syvitia.im.core.dao.model.MomentVideo;

import app.chat.msgxml.VideoUtils;

public class VideoOpenClickListener implements DialogInterface.OnClickListener {
    public final MomentItemPresenter presenter;
    public final MomentVideo         video;

    public VideoOpenClickListener(MomentItemPresenter presenter, MomentVideo video) {
        this.presenter = presenter;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VideoUtils.playOnlineVideo(video.getTranscodeUrl(), MomentItemPresenter.accessContext(presenter));
    }
}
