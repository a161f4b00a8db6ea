/*
 * Loads pages of AskInfo comments for an info item for a given user id; the callback gets the
 * error code, the page, whether more exist and whether it was a further page.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.im.core.model.AskInfo;

import java.util.ArrayList;

public interface InfoDetailView extends ActivityDelegate {
    void loadComments(long currentUserId, String infoId, boolean loadMore);

    interface CommentsCallback {
        void onCommentsLoaded(int errCode, ArrayList<AskInfo> comments, boolean hasMore, boolean isLoadMore);
    }
}
