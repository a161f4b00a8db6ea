/*
 * Presenter for the game home page and moment actions. It requests the home page for a game id
 * through GameHomePageCallback, reads moments from the SNS manager's store, and sends follow
 * requests through the friend module, with ViewForwardListener and IntegerResponseCallback as
 * handlers. Results reach the MomentDetailListener view, which callbacks read through getView.
 */
package app.game.profile;

import com.syvitia.im.core.dao.model.Moment;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.error.ErrorMessages;
import app.resources.strings.CoreProvider;
import app.listener.group.GroupListenerBase;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import app.community.game.moment.MomentDetailView;
import app.util.DeviceUtils;

public class GameProfilePresenter extends ActivityDelegateImpl implements MomentDetailView {

    public MomentDetailListener view;
    /**
     * Created with the presenter and registered with the friend module by clearRecent.
     */
    public GroupListenerBase eventListener = new ViewForwardListener(this);
    public MomentDataManager momentStore;

    public GameProfilePresenter(MomentDetailListener view) {
        this.view = view;
        // The store is fetched once at construction and reused by getMoment.
        this.momentStore = getGameManager().getStore();
    }

    public static SnsManager getGameManager() {
        return CoreProvider.getInstance().getSnsManager();
    }

    public static MomentDetailListener getView(GameProfilePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void loadMomentDetail(long gid) {
        CoreProvider.getInstance().getCommunityCore().getGameHomePage(gid, new GameHomePageCallback(this, getRouter()));
    }

    @Override
    public Moment getMoment(String momentId) {
        return momentStore.getMomentWithMedias(momentId);
    }

    @Override
    public void clearRecent() {
        // Registers eventListener with the friend module so follow changes are forwarded to the view.
        addRequestWithMode(CoreProvider.getInstance().getFriendModule(), eventListener, false);
    }

    @Override
    public void setMomentState(int action, String momentId, boolean actionValue) {
        // With no network connection no request is sent, and ErrorMessages.toastNetErrorIfStale
        // handles the notice.
        if (!DeviceUtils.isNetworkConnected(getAppContext())) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }

        // A -1 return from followUser is reported to the view as code -1 with the requested
        // value.
        if (CoreProvider.getInstance().getFriendModule().followUser(momentId, actionValue,
                new IntegerResponseCallback(this, getRouter())) == -1) {
            if (view != null) {
                view.onMomentResult(-1, momentId, actionValue);
            }
        }
    }
}
