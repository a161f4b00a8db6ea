/*
 * Relays the per-item callbacks of MomentItemPresenter to the feed's MomentFeedView, which it
 * reads from adapter.listener. Most callbacks copy that listener into a local, forward to one feed
 * method when it is non-null, and otherwise do nothing. Query callbacks return false or null in
 * that case. A few act on the adapter itself: onUnionChanged removes an item, onResend marks a
 * repost, and onTranslateDone refreshes the whole list.
 */
package app.moment.feed.adapter;

import android.content.Context;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.List;

import app.moment.feed.MomentFeedView;
import app.moment.feed.holder2.MomentItemPresenter;

public class MomentCallbackRelay implements MomentItemPresenter.MomentActionListener {

    /**
     * The listener is read from the adapter on every call rather than cached here, so a listener
     * set or cleared later is picked up.
     */
    private final MomentListAdapter adapter;

    public MomentCallbackRelay(MomentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean ensureLoggedIn(boolean isGuestWindow) {
        final MomentFeedView listener = adapter.listener;
        // With no feed view attached the check returns false, so the caller treats the action as
        // not allowed.
        if(listener != null) {
            return listener.checkAllowed(isGuestWindow);
        }

        return false;
    }

    @Override
    public void onUnionChanged(String momentId) {
        // The adapter drops the item by client id even when no listener exists. The feed view then
        // removes it from its own data.
        adapter.removeByClientId(momentId);

        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.removeMomentById(momentId);
        }
    }

    @Override
    public void onMomentUpdated(Moment moment, int viewId) {
       // A null moment or a missing listener ends the call early. For example, a type-14 moment
       // reaches onLikeChanged with both flags false, and any other type opens its media list for
       // the given view id.
       if(moment == null || adapter.listener == null) {
           return;
       }

        if(moment.getType().intValue() == 14) {
            adapter.listener.onLikeChanged(false, moment, false);

        } else {
            adapter.listener.showMediaList(moment, moment.medias, viewId);
        }
    }

    @Override
    public void onOpenMoment(Moment moment) {
        // This reads adapter.listener without a null check, so it relies on a listener being
        // attached when called.
        adapter.listener.highlightMoment(moment);
    }

    @Override
    public void onFollow(Moment moment) {
    }

    @Override
    public void playVideoFromList(int momentPosIndex) {
        final MomentFeedView listener = adapter.listener;
        if (listener != null) {
            listener.onErrorCode(momentPosIndex);
        }
    }

    @Override
    public void onAwardSent(Moment moment) {
        final MomentFeedView listener = adapter.listener;
        if (listener != null) {
            listener.updateMoment(moment);
        }
    }

    @Override
    public void onResend(Moment moment) {
        // A null moment is ignored, because the client id is needed for both steps below.
        if(moment == null) {
            return;
        }

        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.showMessage(moment.getClientId());
            // The repost mark is only set together with showMessage. With no listener attached,
            // the adapter is not marked.
            adapter.markRePost(moment.getClientId());
        }
    }

    @Override
    public void onTranslationCleared(String momentId) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.markReadById(momentId);
        }
    }

    @Override
    public void onTranslated(int overLimit, String content, long left, String fromLan, String toLan, int status) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener
                    .onPushReceived(overLimit, content, left, fromLan, toLan, status);
        }
    }

    @Override
    public void onTranslateDone(Moment mo) {
        // Translation completion refreshes every row rather than only the affected one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentDeleted(final MomentComment comment) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.deleteComment(comment);
        }
    }

    @Override
    public void onReward(Moment moment) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.removeMoment(moment);
        }
    }

    @Override
    public void onCommentRequested(boolean viaButtonClick, Moment moment, boolean isRetry) {
        // Like onOpenMoment, this relies on a non-null listener. The first flag passed is fixed at
        // false and isRetry becomes the third.
        adapter.listener.onLikeChanged(false, moment, isRetry);
    }

    @Override
    public void onConfirmAction(Moment moment, int type) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.updateMomentCount(moment, type);
        }
    }

    @Override
    public void onTextAction(int code, String text) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.onActionResult(code, text);
        }
    }

    @Override
    public void onSubmitReport(int reportTypeIdx, String momentId, String detailMsg) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.onShareResult(reportTypeIdx, momentId, detailMsg);
        }
    }

    @Override
    public boolean isUnionDissolved() {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            return listener.isDataBound();
        }

        // When nothing is attached, the union is reported as not dissolved.
        return false;
    }

    @Override
    public boolean isUnionMember(UnionInfo info, String currentMomentId) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            return listener.isUnionMember(info, currentMomentId);
        }

        return false;
    }

    @Override
    public void onDeleteMoment(Moment moment) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.showMomentDetail(moment);
        }
    }

    @Override
    public void onShare(Moment moment) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.showMomentMenu(moment);
        }
    }

    @Override
    public void onVideoAction(Moment moment, int errorCode) {
        final MomentFeedView listener = adapter.listener;
        if (listener != null) {
            listener.updateMomentState(moment, errorCode);
        }
    }

    @Override
    public void onMomentTagClick(Moment tagMoment, Context context) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.shareMoment(tagMoment, context);
        }
    }

    @Override
    public MomentComment findComment(String momentId, long cId) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            return listener.findComment(momentId, cId);
        }

        // With no feed view, the comment lookup yields null, so callers must handle a missing
        // result.
        return null;
    }

    @Override
    public List<MomentMedia> convertPhotos(List<MomentPhoto> urls, Moment parent) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            return listener.convertPhotosToMedia(urls, parent);
        }

        // Photo conversion returns null rather than an empty list when no listener is attached.
        return null;
    }

    @Override
    public boolean onLike(Moment moment) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            return listener.isMomentVisible(moment);
        }

        return false;
    }

    @Override
    public boolean canShowMedia(MomentMedia media) {
        // This relay never reports a media item as showable.
        return false;
    }
}
