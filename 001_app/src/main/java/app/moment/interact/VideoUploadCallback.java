/*
 * Adapts SNS event callbacks to the presenter's listener, mapping each event to one listener
 * method and mostly passing its arguments through unchanged. Apart from the base call in
 * onVideoUploadStatus, nothing happens when the listener is null, including the analytics
 * tracking, which sits inside that check. A deleted post is looked up in the store and reported
 * only if found. Saved and updated moments are tracked with AppsFlyer using the moment's game id
 * as text.
 */
package app.moment.interact;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.listener.sns.UpVideoStatus;

import app.analytics.AppsFlyerHelper;
import app.listener.sns.SnsListenerImpl;

public class VideoUploadCallback extends SnsListenerImpl {
    public final MomentPresenter presenter;

    public VideoUploadCallback(MomentPresenter momentPresenter) {
        presenter = momentPresenter;
    }

    @Override
    public void onSnsUserChanged(String feedId) {
        if (presenter.listener != null) {
            presenter.listener.onShareFinished(feedId);
        }
    }

    @Override
    public void onSnsFeedRemoved(String message) {
        if (presenter.listener != null) {
            presenter.listener.onUploadFailed(message);
        }
    }

    @Override
    public void onSnsPostDeleted(String postId) {
        if (presenter.listener != null) {
            // The lookup runs only when a listener exists, and an id not found in the store is not
            // reported.
            Moment moment = MomentPresenter.getSnsService().getStore().getMomentById(postId);
            if (moment != null) {
                presenter.listener.onMomentRemoved(moment);
            }
        }
    }

    @Override
    public void onSnsMomentSaved(boolean isSuccess, int iGameId, Moment moment, long pointsCount, String term) {
        if (presenter.listener != null) {
            if (isSuccess) {
                // The event value is the moment's own game id as text, so game id 42 gives "42";
                // the iGameId argument goes only to the listener.
                String eventValue = String.valueOf(moment.getIGameId());
                AppsFlyerHelper.trackInnerActionEvent(eventValue, "1", pointsCount);
            }
            // The listener is told about failed saves too; only the tracking depends on isSuccess.
            presenter.listener.onMomentSent(isSuccess, iGameId, moment, term);
        }
    }

    @Override
    public void onSnsReplyResult(String momentId, String targetId, boolean isSentReply) {
        if (presenter.listener != null) {
            presenter.listener.onDraftSaved(momentId, targetId, isSentReply);
        }
    }

    @Override
    public void onVideoUploadStatus(UpVideoStatus status, int errorCode, String title, String momentId) {
        // The base handling runs even when no listener is set.
        super.onVideoUploadStatus(status, errorCode, title, momentId);

        if (presenter.listener != null) {
            presenter.listener.onVideoUploadProgress(status, errorCode, title, momentId);
        }
    }

    @Override
    public void onSnsMomentUpdated(int pointsCount, Moment moment, long errorCode) {
        if (presenter.listener != null) {
            // A null moment skips tracking but is still passed to onCommentAdded.
            if (moment != null) {
                String box = String.valueOf(moment.getIGameId());
                // Passes pointsCount, the game id text and errorCode to the tracking call.
                AppsFlyerHelper.trackInnerAction(pointsCount, box, errorCode);
            }
            presenter.listener.onCommentAdded(pointsCount, moment);
        }
    }

    @Override
    public void onSnsMomentLoaded(int i, int likes, Moment moment) {
        if (presenter.listener != null) {
            // The two counts and the moment are forwarded unchanged to onLikeStatusChanged.
            presenter.listener.onLikeStatusChanged(i, likes, moment);
        }
    }

    @Override
    public void onSnsImagesDeleted(String[] imagePaths) {
        if (presenter.listener != null) {
            // The deleted image paths are forwarded unchanged to onImagesSelected.
            presenter.listener.onImagesSelected(imagePaths);
        }
    }

    @Override
    public void onSnsMomentFlagged(Moment moment, boolean success, boolean isRefresh) {
        if (presenter.listener != null) {
            // The moment and both flags are forwarded unchanged to onMomentContentLoaded.
            presenter.listener.onMomentContentLoaded(moment, success, isRefresh);
        }
    }

}
