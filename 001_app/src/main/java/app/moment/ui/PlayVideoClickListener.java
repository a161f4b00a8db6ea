/*
 * Closes the dialog, then starts the video player for the captured path using the holder's
 * context.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.video.player.PlayVideoActivity;

public class PlayVideoClickListener implements DialogInterface.OnClickListener {
    public final MomentDetailHeadViewHolder holder;
    public final String videoPath;

    public PlayVideoClickListener(MomentDetailHeadViewHolder holder, String videoPath) {
        this.holder = holder;
        this.videoPath = videoPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PlayVideoActivity.start(MomentDetailHeadViewHolder.getContext(holder), videoPath);
    }
}
