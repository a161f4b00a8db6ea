/*
 * Receives the presenter's item view callbacks for the details screen and turns them into UI
 * changes. It shows toasts on failure and moves the state progress bar. It closes the screen with
 * RESULT_OK when onIdChanged arrives. When a download completes, onItemUpdated chooses what to do
 * next: play the voice for type 2 items, share the downloaded path as HTML if a share was pending,
 * or else open the video player. The pending flag is cleared after a share.
 */
package app.collection.detail;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.android.fenbevo.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.android.fenbevo.video.player.PlayVideoActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionItem;

import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.sns.add.listener.SnsAddNavigator;
import moment.collect.contract.CollectionItemContract;

public class CollectionMediaListener implements CollectionItemContract.ItemViewListener {

    public final CollectionDetailsActivity detailsActivity;

    public CollectionMediaListener(CollectionDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onPageChanged(int position) {
        detailsActivity.showLoading(false);
        // The position argument is used as the key for ErrorMessages.get, which picks the toast
        // text.
        ToastUtil.showShort(ErrorMessages.get(position));
    }

    @Override
    public void onIdChanged(long id) {
        detailsActivity.showLoading(false);
        // The result code is set before finish so that the activity that started this screen
        // receives RESULT_OK.
        detailsActivity.setResult(Activity.RESULT_OK);
        detailsActivity.finish();
    }

    @Override
    public void onItemInserted(int position, CollectionItem item) {
        // Items of collection type 2 also have their voice view reset to idle before the failure
        // toast.
        if (item.getICollectionType() == 2) {
            CollectionDetailsActivity.showVoiceIdle(detailsActivity);
        }
        ToastUtil.showResShort(R.string.chat_background_txt_fail);
    }

    @Override
    public void onRangeChanged(int percent, int average, int downSize) {
        if (CollectionDetailsActivity.getStateProgressBar(detailsActivity) != null) {
            // The bar shows average as a share of downSize, and the percent argument is not used.
            // For example, average 512 and downSize 2048 give 0.25 * 100 = 25. With downSize 0 the
            // double division yields infinity, or NaN if average is also 0, and the int cast turns
            // these into Integer.MAX_VALUE or 0.
            CollectionDetailsActivity.getStateProgressBar(detailsActivity).setProgress((int) ((average / (double) downSize) * 100));
        }
    }

    @Override
    public void onItemUpdated(CollectionItem item) {
        detailsActivity.showLoading(false);
        if (item.getICollectionType() == 2) {
            CollectionDetailsActivity.playItemVoice(detailsActivity, item);
        } else {
            // Both the activity's own finished flag and isFinishing are checked, so no share or
            // player is started from a closing screen.
            if (!CollectionDetailsActivity.isActivityFinished(detailsActivity) && !detailsActivity.isFinishing()) {
                // A pending download means the file was fetched for sharing. The HTML share goes
                // to GAME or UNION, with the other flag set to match.
                if (CollectionDetailsActivity.isPendingDownload(detailsActivity)) {
                    if (CollectionDetailsActivity.isShareToGame(detailsActivity)) {
                        SnsAddNavigator.shareHtml(detailsActivity, -1, "",
                                null, null, null, CollectionDetailsActivity.getItem(detailsActivity).getDownloadPath(), false, true, SnsAddAffiliationType.GAME);
                    } else {
                        SnsAddNavigator.shareHtml(detailsActivity, -1, "",
                                null, null, null, CollectionDetailsActivity.getItem(detailsActivity).getDownloadPath(), false, false, SnsAddAffiliationType.UNION);
                    }
                    // Clearing the flag makes a later completion open the player instead of
                    // sharing again.
                    CollectionDetailsActivity.setPendingDownload(detailsActivity, false);
                } else {
                    CollectionDetailsActivity.getStateProgressBar(detailsActivity).setProgress(100);
                    // The bar is set to full before the player starts with the downloaded path.
                    PlayVideoActivity.start(detailsActivity, item.getDownloadPath());
                }
            }
        }
    }

    @Override
    public void onRetry() {
        detailsActivity.showLoading(false);
        ToastUtil.showResShort(R.string.contact_newfriends_txt_send);
    }
}
