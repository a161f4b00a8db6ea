/*
 * Handles video player events for CollectionSnsFragment. Each event reads the fragment's current
 * position and works on the bean at that position in the adapter, and only after checking that the
 * position is below the item count. It opens the moment detail for video moments, clears or sets
 * the moment's isPlayVideoError flag, and releases the player on error.
 */
package app.collection.detail;

import com.syvitia.android.fenbevo.ui.collection.CollectionSnsFragment;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;

import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;

import java.util.List;

public class VideoPlayerListener implements PlayVideoView.VideoFragmentListener {
    public final CollectionSnsFragment owner;

    public VideoPlayerListener(CollectionSnsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPlayRequest() {
        List<CollectionBean> collection = CollectionSnsFragment.getAdapter(owner).getCollectionItems();
        // The position is checked against the item count first, so get never reads past the end of
        // the list.
        if (CollectionSnsFragment.getCurrentPosition(owner) < CollectionSnsFragment.getAdapter(owner).getItemCount()) {
            CollectionBean bean = collection.get(CollectionSnsFragment.getCurrentPosition(owner));
            Moment moment = CollectionSnsFragment.findMoment(owner, bean);
            // Only found moments that MomentUtils does not report as hidden are handled.
            if (moment != null && !MomentUtils.isMomentHidden(moment)) {
                if (moment.getType().intValue() == 10) {
                    LiveHistoryShareBean share = moment.liveHistoryShareBean;
                    // Type 10 moments need a live-history share bean; without one the request ends
                    // here.
                    if (share == null) {
                        return;
                    }
                    ConvertUtil.toLong(share.gamebelongid);
                } else if (moment.isExistVideo()) {
                    // Other moments open the detail view only when they contain a video.
                    CollectionSnsFragment.showMomentDetail(owner, moment, false, bean);
                }
            }
        }
    }

    @Override
    public void onVideoReady(boolean b) {
        List<CollectionBean> collection = CollectionSnsFragment.getAdapter(owner).getCollectionItems();
        if (CollectionSnsFragment.getCurrentPosition(owner) < CollectionSnsFragment.getAdapter(owner).getItemCount()) {
            CollectionBean bean = collection.get(CollectionSnsFragment.getCurrentPosition(owner));
            Moment moment = CollectionSnsFragment.findMoment(owner, bean);
            if (moment != null) {
                // A successful start clears any earlier error mark on the current moment.
                moment.isPlayVideoError = false;
            }
        }
    }

    @Override
    public void onVideoError() {
        // The error is recorded on the moment only when a video view exists and its playback has
        // ended.
        if (CollectionSnsFragment.getVideoView(owner) != null && CollectionSnsFragment.getVideoView(owner).isPlaybackEnded()) {
            List<CollectionBean> data = CollectionSnsFragment.getAdapter(owner).getCollectionItems();
            // E.g. position 5 with 5 items is out of range, so no moment is marked.
            if (CollectionSnsFragment.getCurrentPosition(owner) >= CollectionSnsFragment.getAdapter(owner).getItemCount()) {
                // The player is released here because this return skips the call below.
                CollectionSnsFragment.releaseVideoPlayer(owner);
                return;
            }
            CollectionBean bean = data.get(CollectionSnsFragment.getCurrentPosition(owner));
            Moment moment = CollectionSnsFragment.findMoment(owner, bean);
            if (moment != null) {
                moment.isPlayVideoError = true;
            }
        }

        // Reached on every other path, so each error releases the player.
        CollectionSnsFragment.releaseVideoPlayer(owner);
    }

    @Override
    public void onVideoStop() {
    }
}
