package app.moments.comment.presenter;

import com.syvitia.android.im.core.response.ContentSyncResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class CommentSyncCallback extends CacheHolder<ContentSyncResponse> {
    public final BaseCommentPresenter presenter;

    public CommentSyncCallback(BaseCommentPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, ContentSyncResponse response) {
        long mCmdCount = 0;
        if (response != null && response.tCmdList != null) {
            mCmdCount = response.tCmdList.iCount;
        }
        LogUtils.debug(BaseCommentPresenter.TAG, BaseCommentPresenter.TAG + " loadCommentFromServer ret" + errorCode + " count:" + mCmdCount);
        presenter.view.showCount(errorCode);
    }
}
