package app.listener.sns;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.listener.sns.UpVideoStatus;

import java.util.List;

/**
 * Implements all SnsListener methods with empty bodies, so a caller can subclass it and override
 * only the callbacks it needs while the rest do nothing. A method added to SnsListener must also
 * be added here, or this class stops compiling.
 */
public class SnsListenerImpl implements SnsListener {
    /**
     * Arguments bind by position to the SnsListener declaration, so the parameter names in these
     * overrides differ from the interface's and carry no meaning of their own.
     */
    @Override
    public void onVideoUploadStatus(UpVideoStatus videoStatus, int status, String content, String seq) {

    }

    @Override
    public void onSnsAction(int a, String b) {

    }

    @Override
    public void onSnsFlagChanged(String a,boolean b, boolean c) {

    }

    @Override
    public void onSnsMomentUpdated(int a,Moment builder, long ts) {

    }

    @Override
    public void onSnsMomentAdded(int uid, String b,Moment moment) {

    }

    @Override
    public void onSnsFeedRemoved(String otherUserName) {

    }

    @Override
    public void onSnsRefresh() {

    }

    @Override
    public void onSnsUserChanged(String otherUserName) {

    }

    @Override
    public void onSnsPostDeleted(String otherUserName) {

    }

    /**
     * The positions map to code, mediaUrlRet, mediaId, b, c and avatarUrl in SnsListener's order.
     */
    @Override
    public void onSnsMediaUploaded(int errCode, String a, String url, int seq, long b, String av) {

    }

    /**
     * The fifth parameter, named isBanned here, receives the value the interface declares as
     * hasMore, and a1 receives fullRefresh.
     */
    @Override
    public void onSnsMomentsPage(int a, String b,List<Moment>e, boolean a1, boolean isBanned) {

    }

    @Override
    public void onSnsMomentFlagged(Moment a,boolean isFull, boolean isBanned) {

    }

    @Override
    public void onSnsMomentCounted(Moment a,int start, int num) {

    }

    @Override
    public void onSnsMomentLoaded(int code, int retryCount, Moment topicId) {

    }

    /**
     * The positions map to code, thumbCount, commentCount, hasMore, reset and comments as
     * SnsListener declares them, whatever the local names say.
     */
    @Override
    public void onSnsCommentsLoaded(int code, int id, int retryCount, boolean more, boolean remaining, List<MomentCommentMine> uids) {

    }

    /**
     * The positions map to loaded, code, moment, localId and postId in the interface's order.
     */
    @Override
    public void onSnsMomentSaved(boolean saved, int currentRetry, Moment moment, long draftClientOid, String code) {

    }

    /**
     * The positions map to postId, retryCount, reason and llid of the interface declaration.
     */
    @Override
    public void onSnsVideoPublished(String videoCode, int seq, long hasMore, String llid) {

    }

    @Override
    public void onTopGamersLoaded(List<TopGamer> moment) {
    }

    @Override
    public void onSnsImagesDeleted(String[] ids) {

    }

    @Override
    public void onNearbyCommentsLoaded(int seq, GetNewContentNearByCommentResponse intent, boolean more) {
    }
    @Override
    public void onSnsTagResult(int code, String toNickName, boolean isReplyTag) {
    }
    @Override
    public void onSnsReplyResult(String from, String error, boolean isOpUrge) {
    }

    /**
     * These six overrides satisfy the methods at the end of SnsListener and, like every other
     * method here, do nothing.
     */
    @Override
    public void onUploadResult(int code, String fileId) {
    }

    @Override
    public void onMomentUpdated(String clientId) {
    }

    @Override
    public void onMomentResult(int code, Moment moment, long gameId) {
    }

    @Override
    public void onMomentItemResult(int code, int position, Moment moment) {
    }

    @Override
    public void onCommentFlagsChanged(Moment moment, boolean commentUpTo, boolean commentAtMe) {
    }

    @Override
    public void onMomentUrlResult(int code, String url, Moment moment) {
    }

    @Override
    public void onMomentStatusChanged(Moment moment, int status, int publicFlag) {
    }
}
