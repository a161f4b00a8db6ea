/*
 * Handles the reply to a comment content sync. It logs ret and the command count from the
 * response, then passes ret to the view's onCommentError; the count is only used in the log line.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.ContentSyncResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class CommentSyncCallback extends CacheHolder<ContentSyncResponse> {
    final MomentCommentPresenter2 presenter;

    public CommentSyncCallback(MomentCommentPresenter2 presenter, RefTracker tracker){
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int ret, ContentSyncResponse private_data) {
        long data = 0;
        if(private_data != null && private_data.tCmdList != null){
            // The count stays 0 when the response or its command list is null.
            data = private_data.tCmdList.iCount != 0 ? private_data.tCmdList.iCount : 0;
        }
        LogUtils.debug(MomentCommentPresenter2.TAG, MomentCommentPresenter2.TAG + " loadCommentFromServer ret" + ret + " count:" +data);
        // ret goes to the view whatever its value, success included. The view may already be
        // detached here, so it is null-checked.
        if (MomentCommentPresenter2.getView(presenter) != null) {
            MomentCommentPresenter2.getView(presenter).onCommentError(ret);
        }
    }
}
