/*
 * Turns a comment-page response into MomentComment objects for the presenter's listener, skipping
 * ids the presenter has already recorded as loaded, and stores the response's next skip as the
 * presenter's cursor. On a non-zero error code or a null response, the listener gets onMomentError
 * instead.
 */
package app.sns.moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.response.GetNewContentCommentResponse;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.ArrayList;
import java.util.List;

public class HotCommentsCallback extends CacheHolder<GetNewContentCommentResponse> {
    public final String momentId;
    public final MomentCommentPresenter presenter;
    public final boolean isRefresh;

    public HotCommentsCallback(MomentCommentPresenter presenter, RefTracker tracker, String momentId, boolean isRefresh) {
        super(tracker);
        this.presenter = presenter;
        this.momentId = momentId;
        this.isRefresh = isRefresh;
    }
    @Override
    public void onEvent2(int errorCode, GetNewContentCommentResponse response) {
        if (errorCode == 0 && response != null) {
            // Without a listener nothing below runs, so neither the loaded ids nor the cursor
            // change for this page.
            if (MomentCommentPresenter.getListener(presenter) != null) {
                List<MomentComment> comments = new ArrayList<>();
                // A missing hot list is treated as empty, so the cursor still advances and the
                // listener still receives an empty page.
                SnsCommentInfo[] hotComments = response.ptHotCommentList != null ? response.ptHotCommentList : new SnsCommentInfo[0];
                for (SnsCommentInfo comment : hotComments) {
                    // The loaded-id set is shared across pages and reset elsewhere. For example,
                    // if ids 5 and 7 are already loaded and this page holds 7 and 9, only 9 is
                    // added and converted.
                    if (!MomentCommentPresenter.getLoadedIds(presenter).contains(comment.iCommentId)) {
                        MomentCommentPresenter.getLoadedIds(presenter).add(comment.iCommentId);
                        comments.add(presenter.toMomentComment(momentId, comment, 1));
                    }
                }
                MomentCommentPresenter.setCursor(presenter, response.iNextSkip);
                // More pages are reported only when iNextHotSkip differs from iHotSkip. The cursor
                // stored above comes from iNextSkip, while the hot skip goes to the listener.
                MomentCommentPresenter.getListener(presenter).onCommentsLoaded("", comments, isRefresh, !(response.iHotSkip == response.iNextHotSkip),response.iNextHotSkip);
            }

        } else {
            if (MomentCommentPresenter.getListener(presenter) != null) {
                MomentCommentPresenter.getListener(presenter).onMomentError(errorCode);
            }
        }
    }
}
