/*
 * Shows a collected voice message with a play or pause button, a download spinner, a
 * remaining-time label and a progress bar, and drives the shared VoicePlayer singleton. bindItem
 * stores the item in mItem and resets the row to its stopped look. If the item's file is the one
 * the player holds, it shows the pause icon and attaches a progress callback. The play button
 * hands a file not yet on disk to the listener, starts playback with a fresh callback, or pauses.
 * showStoppedState and stopPlayback read mItem, so bindItem must run first.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitia.util2.TimeUtil;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.util.ValueUtils;

import java.io.File;

public final class CollectionVoiceHolder extends CollectionBaseHolder {

    TextView timeView;
    ProgressBar progressBar;
    /**
     * Never set in this class; whatever is assigned from outside is handed to the player when
     * playback starts.
     */
    public Handler mHandler;

    private ImageView playButton;
    private ProgressBar downloadingBar;
    private TextView titleView;

    /**
     * The item last bound by bindItem; the progress callbacks read this field rather than their
     * captured item.
     */
    CollectionItem mItem;

    public CollectionVoiceHolder(View itemView, ActionListener actionListener, boolean selectable) {
        super(itemView, actionListener, selectable);
    }

    @Override
    public final void inflateContent() {
        View.inflate(mContext, R.layout.layout_collection_item_voice, contentLayout);
        timeView = (TextView) contentLayout.findViewById(R.id.tv_collection_voice_time);
        playButton = (ImageView) contentLayout.findViewById(R.id.iv_play);
        downloadingBar = (ProgressBar) contentLayout.findViewById(R.id.pro_downing);
        progressBar = (ProgressBar) contentLayout.findViewById(R.id.progressbar);
        titleView = (TextView) contentLayout.findViewById(R.id.tv_title);
    }

    @Override
    public final void bindBean(CollectionBean collectionBean) {
        super.bindBean(collectionBean);
        if (collectionBean.item1 != null) {
            // bindBean only sets the duration label from item1; the button state and callbacks are
            // set in bindItem.
            String time = TimeUtil.formatDuration(ValueUtils.parseInt(collectionBean.item1.getLength()));
            timeView.setText(time);
        }
    }

    @Override
    public final void bindItem(final CollectionItem item, boolean selected) {
        super.bindItem(item, selected);
        mItem = item;
        timeView.setText(TimeUtil.formatDuration(ValueUtils.parseInt(item.getLength())));
        playButton.setImageResource(R.drawable.ic_collection_voice_play);
        titleView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mItem.getDownloadPath())
                && new File(mItem.getDownloadPath()).exists()) {
            // A path equal to the player's current filePath means this file is the one loaded in
            // the player. The row then shows the pause icon and takes over the player's single
            // playbackCallback, replacing any other holder's callback.
            if (mItem.getDownloadPath().equals(VoicePlayer.getInstance().filePath)) {
                showPlayingState();
                VoicePlayer.getInstance().playbackCallback = new VoicePlayer.VoicePlayerCallback() {
                    @Override
                    public void onProgress(String filePath, int msec) {
                        // Progress for any other file is ignored. The bar shows (length - msec) /
                        // length as a percentage, computed in float: length 10000 and msec 4000
                        // give 6000 / 10000 * 100 = 60. The label shows length - msec.
                        if (!TextUtils.equals(filePath, mItem.getDownloadPath())) {
                            return;
                        }
                        long totalTime = mItem.getLength();
                        float playTime = totalTime - msec;
                        int progress = (int) (playTime / totalTime * 100);
                        progressBar.setProgress(progress);

                        timeView.setText(TimeUtil.formatDuration(ValueUtils.parseInt(mItem.getLength() - msec)));
                    }

                    @Override
                    public void onCompletion(String filePath) {
                        stopPlayback();
                    }
                };
            } else {
                showStoppedState();
            }
        } else {
            showStoppedState();
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank path or a missing file swaps the button for the spinner and passes the
                // item to onItemRemoved.
                if (TextUtils.isEmpty(item.getDownloadPath())
                        || !(new File(item.getDownloadPath()).exists())) {
                    // undownloaded voice
                    playButton.setVisibility(View.GONE);
                    downloadingBar.setVisibility(View.VISIBLE);
                    actionListener.onItemRemoved(item);
                } else {
                    // When canPlay reports true for this file, playback is started with a
                    // new callback. Otherwise it is paused.
                    if (VoicePlayer.getInstance().canPlay(item.getDownloadPath())) {
                        showPlayingState();
                        downloadingBar.setVisibility(View.GONE);
                        // Progress and time are zeroed only when switching to a different file, so
                        // resuming the same file keeps what was shown.
                        if (!item.getDownloadPath().equals(VoicePlayer.getInstance().filePath)) {
                            progressBar.setProgress(0);
                            timeView.setText(TimeUtil.formatDuration(0));
                        }
                        VoicePlayer playerVp = VoicePlayer.getInstance();
                        // The handler and callback are assigned before play is called; the
                        // callback computes progress the same way as the one set during binding.
                        playerVp.mHandler = mHandler;
                        playerVp.playbackCallback = new VoicePlayer.VoicePlayerCallback() {
                            @Override
                            public void onProgress(String filePath, int msec) {
                                if (!TextUtils.equals(filePath, mItem.getDownloadPath())) {
                                    return;
                                }
                                long totalTime = mItem.getLength();
                                float playTime = totalTime - msec;
                                int progress = (int) (playTime / totalTime * 100);
                                progressBar.setProgress(progress);

                                timeView.setText(TimeUtil.formatDuration(ValueUtils.parseInt(mItem.getLength() - msec)));
                            }

                            @Override
                            public void onCompletion(String filePath) {
                                stopPlayback();
                            }
                        };
                        playerVp.play(item.getDownloadPath(), ValueUtils.parseInt(item.getLength()));
                    } else {
                        pausePlayback(item);
                        showStoppedState();
                    }
                }
            }
        });
    }

    private void pausePlayback(CollectionItem item) {
        VoicePlayer.getInstance().pause(item.getDownloadPath());
    }

    private void showPlayingState() {
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.ic_collection_voice_pause);
        downloadingBar.setVisibility(View.GONE);
    }

    /**
     * Restores the play icon, hides the spinner and resets the label to the full length of mItem.
     */
    final void showStoppedState() {
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.ic_collection_voice_play);
        downloadingBar.setVisibility(View.GONE);
        timeView.setText(TimeUtil.formatDuration(ValueUtils.parseInt(mItem.getLength())));
    }

    /**
     * Called from onCompletion: stops the shared player, restores the stopped look and empties the
     * progress bar.
     */
    public final void stopPlayback() {
        VoicePlayer.getInstance().stop();
        showStoppedState();
        progressBar.setProgress(0);
    }
}
