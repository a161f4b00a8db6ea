/*
 * Advances the voice progress display on the collection details screen by one step per run. Each
 * run counts the activity's remaining length down by one and shows the elapsed part as a
 * percentage and as a formatted time.
 */
package app.collection.detail;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;

import app.chat.room.ConvertUtil;
import app.util.TimeUtils;

/**
 * 音频播放进度条更新
 */
public class CollectionDetailsCountdown implements Runnable {
    public final CollectionDetailsActivity detailsActivity;

    public CollectionDetailsCountdown(CollectionDetailsActivity activity) {
        this.detailsActivity = activity;
    }

    @Override
    public void run() {
        // The decrement comes before the check, so the player is reset on the run that takes the
        // remaining length below zero, and that path posts nothing further.
        CollectionDetailsActivity.setLength(detailsActivity, CollectionDetailsActivity.getLength(detailsActivity) - 1);
        if (CollectionDetailsActivity.getLength(detailsActivity) < 0) {
            detailsActivity.resetVoicePlayer();
            return;
        }
        // Progress is elapsed over total: with an item length of 10 and 7 left, (10 - 7) / 10f *
        // 100 gives 30.
        int progress = (int) ((CollectionDetailsActivity.getItem(detailsActivity).getLength() - CollectionDetailsActivity.getLength(detailsActivity))
                / (float) CollectionDetailsActivity.getItem(detailsActivity).getLength() * 100);
        CollectionDetailsActivity.getVoiceProgressBar(detailsActivity).setProgress(progress);
        int time = ConvertUtil.toInt(CollectionDetailsActivity.getItem(detailsActivity).getLength() - CollectionDetailsActivity.getLength(detailsActivity));
        CollectionDetailsActivity.getVoiceTimeText(detailsActivity)
                .setText(TimeUtils.formatShortDuration(time));
        // Posts the activity's progressUpdater again after 1000 ms, one step per second.
        detailsActivity.mHandler.postDelayed(detailsActivity.progressUpdater, 1000);
    }
}
