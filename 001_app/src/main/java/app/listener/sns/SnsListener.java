/*
 * Callback contract for social-feed activity: video and media uploads, moments added, updated,
 * saved, flagged, counted, loaded and paged, comments and nearby comments, deletions, top gamers,
 * tags, replies, and moment status changes. Many results carry an int code alongside the affected
 * Moment or id. All 29 methods are abstract with no default bodies, so any method added here must
 * also be implemented by every implementer, SnsListenerImpl included.
 */
package app.listener.sns;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.listener.sns.UpVideoStatus;

import java.util.List;

import app.listener.Listener;

public interface SnsListener extends Listener
{

    void onVideoUploadStatus(UpVideoStatus status, int code, String mediaId, String llid);

    void onSnsAction(int a, String b);

    void onSnsFlagChanged(String userId, boolean b, boolean toList);

    void onSnsMomentUpdated(int code, Moment moment, long error);

    void onSnsMomentAdded(int code, String b, Moment moment);

    void onSnsFeedRemoved(String postId);

    void onSnsRefresh();

    void onSnsUserChanged(String otherUserName);

    void onSnsPostDeleted(String postId);

    void onSnsMediaUploaded(int code, String mediaUrlRet, String mediaId, int b, long c, String avatarUrl);

    /**
     * Carries a uid and a second user string with one page of moments, and the two booleans arrive
     * in the order fullRefresh, then hasMore.
     */
    void onSnsMomentsPage(int uid, String others, List<Moment> moments, boolean fullRefresh, boolean hasMore);

    void onSnsMomentFlagged(Moment moment, boolean add, boolean more);

    void onSnsMomentCounted(Moment moment, int code, int flag);

    void onSnsMomentLoaded(int code, int retryCount, Moment moment);

    /**
     * The two int counts come before the flags and hasMore comes before reset; implementers
     * receive them strictly in this positional order.
     */
    void onSnsCommentsLoaded(int code, int thumbCount, int commentCount, boolean hasMore, boolean reset, List<MomentCommentMine> comments);

    void onSnsMomentSaved(boolean loaded, int code, Moment moment, long localId, String postId);

    void onSnsVideoPublished(String postId, int retryCount, long reason, String llid);

    void onTopGamersLoaded(List<TopGamer> moment);

    void onSnsImagesDeleted(String[] imageCount);

    void onNearbyCommentsLoaded(int type, GetNewContentNearByCommentResponse lastPage, boolean paging);

    void onSnsTagResult(int code, String error, boolean hasMore);

    void onSnsReplyResult(String res, String errorMsg, boolean b);

    /** Declared for SnsDetailListener, which overrides these; SnsListenerImpl leaves them empty. */
    void onUploadResult(int code, String fileId);

    void onMomentUpdated(String clientId);

    void onMomentResult(int code, Moment moment, long gameId);

    void onMomentItemResult(int code, int position, Moment moment);

    void onCommentFlagsChanged(Moment moment, boolean commentUpTo, boolean commentAtMe);

    void onMomentUrlResult(int code, String url, Moment moment);

    void onMomentStatusChanged(Moment moment, int status, int publicFlag);

}
