/*
 * Dialog button handler that dismisses the dialog, then plays the fragment's video URL, whichever
 * button was pressed.
 */
package app.news.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;

public class VideoDialogClickListener implements DialogInterface.OnClickListener {
    public final NewsVideoFragment fragment;

    public VideoDialogClickListener(NewsVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.playVideo(NewsVideoFragment.getVideoUrl(this.fragment));
    }
}
