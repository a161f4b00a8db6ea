/*
 * Base view contract for the moment comment screens, built on the activity delegate. It covers
 * loading, error, union and refresh-complete signals. Its nested Callback groups the calls that
 * push page, count, user, toast, list, empty and network-error state to the display.
 */
package app.moment.comment.contract;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface MomentCommentView extends ActivityDelegate {
    void setLoadingVisible(boolean visible);
    void showError(int type, String errorMsg);
    void showUnion(long unionId);
    void onRefreshComplete();

    /**
     * MomentCommentView does not extend this interface, so implementing the view does not require
     * implementing these calls.
     */
    interface Callback {
        void showPage(int unreadCount, int pageSize, int pageIndex, boolean hasMore, boolean needScroll);
        void showCount(int totalCount);
        void showUserInfo(String nickname, String userImg);
        void showToast(String toast,String user);
        void showList(boolean keepReplyLog, List<MomentCommentMine> list, boolean isComplete, boolean keepbottom);
        void appendList(List<MomentCommentMine> list, boolean isComplete);
        void setEmptyVisible(boolean b);
        void onNetworkError();
    }
}
