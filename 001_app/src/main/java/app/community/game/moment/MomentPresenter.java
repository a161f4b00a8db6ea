/*
 * Adds game-community moment actions to the shared moment presenter: loading pages of stored
 * moments, publishing through reloadFeed, checking posted moments against their stored state,
 * hiding or showing content, and saving a moment. The background and network work runs in
 * MomentLoadTask, MomentSyncTask and the two content callbacks, which reach back into the
 * presenter only through its static accessors. Results go to two listeners taken from the same
 * constructor argument: listener2 for hide and show, and the superclass listener for loads and
 * syncs.
 */
package app.community.game.moment;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;

import app.async.AsyncExecutors;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.sns.MomentDataManager;
import bolts.Task;

import java.util.List;

public class MomentPresenter extends app.moment.interact.MomentPresenter {
    public MomentActionListener listener2;
    public long timestamp = 0;

    public interface MomentActionListener {
        void onContentHidden(int errCode, String clientId);

        void onContentShown(int errCode, String clientId);
    }

    public <T extends MomentActionListener & MomentPresenterListener> MomentPresenter(T listener) {
        super(listener);
        this.listener2 = listener;
    }

    /**
     * Returns at once; the page arrives later through the listener's onMomentsLoaded.
     */
    public void loadMoments(long timestamp, String parentId) {
        Task.callInBackground(new MomentLoadTask(this, parentId, timestamp));
    }

    public String getLanguage() {
        String lan = CoreProvider.getInstance().getAccountModule().getLanguage();
        // A null or empty account language falls back to "en".
        if (TextUtils.isEmpty(lan)) {
            return "en";
        }
        return lan;
    }

    public void publishMoment(boolean isGameSelected, long gameId, long fromId, String level, long localBizid, long momentId, String language) {
        // The argument order differs from this method's: level goes before fromId, and a null and
        // a 0 fill the two slots after momentId.
        reloadFeed(isGameSelected, gameId, level, fromId, localBizid, momentId, null, 0, language);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void checkMoments(List<Moment> modifiedList) {
        // While a post is in progress the check is skipped, not queued.
        if (!this.isPosting) {
            AsyncExecutors.executeSendCheck(new MomentSyncTask(this, modifiedList));
        }
    }

    public void hideContent(String contentId, long gameId) {
        // This is the same call as showContent except for the fourth argument, 9 here and 10
        // there. The content id also serves as the callback's client id.
        CoreProvider.getInstance().getContentManager().communityContentOptWithGame(1, contentId, 0, 9, gameId, new ContentHideCallback(this, getRouter(), contentId));
    }

    public void showContent(String contentId, long gameId) {
        CoreProvider.getInstance().getContentManager().communityContentOptWithGame(1, contentId, 0, 10, gameId, new ContentShowCallback(this, getRouter(), contentId));
    }

    public void saveMoment(Moment moment) {
        if (moment != null) {
            CoreProvider.getInstance().getSnsManager().getMomentStore().saveMoment(moment);
        }
    }

    public static MomentActionListener getListener(MomentPresenter presenter) {
        return presenter.listener2;
    }

    /**
     * getCommunityApi and getMomentApi return the same store. Likewise every listener accessor
     * below returns the same field, and isBlocked and isHidden both ask isUploading.
     */
    public static MomentDataManager getCommunityApi(MomentPresenter presenter) {
        return presenter.momentStore;
    }

    public static MomentPresenterListener getBlackListCallback(MomentPresenter presenter) {
        return presenter.listener;
    }

    public static MomentPresenterListener getMomentCallback(MomentPresenter presenter) {
        return presenter.listener;
    }

    public static MomentPresenterListener getLoadCallback(MomentPresenter presenter) {
        return presenter.listener;
    }

    /**
     * The cursor is whatever processMomentList returns for this list.
     */
    public static String getNextCursor(MomentPresenter presenter, List<Moment> moments) {
        return presenter.processMomentList(moments);
    }

    public static MomentDataManager getMomentApi(MomentPresenter presenter) {
        return presenter.momentStore;
    }

    public static MomentPresenterListener getHideCallback(MomentPresenter presenter) {
        return presenter.listener;
    }

    public static MomentPresenterListener getShowCallback(MomentPresenter presenter) {
        return presenter.listener;
    }

    public static MomentPresenterListener getDeleteCallback(MomentPresenter presenter) {
        return presenter.listener;
    }

    public static boolean isBlocked(MomentPresenter presenter, String clientId) {
        return presenter.isUploading(clientId);
    }

    public static boolean isHidden(MomentPresenter presenter, String clientId) {
        return presenter.isUploading(clientId);
    }

    /** The stored moment with this id, as the sync compares it with its snapshot. */
    public Moment getMomentById(String momentId) {
        return loadMomentFromDb(momentId);
    }
}
