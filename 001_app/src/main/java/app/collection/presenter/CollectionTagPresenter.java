/*
 * Presenter for the tag screen: it serves tags from the local store while fetching fresh ones,
 * starts background tasks for tag removal, count changes and tag search, and turns moment actions
 * into content, ask comment or local comment requests. Replies come back through callback and
 * listener objects built with this presenter and getRouter(). onMomentLoaded follows the same
 * steps as in MomentCollectionPresenter; only the callback classes differ.
 */
package app.collection.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.ArrayList;
import java.util.List;

import app.BaseApp;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import moment.collect.contract.MomentCollectContract;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.translate.CachedTranslator;
import app.util.TimeUtils;
import app.task.TaskRunner;
import bolts.Task;

/**
 * 功能描述：收藏标签逻辑处理
 */
public class CollectionTagPresenter extends ActivityDelegateImpl implements MomentCollectContract {

    public MomentCollectContract.MomentTagListener view;

    public CollectionTagPresenter(MomentCollectContract.MomentTagListener view) {
        this.view = view;
    }

    @Override
    public List<CollectionTag> getTags() {
        // The local tags are returned at once; the same list object is also handed to the fetch
        // callback.
        List<CollectionTag> localList = BaseApp.getInstance().getCollectionManager().getLocalTags();
        BaseApp.getInstance().getCollectionManager().fetchTags(new CommentTagListCallback(this, getRouter(), localList));
        return localList;
    }

    @Override
    public void removeTag(String tag) {
        // Each of these three methods only schedules a task on a background thread and returns at
        // once.
        Task.callInBackground(new LoadTagCollectionTask(this, tag));
    }

    @Override
    public void onCountChanged(int count) {
        Task.callInBackground(new LoadCollectionTask(this, count));
    }

    @Override
    public void onTagChanged(String searchText) {
        Task.callInBackground(new LoadTaggedTask(this, searchText));
    }

    @Override
    public void clearRecent() {
        // The superclass step runs first, then the relay is registered with the collection manager
        // through addRequest.
        super.clearRecent();
        addRequest(BaseApp.getInstance().getCollectionManager(), new CommentSyncRelay(this));
    }

    @Override
    public void addCollections(String momentId, ArrayList<CollectionBean> collectionList) {
        BaseApp.getInstance().getCollectionManager().saveCollections(collectionList, momentId);
    }

    /**
     * Dispatches on the moment type: 102 calls likeMoment or unlikeMoment for the source moment,
     * 103 sends an ask comment with a precomputed count, and any other type adds or deletes the
     * user's own local comment.
     */
    @Override
    public void onMomentLoaded(final Moment moment) {
        if (moment == null) {
            return;
        }

        // Types 102 and 103 need sourceMoment and return without notifying the view; the moment's
        // client id string is parsed to a long with ConvertUtil.toLong.
        if (moment.getType() == 102) {
            if (moment.sourceMoment == null) {
                return;
            }
            // Like flag 1 sends operateContent, any other value sends commentContent, both for the
            // source moment id.
            if (moment.getLikeFlag().intValue() == 1) {
                likeMoment(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
            } else {
                unlikeMoment(moment.sourceMoment.getMomentId(), ConvertUtil.toLong(moment.getClientId()));
            }
            return;
        } else if (moment.getType() == 103) {

            if (moment.sourceMoment == null) {
                return;
            }
            int likeCount = moment.getLikeCount();
            int likeState;
            // The count and state are flipped before sending: count 10 with flag 1 becomes 9 and
            // state 0, with flag 0 it becomes 11 and state 1.
            if (moment.getLikeFlag().intValue() == 1) {
                likeCount--;
                likeState = 0;
            } else {
                likeCount++;
                likeState = 1;
            }
            sendComment(moment.sourceMoment.getClientId(), ConvertUtil.toLong(moment.getClientId()), likeState, likeCount);
            return;
        }

        AccountInfo cur = BaseApp.getInstance().getAccountInfo();
        if (cur == null) {
            return;
        }
        // For flag 1 the comment is removed through deleteComment with type 5; otherwise a new
        // local comment is built.
        if (moment.getLikeFlag() == 1) {
            BaseApp.getInstance().getMomentManager().deleteComment(moment.getMomentId(), 5, 0L);
        } else {

            MomentComment favorite = BaseApp.getInstance().getMomentManager().getMomentDao().getUserComment(moment.getMomentId(), cur.getUserName());
            MomentComment comment = new MomentComment();
            comment.setMomentId(moment.getMomentId());
            // The lookup is by moment id and user name; without such a comment, or with any other
            // type, the new comment gets type 1.
            if (favorite != null && favorite.getType() == 7) {
                // 如果点过打赏，保留正确的打赏状态信息
                comment.setType(7);
                comment.setIAwardLike(1);
                comment.setIAwardCount(favorite.getIAwardCount());
            } else {
                comment.setType(1);
            }
            comment.setUserName(cur.getUserName());
            comment.setNickName(cur.getNickName());
            comment.setTimestamp(TimeUtils.currentSeconds());
            comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
            comment.setReplyNickName("");
            comment.setReplyUserName(moment.getUserName());
            comment.setContent("");
            comment.setPcHeadImg(cur.getPcSmallHeadImgUrl());
            comment.setIIdentityFlag(cur.getIIdentityFlag());
            comment.setPcHeadImgFrameImg(cur.getPcHeadImgFrameImg());
            BaseApp.getInstance().getMomentManager().addLocalComment(comment);
        }
        // Only this path ends with onMessage, after the local store has been changed.
        if (view!=null) {
            view.onMessage(moment.getMomentId());
        }
    }

    @Override
    public void shareCollection(String clientId, String title, String content, Integer iOpenLevel) {
        if (!TextUtils.isEmpty(title)) {
            // The title is translated under the key clientId plus "title", so its result can be
            // told apart from the content's, which uses clientId alone.
            CachedTranslator.getInstance().translateComment(1, clientId + "title", 0L, title, iOpenLevel, new TagTitleTranslateListener(this), getRouter());
        }
        if (!TextUtils.isEmpty(content)) {
            CachedTranslator.getInstance().translateComment(1, clientId, 0L, content, iOpenLevel, new TagContentTranslateListener(this), getRouter());
        }
    }

    public void likeMoment(final String momentId, final long clientId) {
        BaseApp.getInstance().getContentManager().operateContent(momentId, clientId, new NewContentOpCallback(this, getRouter()));
    }

    public void unlikeMoment(final String momentId, final long clientId) {
        BaseApp.getInstance().getContentManager().commentContent(momentId, clientId, new NewContentCommentCallback(this, getRouter()));
    }

    /**
     * The ask comment is sent with empty text, and the passed count and state are stored in the
     * callback for its reply.
     */
    public void sendComment(final String sourceClientId, final long clientId, final int likeState, final long likeCount) {
        BaseApp.getInstance().getAskManager().askComment(sourceClientId, clientId, "", 4L, 0L,
                null, null, null, null, new AskCommentCallback2(this, getRouter(), likeCount, likeState));
    }
}
