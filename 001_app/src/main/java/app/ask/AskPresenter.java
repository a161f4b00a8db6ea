/*
 * Backs an ask screen. Each action either answers at once from the account, ask or collection
 * modules, or starts an async request whose callback holds this presenter and reaches the view
 * through getView. Actions guarded by isUserLoggedIn report -65534 to the view instead of sending
 * anything, except removeCollect and cancelCollect, which return silently. Every callback is given
 * getRouter() as its tracker. refreshAsks syncs collections incrementally from a timestamp kept in
 * MingleConfig, and buildReplyInfo fills a reply record from a post response plus the current
 * account.
 */
package app.ask;

import android.text.TextUtils;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ask.reply.view.AskView;
import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.response.AskCommentResponse;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.MyAskEntity;

import java.util.ArrayList;
import java.util.List;

public class AskPresenter extends ActivityDelegateImpl implements AskView {

    /**
     * Public and non-final; callbacks read this field when their response arrives, so replacing it
     * changes where pending results go.
     */
    public AskCallback view;

    public AskPresenter(AskCallback view) {
        this.view = view;
    }

    // Accessors used by the response callbacks
    public static AskCallback getView(AskPresenter presenter) {
        return presenter.view;
    }

    /**
     * Static bridge that lets AskCommentReplyCallback use the instance builder; it returns null
     * for a null response.
     */
    public static AskReplyCommentInfo buildReplyInfo(AskPresenter presenter, AskCommentResponse response,
                                                     String pcWithUserName, String pcWithNickName) {
        return presenter.buildReplyInfo(response, pcWithUserName, pcWithNickName);
    }

    @Override
    public String getAskId() {
        // Answers with the account module's nick name.
        return CoreProvider.getInstance().getAccountModule().getNickName();
    }

    @Override
    public long getUserId() {
        AccountInfo accountInfo = CoreProvider.getInstance().getCurrentAccount();
        // Falls back to 0 when no account is current; otherwise it returns the account's identity
        // flag.
        return accountInfo != null ? accountInfo.getIIdentityFlag() : 0L;
    }

    @Override
    public String getLanguage() {
        // Answers with the account module's user name.
        return CoreProvider.getInstance().getAccountModule().getUserName();
    }

    @Override
    public boolean isFollowing(String userName) {
        // An empty or null name never matches; otherwise the result is true only when the name
        // equals the current account's user name.
        if (TextUtils.isEmpty(userName))
            return false;
        return userName.equals(CoreProvider.getInstance().getAccountModule().getUserName());
    }

    @Override
    public void refreshAsks() {
        List<CollectionBean> appList = CoreProvider.getInstance().getCollectionModule().getCollections(true, false);
        // The first-load flag defaults to true, so with no stored value the sync starts from time
        // 0.
        boolean isFirst = MingleConfig.getInstance().getBoolean("collection_first_load", true);
        long dwLastUpdateTime = 0L;
        // The stored per-user time is used only after the first load and when the local list is
        // non-empty; a first load, or a cached list of 0 items, asks for everything with time 0.
        if (!isFirst && (appList != null && appList.size() != 0)) {
            // The key is the fixed prefix followed by the current user name, so each account keeps
            // its own update time.
            dwLastUpdateTime = MingleConfig.getInstance().getLong("collection_update_time" + CoreProvider.getInstance().getAccountModule().getUserName(), 0L);
        }
        // The cached list is handed to the callback as the fallback it shows when the sync returns
        // no body.
        CoreProvider.getInstance().getCollectionModule().syncCollections(dwLastUpdateTime, new CollectionListCallback(this, getRouter(), appList));
    }

    @Override
    public String getAskTitle() {
        AccountInfo accountInfo = CoreProvider.getInstance().getCurrentAccount();
        // Null without a current account; otherwise the account's small head image URL.
        return accountInfo == null ? null : accountInfo.getPcSmallHeadImgUrl();
    }

    @Override
    public boolean isCollected() {
        // Reports the account module's blacklist state.
        return CoreProvider.getInstance().getAccountModule().isBlackListed();
    }

    @Override
    public List<AskTopicInfo> loadTopics(String lang) {
        // An empty or null language yields null rather than an empty list.
        if (TextUtils.isEmpty(lang))
            return null;
        return CoreProvider.getInstance().getAskModule().getTopics(lang);
    }

    @Override
    public void setAnonymous(String askKey, boolean isAnonymous, long collectionId) {
        if (TextUtils.isEmpty(askKey))
            return;
        // False adds the key as a new collection. True changes the existing collection by id, and
        // returns silently when collectionId is 0.
        if (!isAnonymous) {
            CoreProvider.getInstance().getCollectionModule().addCollection(askKey, new CollectionAddCallback(this, getRouter()));
        } else {
            if (collectionId == 0L)
                return;
            // The batch call takes a list, so the single id is wrapped in a one-element list.
            ArrayList<Long> list = new ArrayList<>();
            list.add(collectionId);
            CoreProvider.getInstance().getCollectionModule().batchModCollections(list, new CollectionBatchModCallback(this, getRouter()));
        }
    }

