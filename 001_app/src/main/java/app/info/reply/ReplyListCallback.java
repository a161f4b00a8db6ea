/*
 * Handles a page of reply comments for InfoCommentPresenter. A successful page is de-duplicated
 * against the presenter's reply-id collection and passed to its view callback with the paging
 * state. A failure is forwarded as an error code. Nothing happens when the presenter has no
 * callback.
 */
package app.info.reply;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.im.core.response.GetInformationReplyCommentsResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class ReplyListCallback extends CacheHolder<GetInformationReplyCommentsResp> {
    public final InfoCommentPresenter presenter;
    public final boolean   refresh;

    public ReplyListCallback(InfoCommentPresenter presenter, RefTracker ref, boolean refresh) {
        super(ref);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int errCode, GetInformationReplyCommentsResp resp) {
        // A zero code with a null response still goes to onReplyError, with code 0.
        if (errCode == 0 && resp != null) {
            if (InfoCommentPresenter.getCallback(presenter) != null) {
                List<InformationReplyCommentInfo> pList = new ArrayList<>();
                for (InformationReplyCommentInfo replyInfo : resp.ptReplyList) {
                    // Ids are recorded as replies are accepted, so a reply repeated across pages
                    // is shown only once.
                    if (!InfoCommentPresenter.getReplyIds(presenter).contains(replyInfo.iReplyCommentId)) {
                        InfoCommentPresenter.getReplyIds(presenter).add(replyInfo.iReplyCommentId);
                        pList.add(replyInfo);
                    }
                }
                InfoCommentPresenter.setNextSkip(presenter, resp.iNextSkip);
                // More pages are signalled when iSkip differs from iNextSkip: skip 20 with next 40
                // means more, while 40 with 40 means the end.
                InfoCommentPresenter.getCallback(presenter).showReplyList(resp.pcEditorUserName, pList, refresh, (resp.iSkip != resp.iNextSkip));
            }
        } else {
            if (InfoCommentPresenter.getCallback(presenter) != null) {
                InfoCommentPresenter.getCallback(presenter).onReplyError(errCode);
            }
        }
    }
}
