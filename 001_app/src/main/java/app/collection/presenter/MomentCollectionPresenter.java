/*
 * Presenter for the collection screen: it serves the local collection list while syncing with the
 * server, forwards single and batch collection changes, looks up brief info for some collection
 * types, and turns moment actions into content, ask comment, award and local comment requests.
 * Each request gets a callback built with this presenter and getRouter(), and the callbacks report
 * back through the public view field. Refresh and moment events arrive through the two listeners
 * that clearRecent registers.
 */
package app.collection.presenter;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.SimpleCollectionReq;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import java.util.ArrayList;
import java.util.List;

import app.BaseApp;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import moment.collect.contract.MomentCollectFullContract;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.login.tips.LoginTipsManager;
import app.translate.CachedTranslator;
import app.util.TimeUtils;
import app.task.TaskRunner;
import bolts.Task;

/**
 * 功能描述：收藏显示逻辑处理
 */
public class MomentCollectionPresenter extends ActivityDelegateImpl implements MomentCollectFullContract {

    /**
     * Shared with the callbacks, which call it when replies arrive.
     */
    public MomentCollectFullContract.MomentCollectFullListener view;

    public MomentCollectionPresenter(MomentCollectFullListener view) {
        this.view = view;
    }

    /**
     * 获取收藏列表
     */
    @Override
    public List<CollectionBean> getCollections(boolean fromLocal, boolean fromRemote) {

        // Guest login gets an empty list, both sent to the view and returned, and no server fetch
        // starts.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            List<CollectionBean> list = new ArrayList<>();
            view.onCollectionsLoaded(list);
            return list;
        }
        List<CollectionBean> localCollections = BaseApp.getInstance().getCollectionManager().queryCollections(fromLocal,false, fromRemote);