    @Override
    public void deleteAsk(String startId) {
        // Looks up the entry through the ask module's getMyAsk and passes whatever it returns,
        // possibly null, straight to the view.
        MyAskEntity askEntity = CoreProvider.getInstance().getAskModule().getMyAsk(startId);
        if (view != null) {
            view.onMyAskEntityLoaded(askEntity);
        }
    }

    @Override
    public void submitAsk(String askKey, long askId, String pcInputAsk, String pcWithUserName, String pcWithNickName) {
        // Posts the input text with 3L and 0L as the numeric arguments and null for the other
        // optional ones; the callback keeps both names so the reply record can show who was
        // answered.
        CoreProvider.getInstance().getAskModule()
                .postComment(askKey, askId, pcWithUserName, 3L, 0L, null, null, pcInputAsk, null,
                        new AskCommentReplyCallback(this, getRouter(), pcWithUserName, pcWithNickName, askKey, askId));
    }

    @Override
    public void setTopicOf(String askKey, long commentId, long objectId) {
        // Without a login the view is told at once with -65534 and the two ids, and no request is
        // made.
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onAskUpdated(-65534, commentId, objectId);
            }
            return;
        }
        // The callback receives commentId and objectId in its askId and commentId slots and
        // returns them to onAskUpdated in that order.
        CoreProvider.getInstance().getAskModule().deleteComment(askKey, commentId, objectId,
                new AskCommentOpCallback(this, getRouter(), commentId, objectId));
    }

    @Override
    public void collectAsk(String askKey, long askId) {
        // Same login guard as setTopicOf, reported through onAskDeleted.
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onAskDeleted(-65534, askKey, askId);
            }
            return;
        }
        CoreProvider.getInstance().getAskModule().deleteAsk(askKey, askId,
                new AskKeyOpCallback(this, getRouter(), askKey, askId));
    }

    @Override
    public void followAsk(String askKey) {
        // Same login guard, reported through onAskLoaded with a null ask.
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onAskLoaded(-65534, null);
            }
            return;
        }
        CoreProvider.getInstance().getAskModule().getAskProfile(askKey, new AskProfileCallback(this, getRouter()));
    }

    @Override
    public void setAskStatus(String askKey, long commentId, int cMuted) {
        // Same login guard, reported through onAskStatusChanged.
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onAskStatusChanged(-65534);
            }
            return;
        }
        CoreProvider.getInstance().getAskModule().setAskStatus(askKey, commentId, cMuted,
                new AskObjectOpCallback2(this, getRouter()));
    }

    @Override
    public void removeCollect(String askKey, long commentId) {
        // A missing login returns silently here, with no view callback.
        if (!isUserLoggedIn(false))
            return;
        // Posts with an empty user name and 4L as the numeric argument; AskCommentNoopCallback
        // discards the result.
        CoreProvider.getInstance().getAskModule()
                .postComment(askKey, commentId, "", 4L, 0L, null, null, null, null, new AskCommentNoopCallback(this, getRouter()));
    }

    @Override
    public void cancelCollect(String askKey, long commentId) {
        if (!isUserLoggedIn(false))
            return;
        // The returned page reaches the view through AskCommentPageCallback as onCommentsLoaded.
        CoreProvider.getInstance().getAskModule().getCommentPage(askKey, commentId, new AskCommentPageCallback(this, getRouter()));
    }

    @Override
    public boolean saveCollection(CollectionBean bean) {
        // Only a non-null bean of collection type 13 that also carries a moment passes; for
        // example, type 13 with a null mMoment gives false. Nothing is stored here.
        if (bean == null || bean.getICollectionType() != 13L) {
            return false;
        }
        if (bean.mMoment == null) {
            return false;
        }
        return true;
    }

    /**
     * Copies the ids, client id and content from the response and stamps the creation time with
     * the current seconds. Author fields come from the current account when there is one and stay
     * unset otherwise. A null response gives null.
     */
    public final AskReplyCommentInfo buildReplyInfo(AskCommentResponse iNewReplyId, String pcWithUserName, String pcWithNickName) {
        if (iNewReplyId == null) {
            return null;
        }
        AskReplyCommentInfo replyInfo = new AskReplyCommentInfo();
        replyInfo.iCommentId = iNewReplyId.iCommentId;
        replyInfo.iCreateTime = TimeUtils.currentSeconds();
        replyInfo.iReplyCommentId = iNewReplyId.iReplyCommentId;
        replyInfo.pcClientId = iNewReplyId.pcClientId;
        replyInfo.pcWithUserName = pcWithUserName;
        replyInfo.pcWithNickName = pcWithNickName;

        AccountInfo own = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        if (own != null) {
            replyInfo.pcNickName = own.getNickName();
            replyInfo.pcUserName = own.getUserName();
            replyInfo.pcSmallHeadImg = own.getPcSmallHeadImgUrl();
        }

        replyInfo.tContent = iNewReplyId.tCommentContent;
        return replyInfo;
    }
}
