/*
 * Relays SNS service events to the detail view whenever one is attached, dropping events silently
 * otherwise. Most methods forward their arguments unchanged. A moment update is first resolved by
 * client id in the service store. A moment result is also tracked for analytics. A status change
 * runs the base handler before the view call.
 */
package app.sns.detail.presenter;

import app.analytics.AppsFlyerHelper;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.Moment;

import app.listener.sns.SnsListenerImpl;

public class SnsDetailListener extends SnsListenerImpl {
    private final SnsDetailPresenter presenter;

    public SnsDetailListener(SnsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUploadResult(int code, String fileId) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).showUploadResult(code, fileId);
        }
    }

    @Override
    public void onMomentUpdated(String clientId) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            // The view is refreshed only if the store still has a moment for this client id.
            Moment moment = SnsDetailPresenter.getSnsService().getStore().getMomentByClientId(clientId);
            if (moment != null) {
                SnsDetailPresenter.getView(presenter).refreshMoment(moment);
            }
        }
    }

    @Override
    public void onMomentResult(int code, Moment moment, long gameId) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            // Analytics get the code, the moment's own game id as a string, and the game id passed
            // in. They are skipped when the moment is null, but the view still receives the
            // result.
            if (moment != null) {
                AppsFlyerHelper.trackInnerAction(code, String.valueOf(moment.getIGameId()), gameId);
            }
            SnsDetailPresenter.getView(presenter).showMomentResult(code, moment);
        }
    }

    @Override
    public void onNearbyCommentsLoaded(int type, GetNewContentNearByCommentResponse info,
                                 boolean isNextPage) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            // The page type and next-page flag pass through unchanged, so the view decides whether
            // to append or replace.
            SnsDetailPresenter.getView(presenter).onNearbyCommentsResult(type, info, isNextPage);
        }
    }

    @Override
    public void onMomentItemResult(int code, int position, Moment moment) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).showMomentItemResult(code, position, moment);
        }
    }

    @Override
    public void onCommentFlagsChanged(Moment moment, boolean commenttUpto,
                                      boolean commentAtme) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).showCommentFlags(moment, commenttUpto, commentAtme);
        }
    }

    @Override
    public void onMomentUrlResult(int code, String url, Moment moment) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).showMomentUrlResult(code, url, moment);
        }
    }

    @Override
    public void onMomentStatusChanged(Moment moment, int status, int public_flag) {
        // The inherited handling runs before the view is told, even when no view is attached.
        super.onMomentStatusChanged(moment, status, public_flag);
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).showMomentStatus(moment, status, public_flag);
        }
    }
}
