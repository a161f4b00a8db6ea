/*
 * Turns a page of reply comments into a list the view has not seen yet. On success with a body and
 * a view, replies whose id is already in the presenter's loaded-id set are dropped and the new ids
 * are recorded. The next skip offset is then stored and onReplyListLoaded is called. A failure
 * goes to onError instead.
 */
package app.sns.moment;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.response.GetNewContentReplyCommentsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class ReplyCommentsCallback extends CacheHolder<GetNewContentReplyCommentsResponse> {
    private final MomentCommentPresenter3 presenter;
    private final boolean isLoadMore;

    public ReplyCommentsCallback(MomentCommentPresenter3 momentCommentPresenter, RefTracker route, boolean isLoadMore) {
        super(route);
        this.presenter = momentCommentPresenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onEvent2(int errorCode, GetNewContentReplyCommentsResponse data) {
        if (errorCode == 0 && data != null) {
            if (MomentCommentPresenter3.getView(this.presenter) != null) {
                ArrayList<SnsReplyCommentInfo> replyCommentList = new ArrayList<>();
                for (SnsReplyCommentInfo replyCommentInfo : data.ptReplyList) {
                    // The loaded-id set is also filled by SpecifyReplyCallback, so a reply that
                    // was shown on its own is not repeated in a page.
                    if (!MomentCommentPresenter3.getLoadedCommentIds(this.presenter).contains(replyCommentInfo.iReplyCommentId)) {
                        MomentCommentPresenter3.getLoadedCommentIds(this.presenter).add(replyCommentInfo.iReplyCommentId);
                        replyCommentList.add(replyCommentInfo);

                    }
                }
                int nextSkip = data.iNextSkip;
                MomentCommentPresenter3.setNextSkip(this.presenter, nextSkip);
                // The has-more flag is true whenever iSkip differs from iNextSkip. For example, 0
                // and 20 mean more replies remain, and equal values mean the end.
                MomentCommentPresenter3.getView(this.presenter).onReplyListLoaded(data.pcEditorUserName, replyCommentList, this.isLoadMore, data.iSkip != data.iNextSkip, data.tSnsComment);
            }
        } else if (MomentCommentPresenter3.getView(this.presenter) != null) {
            MomentCommentPresenter3.getView(this.presenter).onError(errorCode);
        }
    }
}
