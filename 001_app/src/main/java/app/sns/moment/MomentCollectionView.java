/*
 * Declares what a moment collection screen offers its presenter: showing, updating, removing and
 * blocking moments, plus handling like state and report and share results. The nested
 * MomentCollectionListener is the callback set for collection work. It carries server result
 * codes, and for a save it carries both the add response and the batch-modify response.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;

import app.lifecycle.delegate.ActivityDelegate;

public interface MomentCollectionView extends ActivityDelegate {

    void showCollectionAdded(Moment item);

    void showMoment(Moment requireMoment);

    Moment getMomentById(String item);

    void removeCollection(Moment moment);

    void updateMoment(Moment moment, int type);

    void setLikeState(String momentId, boolean like, long momentSvrId);
    AccountInfo getAccountInfo();

    void blockMoment(String userName, long gameId, int option, String momentId);

    void onMomentOpened(String momentId);

    void onReportResult(int ret, String momentId, String isSuccessStr);

    void onShareResult(int code, String momentId);

    public interface MomentCollectionListener {

        void onMomentLiked(int code, Moment info);

        void onMomentShared(int code, Moment moment);

        void onCollectionLoaded(CollectionBean data);

        void onMomentChanged(int code, int nCmdSeq, Moment moment);

        void onDeleteDone(String momentId);

        void onCollectionSaved(int code, AddCollectionResp data, BatchModCollectionResp sync_data);

        void onActionDone(int ret, int nCmdSeq, String param1);

        void onCollectionError(int ret);
    }
}
