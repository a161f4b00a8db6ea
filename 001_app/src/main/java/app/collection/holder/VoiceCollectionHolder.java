/*
 * Shows a collected voice item as a play/pause button, a duration label and a progress bar, and
 * drives the player returned by AudioPlayer.getInstance. bindAvatar stores the item in mItem,
 * resets the views and calls updateStatus. updateStatus picks the ready or playing look by
 * comparing the item's download path with the player's current path. startPlayback and
 * stopPlayback change both the player and the views. Listener objects built with this holder are
 * registered for progress, stop and click events.
 */
package app.collection.holder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.imageshow.GlideImageView;

import app.audio.AudioPlayer;
import app.util.TimeUtils;
import app.chat.room.ConvertUtil;
import moment.collect.callback.MomentCollectCallback;

import java.io.File;

public class VoiceCollectionHolder extends CollectionViewHolder {
    /**
     * Handler handed to the player in startPlayback; it is null there unless setHandler ran first.
     */
    public Handler mHandler;
    public GlideImageView playButton;
    public ProgressBar downloadingBar;
    /**
     * Item last bound by bindAvatar. showReadyState and updateStatus read it, so they need a bind
     * to have happened first.
     */
    public CollectionItem mItem;
    public ProgressBar progressBar;
    public TextView timeView2;
    public TextView titleView;

    public VoiceCollectionHolder(View v, MomentCollectCallback momentCollectCallback, boolean readonly) {
        super(v, momentCollectCallback, readonly);
    }

    /**
     * These static accessors expose the views and the bound item to code that holds a holder
     * reference.
     */
    public static GlideImageView getPlayButton(VoiceCollectionHolder voiceCollectionHolder) {
        return voiceCollectionHolder.playButton;
    }

    public static ProgressBar getDownloadingBar(VoiceCollectionHolder voiceCollectionHolder) {
        return voiceCollectionHolder.downloadingBar;
    }

    public static CollectionItem getItem(VoiceCollectionHolder voiceCollectionHolder) {
        return voiceCollectionHolder.mItem;
    }

    public static ProgressBar getProgressBar(VoiceCollectionHolder voiceCollectionHolder) {
        return voiceCollectionHolder.progressBar;
    }

    public static TextView getTimeView(VoiceCollectionHolder voiceCollectionHolder) {
        return voiceCollectionHolder.timeView2;
    }

    @Override
    public void initLayout() {
        View.inflate(this.mContext, R.layout.layout_collection_item_voice, this.contentFrame);
        this.timeView2 = (TextView) this.contentFrame.findViewById(R.id.tv_collection_voice_time);
        this.playButton = (GlideImageView) this.contentFrame.findViewById(R.id.iv_play);
        this.downloadingBar = (ProgressBar) this.contentFrame.findViewById(R.id.pro_downing);
        this.progressBar = (ProgressBar) this.contentFrame.findViewById(R.id.progressbar);
        this.titleView = (TextView) this.contentFrame.findViewById(R.id.tv_title);
    }

    /**
     * Pauses only if the player is on the given item's file, then shows the ready look; the
     * duration label is taken from mItem, not from the argument.
     */
    public void clearDownload(CollectionItem collectionItem) {
        AudioPlayer.getInstance(this.mContext).pauseIfPlaying(collectionItem.getDownloadPath());
        showReadyState();
    }

    public final void updateStatus() {
        // A missing path or a file not on disk means this item cannot be the one playing, so the
        // ready look is shown without asking the player.
        if (TextUtils.isEmpty(this.mItem.getDownloadPath()) || !new File(this.mItem.getDownloadPath()).exists()) {
            showReadyState();
        } else if (this.mItem.getDownloadPath().equals(AudioPlayer.getInstance(this.mContext).getCurrentPath())) {
            showPlayingState();
            AudioPlayer.getInstance(this.mContext).setStopListener(new FileDownloadListener(this));
        } else {
            showReadyState();
        }
    }

    public final void showReadyState() {
        this.playButton.setVisibility(View.VISIBLE);
        this.playButton.setImageResource(R.drawable.ic_collection_voice_play);
        this.downloadingBar.setVisibility(View.GONE);
        // Resets the label to the item's full length, replacing any elapsed time written during
        // playback.
        this.timeView2.setText(TimeUtils.formatShortDuration(ConvertUtil.toInt(this.mItem.getLength())));
    }

    public final void showPlayingState() {
        this.playButton.setVisibility(View.VISIBLE);
        this.playButton.setImageResource(R.drawable.ic_collection_voice_pause);
        this.downloadingBar.setVisibility(View.GONE);
    }

    public void stopPlayback() {
        AudioPlayer.getInstance(this.mContext).stopPlayback();
        showReadyState();
        // Progress is zeroed after the view reset, so a stopped row starts from an empty bar.
        this.progressBar.setProgress(0);
    }

    public static void play(VoiceCollectionHolder voiceCollectionHolder, CollectionItem collectionItem) {
        voiceCollectionHolder.startPlayback(collectionItem);
    }

    public final void startPlayback(final CollectionItem collectionItem) {
        showPlayingState();
        this.downloadingBar.setVisibility(View.GONE);
        // Only a different file resets progress and time to zero. Resuming the same path keeps the
        // current bar and label, so a track shown at 40% stays at 40%.
        if (!collectionItem.getDownloadPath().equals(AudioPlayer.getInstance(this.mContext).getCurrentPath())) {
            this.progressBar.setProgress(0);
            this.timeView2.setText(TimeUtils.formatShortDuration(0));
        }
        AudioPlayer audioPlayer = AudioPlayer.getInstance(this.mContext);
        // Handler and progress listener are set before switchTrack, so the player has both in
        // place when the track starts.
        audioPlayer.setHandler(this.mHandler);
        audioPlayer.setProgressListener(new FileProgressListener(this));
        audioPlayer.switchTrack(collectionItem.getDownloadPath(), ConvertUtil.toInt(collectionItem.getLength()));
    }

    @Override
    public void bindBean(CollectionBean collectionBean, CollectionViewHolder collectionViewHolder, int i) {
        super.bindBean(collectionBean, collectionViewHolder, i);
        // item1 may be null; in that case the label keeps whatever an earlier bind wrote.
        if (collectionBean.item1 != null) {
            this.timeView2.setText(TimeUtils.formatShortDuration(ConvertUtil.toInt(collectionBean.item1.getLength())));
        }
    }

    @Override
    public void bindAvatar(CollectionItem collectionItem, boolean shouldAssign) {
        super.bindAvatar(collectionItem, shouldAssign);
        this.mItem = collectionItem;
        this.timeView2.setText(TimeUtils.formatShortDuration(ConvertUtil.toInt(this.mItem.getLength())));
        this.playButton.setImageResource(R.drawable.ic_collection_voice_play);
        // For voice items the title view is hidden and the progress bar is shown.
        this.titleView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        // updateStatus runs after mItem is set because it reads the download path from it.
        updateStatus();
        // The click listener captures this bound item, so each rebind replaces the listener with
        // one for the new item.
        this.playButton.setOnClickListener(new FileClickListener(this, collectionItem));
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }
}
