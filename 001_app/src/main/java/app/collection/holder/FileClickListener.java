/*
 * Click handler for a voice collection row: a downloaded file that exists on disk is either played
 * or cleared, and a missing file swaps the play button for the downloading bar and reports the
 * item through onItemChanged.
 */
package app.collection.holder;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.im.core.dao.model.CollectionItem;

import java.io.File;

import app.audio.AudioPlayer;

public class FileClickListener implements View.OnClickListener {

    public final VoiceCollectionHolder holder;
    public final CollectionItem item;

    public FileClickListener(VoiceCollectionHolder holder, CollectionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(item.getDownloadPath()) && (new File(item.getDownloadPath())).exists()) {
            // When AudioPlayer reports the path as another track, invokePlay starts it; otherwise
            // clearDownload is called for the item.
            if (AudioPlayer.getInstance(holder.mContext).isOtherTrack(item.getDownloadPath())) {
                VoiceCollectionHolder.invokePlay(holder, item);
            } else {
                holder.clearDownload(item);
            }
        } else {
            VoiceCollectionHolder.getPlayButton(holder).setVisibility(View.GONE);
            VoiceCollectionHolder.getDownloadingBar(holder).setVisibility(View.VISIBLE);
            holder.actionListener.onItemChanged(item);
        }
    }

}
