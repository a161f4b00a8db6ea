/*
 * Turns a page of reply comments into a call to the view's showReplies. Ids are checked against
 * the collection AskReplyPresenter keeps across pages, so only replies not seen before are passed
 * on. The next skip is saved in the presenter, and failures go to showError.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.response.GetAskReplyCommentPageResponse;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentPageCallback extends CacheHolder<GetAskReplyCommentPageResponse> {

    public final AskReplyPresenter presenter;

    /**
     * Passed to showReplies so the view knows whether to add the page or replace the list.
     */
    public final boolean append;

    public ReplyCommentPageCallback(AskReplyPresenter presenter, RefTracker tracker, boolean append) {
        super(tracker);
        this.presenter = presenter;
        this.append = append;
    }


    @Override
    public void onEvent2(int errCode, GetAskReplyCommentPageResponse response) {
        if (errCode == 0 && response != null) {
            if (AskReplyPresenter.getView(presenter) != null) {
                List<AskReplyCommentInfo> replyCommentInfoList = new ArrayList<>();
                // Each new id is recorded as soon as it is seen. This drops repeats within one
                // response as well as repeats from earlier pages.
                for (AskReplyCommentInfo item : response.ptReplyList) {
                    // skip replies that were already delivered
                    if (!AskReplyPresenter.getReplyIds(presenter).contains(item.iReplyCommentId)) {
                        AskReplyPresenter.getReplyIds(presenter).add(item.iReplyCommentId);
                        replyCommentInfoList.add(item);
                    }
                }
                // Saving iNextSkip only on success makes the next request resume after this page.
                AskReplyPresenter.setSkip(presenter, response.iNextSkip);
                // More pages exist when the skip moved. For example, iSkip 0 and iNextSkip 20 give
                // true, and equal values give false. The first argument is always an empty string.
                AskReplyPresenter.getView(presenter).showReplies("", replyCommentInfoList, append, response.iSkip != response.iNextSkip);
            }
        } else {
            if (AskReplyPresenter.getView(presenter) != null) {
                // No skip or id is stored on failure, so a retry asks for the same page again.
                AskReplyPresenter.getView(presenter).showError(errCode);
            }
        }
    }
}