        // 获取最新数据
        PrefsConfig config = MingleConfig.getInstance();
        long timestamp = 0;
        final boolean isFirst = config.getBoolean("collection_first_load", true);
        // The timestamp stays 0 on a first load or when nothing is cached; otherwise the current
        // user's stored update time is used, keyed by collection_update_time plus the user name.
        if (!isFirst && localCollections != null && localCollections.size() != 0) {
            timestamp = config.getLong("collection_update_time" + BaseApp.getInstance().getCurrentUser().getUserName(), 0L);
        }
        BaseApp.getInstance().getCollectionManager().fetchCollections(timestamp, new CollectionListCallback(this, getRouter(), fromLocal, fromRemote));
        // The cached list is returned before the fetch replies; the fresh list reaches the view
        // later through CollectionListCallback.
        return localCollections;
    }

    @Override
    public void updateCollections(String timestamp, List<CollectionBean> favorites) {
        BaseApp.getInstance().getCollectionManager().saveCollections(favorites, timestamp);
    }

    @Override
    public void removeById(long iCollectionId) {
        BaseApp.getInstance().getCollectionManager().modifyCollection(iCollectionId, new ModCollectionCallback(this, getRouter(), iCollectionId));
    }

    @Override
    public void updateSelectedIds(ArrayList<Integer> ids) {
        // Per-item results of the batch come back in BatchModCollectionCallback, which keeps only
        // the accepted ids.
        BaseApp.getInstance().getCollectionManager().batchModifyCollections(ids, new BatchModCollectionCallback(this, getRouter()));
    }

    @Override
    public List<CollectionBean> getCollectionsFiltered(boolean hasSource, boolean hasSelected, boolean fromRemote) {
        return BaseApp.getInstance().getCollectionManager().queryCollections(hasSource, hasSelected, fromRemote);
    }

    @Override
    public CollectionBean getBean(long collectionId) {
        return BaseApp.getInstance().getCollectionManager().getCollection(collectionId);
    }

    @Override
    public void setCollections(final List<CollectionBean> collectionList) {
        // A null or empty list returns before any background work is started.
        if (collectionList == null || collectionList.size() == 0) {
            return;
        }
        // Filtering and request building run through Task. The lambda has no result, so it
        // returns null.
        Task.callInBackground(() -> {
            // 过滤出指定收藏
            List<CollectionBean> list = new ArrayList<>();
            // Only collection types 12 and 13 are queried; e.g. types 12, 5 and 13 give two
            // requests, at indexes 0 and 1.
            for (CollectionBean collectionBean : collectionList) {
                if (collectionBean.getICollectionType().longValue() == 12L ||
                        collectionBean.getICollectionType().longValue() == 13L) {
                    list.add(collectionBean);
                }
            }
            if (list.size() == 0) {
                return null;
            }
            // 批量查询收藏信息
            SimpleCollectionReq[] collectionReqs = new SimpleCollectionReq[list.size()];
            for (int i = 0; i < list.size(); i++) {
                CollectionBean collectionBean = list.get(i);
                SimpleCollectionReq req = new SimpleCollectionReq();
                req.iCollectionId = collectionBean.getICollectionId();
                req.iCollectionType = collectionBean.getICollectionType();
                // Each request carries the collection's id and type with source 0.
                req.iSource = 0L;
                collectionReqs[i] = req;
            }
            // Inside the lambda, this is still the presenter, so the callback reports to its view;
            // only the error code is passed on.
            BaseApp.getInstance().getCollectionManager().batchGetSimpleCollectionInfo(collectionReqs, new SimpleCollectionInfoCallback(this, getRouter()));
            return null;
        });
    }

    @Override
    public void onMomentLoaded(Moment moment) {
        if (moment == null) {
            return;
        }

        // Types 102 and 103 need sourceMoment and return before onMessage; the moment's client id
        // string is turned into a long for the request.
        if (moment.getType() == 102) {
            if (moment.sourceMoment == null) {
                return;
            }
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
            // Count and state are flipped before sending, e.g. count 10 with flag 1 gives 9 and
            // state 0, and with flag 0 gives 11 and state 1.
            int likeCount = moment.getLikeCount();
            int likeState;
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
        // Flag 1 deletes the user's comment through deleteComment with type 5 and 0L; otherwise a
        // comment is built and stored locally.
        if (moment.getLikeFlag() == 1) {
            BaseApp.getInstance().getMomentManager().deleteComment(moment.getMomentId(), 5, 0L);
        } else {

            MomentComment favorite = BaseApp.getInstance().getMomentManager().getMomentDao().getUserComment(moment.getMomentId(), cur.getUserName());
            MomentComment comment = new MomentComment();
            comment.setMomentId(moment.getMomentId());
            // The lookup is by moment id and user name; without such a comment, or with any other
            // type, type 1 is written.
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
        // The view hears about the change only after the store has been updated.
        if (view!=null) {
            view.onMessage(moment.getMomentId());
        }
    }

    @Override
    public void removeCached(String key) {
        // Both the cached translation and the stored result under this key are evicted.
        CachedTranslator.evictCached(key);
        CachedTranslator.evictResult(key);
    }

    @Override
    public void clearRecent() {
        // The superclass step runs first; then the refresh listener goes to the collection manager
        // and the moment event listener to the moment manager.
        super.clearRecent();
        addRequest(BaseApp.getInstance().getCollectionManager(), new DataRefreshListener(this));
        addRequest(BaseApp.getInstance().getMomentManager(), new MomentEventListener(this));
    }

    @Override
    public void showMoment(Moment moment) {
        BaseApp.getInstance().getMomentManager().getMomentDao().updateMoment(moment);
    }

    @Override
    public String getTitle() {
        return BaseApp.getInstance().getCurrentUser().getUserName();
    }

    @Override
    public void shareCollection(String clientId, String title, String content, Integer iOpenLevel) {
        if (!TextUtils.isEmpty(title)) {
            // The title uses the key clientId plus "title", which TitledImageListener strips
            // again, while the content uses clientId alone.
            CachedTranslator.getInstance().translateComment(1, clientId + "title", 0L, title, iOpenLevel, new TitledImageListener(this), getRouter());
        }
        if (!TextUtils.isEmpty(content)) {
            CachedTranslator.getInstance().translateComment(1, clientId, 0L, content, iOpenLevel, new ImageListener(this), getRouter());
        }
    }

    @Override
    public List<MomentMedia> convertPhotos(List<MomentPhoto> momentPhotoList, Moment moment) {
        return BaseApp.getInstance().getMomentManager().getMomentDao().toMediaList(momentPhotoList, moment);
    }

    /**
     * Sends operateContent for the moment; the reply goes to ContentLikeCallback, which reports
     * state 0.
     */
    public void likeMoment(final String momentId, final long clientId) {
        BaseApp.getInstance().getContentManager().operateContent(momentId, clientId, new ContentLikeCallback(this, getRouter()));
    }

    /**
     * Posts a comment of type 7 to the server; only failures come back, through
     * AwardCommentCallback.
     */
    @Override
    public void onMomentChanged(Moment moment) {
        AccountInfo cur = BaseApp.getInstance().getAccountInfo();
        if (cur == null) {
            return;
        }
        MomentComment comment = new MomentComment();
        comment.setMomentId(moment.getMomentId());
        comment.setType(7);
        comment.setUserName(cur.getUserName());
        comment.setNickName(cur.getNickName());
        comment.setTimestamp(TimeUtils.currentSeconds());
        comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
        comment.setReplyNickName("");
        comment.setReplyUserName(moment.getUserName());
        comment.setContent("");
        comment.setIIdentityFlag(cur.getIIdentityFlag());
        // The award count is the view price divided by five, e.g. a price of 25 gives 5. Unlike
        // the local comments, no head image fields are set.
        comment.setIAwardCount(moment.getIViewPrice() / 5);
        BaseApp.getInstance().getMomentManager().postComment(comment, new AwardCommentCallback(this, getRouter()));
    }

    @Override
    public void onMomentRemoved(Moment moment) {
        // The local type 7 comment is written by AwardCommentTask on a background thread.
        Task.callInBackground(new AwardCommentTask(this, moment));
    }

    public void unlikeMoment(final String momentId, final long clientId) {
        // Sends commentContent for the moment; the reply goes to ContentCommentCallback, which
        // reports state 1.
        BaseApp.getInstance().getContentManager().commentContent(momentId, clientId, new ContentCommentCallback(this, getRouter()));
    }

    public void sendComment(final String sourceClientId, final long clientId, final int likeState, final long likeCount) {
        // Empty text and the flipped count and state from onMomentLoaded go with the request; the
        // callback keeps them for the view.
        BaseApp.getInstance().getAskManager().askComment(sourceClientId, clientId, "", 4L, 0L,
                null, null, null, null, new AskCommentCallback(this, getRouter(), likeCount, likeState));
    }
}
