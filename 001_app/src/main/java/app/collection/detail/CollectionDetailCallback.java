/*
 * Reacts to collection item events for CollectionDetailListActivity: load results, deletion,
 * download progress, and playback of audio or video items. It updates the activity's adapter in
 * place and keeps a per-id cache of in-progress items in the activity's selected-items map,
 * filling it from the core collection module on demand and clearing it when a download completes.
 */
package app.collection.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;
import com.syvitia.android.fenbevo.video.player.PlayVideoActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionItem;

import app.audio.AudioPlayer;
import moment.collect.contract.CollectionItemContract;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.chat.room.ConvertUtil;

import java.util.List;

public class CollectionDetailCallback implements CollectionItemContract.ItemListListener {
    public final CollectionDetailListActivity owner;

    public CollectionDetailCallback(CollectionDetailListActivity activity) {
        owner = activity;
    }

    @Override
    public void onPageChanged(int errorCode) {
        // Clears the loading state and toasts the message for the code; the screen stays open.
        owner.setLoading(false);
        ToastUtil.showShort(ErrorMessages.get(errorCode));
    }

    @Override
    public void onIdChanged(long id) {
        owner.setLoading(false);
        // -1 is RESULT_OK; the activity closes right after reporting success.
        owner.setResult(-1);
        owner.finish();
    }

    @Override
    public void onItemInserted(int position, CollectionItem item) {
        // The download path is cleared before the row is redrawn.
        item.setDownloadPath(null);
        // The incoming position is discarded and recomputed from the adapter, so the update lands
        // on the row that currently holds this item.
        position = CollectionDetailListActivity.getAdapter(owner).indexOfItem(item);
        CollectionDetailListActivity.getAdapter(owner).updateItemAt(position, item);
    }

    @Override
    public void onRangeChanged(int id, int curDataLen, int maxDataLen) {
        // The selected-items map is looked up by id first; on a miss the item is fetched from the
        // core collection module and cached under its id converted to int.
        CollectionItem item = (CollectionItem) CollectionDetailListActivity.getSelectedItems(owner).get(id);
        if (item == null) {
            item = CoreProvider.getInstance().getCollectionModule().getCollectionItem(id);
            if (item != null) {
                CollectionDetailListActivity.getSelectedItems(owner).put(ConvertUtil.toInt(item.getId()), item);
            }
        }
        if (item != null) {
            // Progress is written onto the item and the row is redrawn, e.g. 512 of 1024 keeps the
            // item cached.
            item.nCurDataLen = curDataLen;
            item.nMaxDataLen = maxDataLen;

            int pos = CollectionDetailListActivity.getAdapter(owner).indexOfItem(item);
            CollectionDetailListActivity.getAdapter(owner).updateItemAt(pos, item);
            // Once the current length equals the maximum, e.g. 1024 of 1024, the item is dropped
            // from the cache so the next update loads it afresh.
            if (curDataLen == maxDataLen) {
                CollectionDetailListActivity.getSelectedItems(owner).remove(id);
            }
        }

    }

    @Override
    public void onItemUpdated(CollectionItem item) {
        // Ignored once the activity is finishing or marked finished, so no player starts on a
        // closing screen.
        if (!CollectionDetailListActivity.isActivityFinished(owner) && !owner.isFinishing()) {

            if (item.getICollectionType().longValue() == 2L) { // collect type
                // play audio
                AudioPlayer audioPlayer = AudioPlayer.getInstance(owner);
                // The adapter's handler is given to the shared player before switching track, and
                // the row is refreshed after playback starts.
                audioPlayer.setHandler(CollectionDetailListActivity.getAdapter(owner).getHandler());
                audioPlayer.switchTrack(item.getDownloadPath(), ConvertUtil.toInt(item.getLength()));

                int pos = CollectionDetailListActivity.getAdapter(owner).indexOfItem(item);
                CollectionDetailListActivity.getAdapter(owner).updateItemAt(pos, item);

            } else {
                // Any other type resets its progress to 0/0 and opens the video player on the
                // downloaded file.
                item.nCurDataLen = 0;
                item.nMaxDataLen = 0;

                // Video
                PlayVideoActivity.startPlayback(owner, item.getDownloadPath());
            }
        }
    }

    @Override
    public void onItemsLoaded(List<CollectionItem> list) {
        owner.setLoading(false);
        // Replaces the adapter's items and redraws the whole list.
        CollectionDetailListActivity.getAdapter(owner).setItems(list);
        CollectionDetailListActivity.getAdapter(owner).notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        owner.setLoading(false);
        ToastUtil.showResShort(R.string.contact_newfriends_txt_send);
    }

    @Override
    public void onLoadStateChanged(int errorCode) {
        owner.setLoading(false);
        // Only -344 keeps the activity open, hiding the list and showing the retry view; any other
        // code toasts its message and closes the screen.
        if (-344 != errorCode) {
            ToastUtil.showShort(ErrorMessages.get(errorCode));
            owner.finish();
        } else {
            CollectionDetailListActivity.getRecyclerView(owner).setVisibility(View.GONE);
            owner.showRetryView();
        }
    }

}
