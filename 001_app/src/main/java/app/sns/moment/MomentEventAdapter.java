/*
 * Relays SNS events from the core listener to the SnsPresenter's view. Each override checks that a
 * view is attached and calls the matching view method, so events that arrive while no view is set
 * are dropped. A few handlers do extra work first. The flag change also records the operate state
 * on the presenter. Moment update and save events send tracking through AppsFlyerHelper. The
 * post-deleted event resolves the id against the local moment store. The counted event also runs
 * the base listener's handling.
 */
package app.sns.moment;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import app.listener.sns.SnsListenerImpl;
import app.analytics.AppsFlyerHelper;

/**
 * Sns listener.
 */
public class MomentEventAdapter extends SnsListenerImpl {

    /**
     * The view is looked up again through this presenter on every event, so a view that is swapped
     * or cleared later is respected.
     */
    public final SnsPresenter owner;

    public MomentEventAdapter(final SnsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSnsFlagChanged(final String momentId, boolean isLike, boolean isOperate) {
        // Stored even when no view is attached, unlike the other events here.
        SnsPresenter.setLiked(owner, isOperate);
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onFlagChanged(momentId, isLike, isOperate);
        }
    }


    @Override
    public void onSnsMomentAdded(final int result, final String momentId, final Moment moment) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onMomentAdded(result, momentId, moment);
        }
    }

    @Override
    public void onSnsVideoPublished(String videoUrl, int errorCode, long iGameId, String momentId) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onVideoPublished(videoUrl, errorCode, iGameId,momentId);
        }
    }

    @Override
    public void onSnsMediaUploaded(final int uploadType, final String videoThumbPath, final String videoResPath, final int errCode,
                                   final long iGameId, final String momentId) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onMediaUploaded(uploadType, videoThumbPath, videoResPath, errCode, iGameId, momentId);
        }
    }

    @Override
    public void onSnsCommentsLoaded(final int operator, int page, int action, boolean hasNext, boolean success,
                                    List<MomentCommentMine> comments) {
        if (SnsPresenter.getView(owner) != null) {
            // The comments list argument is not passed on; the view gets only the paging and
            // status flags.
            SnsPresenter.getView(owner).onCommentsLoaded(operator, page, action, hasNext, success);
        }
    }

    @Override
    public void onSnsMomentUpdated(final int uploadType, final Moment moment, final long iCommentId) {
        if (SnsPresenter.getView(owner) != null) {
            // Tracking reads the moment's game id, so it is skipped for a null moment while the
            // view is still told.
            if (null != moment) {
                AppsFlyerHelper.trackInnerAction(uploadType, String.valueOf(moment.getIGameId()), iCommentId);
            }
            SnsPresenter.getView(owner).onMomentUpdated(uploadType, moment);
        }
    }

    @Override
    public void onSnsMomentLoaded(final int uploadType, final int action, final Moment moment) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onMomentLoaded(uploadType, action, moment);
        }
    }

    @Override
    public void onSnsImagesDeleted(final String[] paths) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onImagesDeleted(paths);
        }
    }

    @Override
    public void onSnsMomentFlagged(final Moment moment, boolean added, boolean isOperate) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onMomentFlagged(moment, added, isOperate);
        }
    }

    @Override
    public void onNearbyCommentsLoaded(int action, final GetNewContentNearByCommentResponse resp, boolean isFirstPage) {
        if (SnsPresenter.getView(owner) != null) {
            // Goes to a different onCommentsLoaded overload, which takes the raw response instead
            // of flags.
            SnsPresenter.getView(owner).onCommentsLoaded(action, resp, isFirstPage);
        }
    }

    @Override
    public void onSnsTagResult(int errorCode, String tagName, boolean meLike) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onTagResult(errorCode, tagName, meLike);
        }
    }

    @Override
    public void onSnsReplyResult(String type, String clientId, boolean success) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onReplyResult(type, clientId, success);
        }
    }

    @Override
    public void onSnsMomentCounted(Moment moment, int meLike, int viewCount) {
        // Base handling runs first, whether or not a view is attached.
        super.onSnsMomentCounted(moment, meLike, viewCount);
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onMomentCountUpdated(moment, meLike, viewCount);
        }
    }

    @Override
    public void onSnsMomentsPage(int action, String tagName, List<Moment> moments, boolean hasMore,
                                 boolean isHotMoments) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onMomentsPage(action,tagName, moments,hasMore,isHotMoments);
        }
    }

    @Override
    public void onSnsPostDeleted(String postId) {
        if (SnsPresenter.getView(owner) != null) {
            // The deleted post is looked up in the local moment store. If it is not there, the
            // view is not told.
            Moment moment = SnsPresenter.getSnsService().getStore().getMomentById(postId);
            if (moment != null) {
                SnsPresenter.getView(owner).onMomentDeleted(moment);
            }
        }
    }

    @Override
    public void onSnsUserChanged(String userName) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onUserChanged(userName);
        }
    }

    @Override
    public void onTopGamersLoaded(List<TopGamer> topGamerList) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).showTopGamers(topGamerList);
        }
    }

    @Override
    public void onSnsMomentSaved(boolean isUploading, int errCode, Moment moment, long igroupId, String momentId) {
        if (SnsPresenter.getView(owner) != null) {
            // 统计 发表动态
            if (isUploading) {
                // Tracked only while uploading, and moment must be non-null then because its game
                // id is read. The fixed string "1" and the group id go with it.
                AppsFlyerHelper.trackInnerActionEvent(String.valueOf(moment.getIGameId()), "1", igroupId);
            }
            // igroupId is used only for tracking; the view receives the other values.
            SnsPresenter.getView(owner).onMomentSaved(isUploading, errCode, moment, momentId);
        }
    }

    @Override
    public void onSnsRefresh() {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onRefresh();
        }
    }

    @Override
    public void onSnsFeedRemoved(String momentId) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onFeedRemoved(momentId);
        }
    }

    @Override
    public void onSnsAction(int actionType, String param) {
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onAction(actionType, param);
        }
    }
}
