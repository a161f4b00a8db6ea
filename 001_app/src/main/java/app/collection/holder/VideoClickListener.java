/*
 * Tap handler for a video row: an existing downloaded file plays in PlayVideoActivity, while a
 * missing or empty path reports the item through onItemAdded.
 */
package app.collection.holder;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.video.player.PlayVideoActivity;
import com.syvitia.im.core.dao.model.CollectionItem;

import java.io.File;

public class VideoClickListener implements View.OnClickListener {

    public final VideoHolder holder;
    public final CollectionItem item;

    public VideoClickListener(VideoHolder holder, CollectionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An empty path skips the file test, and a recorded path whose file was removed also falls
        // to onItemAdded.
        if (!TextUtils.isEmpty(item.getDownloadPath()) && (new File(item.getDownloadPath())).exists()) {
            PlayVideoActivity.start(holder.mContext, item.getDownloadPath());
        } else {
            holder.actionListener.onItemAdded(item);
        }
    }

}
