/*
 * Presenter behind MomentCollectionView that turns view requests into calls on the core provider's
 * SNS, collection, content and community modules. Each network request carries a callback from
 * this package that holds this presenter and later reports back through getView(). Likes, awards
 * and deletes run in background tasks via Task.callInBackground. momentStore is taken once, in the
 * constructor, from the SNS service's store, and DeleteMomentTask reads it through
 * getMomentStore().
 */
package app.sns.moment;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;

import java.util.ArrayList;
import java.util.List;

import app.analytics.event.ReportSnsEvent;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.task.TaskRunner;
import bolts.Task;

public class MomentActionPresenter extends ActivityDelegateImpl implements MomentCollectionView {

    public MomentCollectionView.MomentCollectionListener view;
    public MomentDataManager momentStore;

    public MomentActionPresenter(MomentCollectionView.MomentCollectionListener view) {
        this.view = view;
        this.momentStore = CoreProvider.getInstance().getSnsService().getStore();

    }

    /**
     * With relate false, the moment id is added as a collection. With relate true, count is sent
     * as the single collection id to delete, and 0 sends nothing; e.g. relate true and count 42
     * deletes collection 42.
     */
    @Override
    public void setLikeState(String momentId, boolean relate, long count) {
        if(TextUtils.isEmpty(momentId)){
            return;
        }
        if (!relate) {
            CoreProvider.getInstance().getCollectionModule().addTypedCollection(momentId, new AddCollectionCallback(this, getRouter()));
        } else {
            if (count == 0) {
                return;
            }
            ArrayList<Long> collectionIdList = new ArrayList<>();
            collectionIdList.add(count);
            CoreProvider.getInstance().getCollectionModule().batchDeleteCollections(collectionIdList, new BatchModCollectionCallback(this, getRouter()));
        }

    }

    /**
     * Runs the superclass work first, then passes the SNS service and a MomentEventListener for
     * this presenter to addRequest.
     */
    @Override
    public void clearRecent() {
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getSnsService(),new MomentEventListener(this));
    }

    @Override
    public void showCollectionAdded(Moment moment) {
        Task.callInBackground(new LikeMomentTask(this,moment));
    }

    @Override
    public AccountInfo getAccountInfo() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    @Override
    public void showMoment(Moment moment) {
        Task.callInBackground(new AwardCommentTask(this, moment));
    }

    @Override
    public void removeCollection(Moment moment) {
        // The stored per-user update time is sent only when the first-load flag is false and a
        // cached collection list is non-empty; otherwise updateTime stays 0.
        List collections = CoreProvider.getInstance().getCollectionModule().getCollectionsWithPreview(true, false);
        PrefsConfig config = MingleConfig.getInstance();
        long updateTime = 0L;
        if (!config.getBoolean("collection_first_load", true) && collections != null && collections.size() != 0) {
            String key = "collection_update_time" + CoreProvider.getInstance().getLoginInfo().getUserName();
            updateTime = config.getLong(key, 0L);
        }

        CoreProvider.getInstance().getCollectionModule().loadCollections(updateTime, new CollectionLoadCallback(this, getRouter(), moment));
    }

    @Override
    public void onShareResult(int op, String momentId) {
        // When isUserLoggedIn(true) returns false, no report event is built and neither report
        // callback fires.
        if (!this.isUserLoggedIn(true)) {
            return;
        }

        ReportSnsEvent event = new ReportSnsEvent();
        event.reason = String.valueOf(op);
        event.snsId = momentId;
        event.setCallback(new ReportResultListener(this));
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public void updateMoment(Moment moment, int option) {
        // Maps the moment type to the content type sent to the content manager: 102 gives 2, 101
        // gives 3, 103 gives 4, and any other type stays 1.
        int type = moment.getType();
        int contentType = 1;
        switch (type) {
            case 102:
                contentType = 2;
                break;
            case 101:
                contentType = 3;
                break;
            case 103:
                contentType = 4;
        }

        String momentId = moment.getMomentId();
        CoreProvider.getInstance().getContentManager().communityContentOpt(contentType , momentId, 0L, option, new MomentOptionCallback(this, getRouter(), option, momentId));
    }

    public Moment findMomentByLocalId(String clientMomentId) {
        return this.momentStore.getMomentByClientId(clientMomentId);
    }

    public void setMomentStatus(String momentId, int option, long value) {
        CoreProvider.getInstance().getSnsService().requestObjectOpt(momentId, option, value);
    }

    @Override
    public Moment getMomentById(String momentId) {
        return momentStore.getMomentWithMedias(momentId);
    }

    @Override
    public void onReportResult(int op, String clientMomentId, String momentId) {
        // Listeners are notified first. Options 12 and 5 are confirmed and send option 1 for the
        // server id. Options 13 and 15 send option 1 for the server id, or the client id if it is
        // empty. Any other option runs DeleteMomentTask, which looks the moment up by client id.
        boolean confirmed = op == 12 || op == 5;
        CoreProvider.getInstance().getSnsService().notifyListeners(momentId, clientMomentId, confirmed);
        if (confirmed) {
            setMomentStatus(momentId, 1, 0);
        } else if (op != 13 && op != 15) {
            Task.callInBackground(new DeleteMomentTask(this, clientMomentId));
        } else {
            setMomentStatus(!TextUtils.isEmpty(momentId) ? momentId : clientMomentId, 1, 0);
        }
    }

    @Override
    public void onMomentOpened(String momentId) {
        CoreProvider.getInstance().getSnsService().fetchMomentDetail(momentId);
    }

    @Override
    public void blockMoment(String userName, long gameId, int option, String momentId) {
        // The content type is always 1 (a moment), whatever the option is.
        CoreProvider.getInstance().getCommunityCore().optCommunityContent(userName, gameId, option, 1L, momentId, new ContentOptCallback(this, getRouter()));
    }

    public MomentCollectionView.MomentCollectionListener getView() {
        return view;
    }

    public MomentDataManager getMomentStore() {
        return momentStore;
    }

}
