/*
 * Forwards moment events to the collection view, reloading a deleted moment from the local store
 * before passing it on.
 */
package app.collection.presenter;

import com.syvitia.im.core.dao.model.Moment;

import app.BaseApp;
import app.analytics.AppsFlyerHelper;
import app.listener.sns.SnsListenerImpl;

/**
 * 功能描述：状态刷新
 */
public class MomentEventListener extends SnsListenerImpl {

    private final MomentCollectionPresenter presenter;

    public MomentEventListener(MomentCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSnsPostDeleted(String momentId) {
        super.onSnsPostDeleted(momentId);
        if (presenter.view != null) {
            // The moment is read back from the DAO by id and passed on only if it is still there.
            Moment sns = BaseApp.getInstance().getMomentManager().getMomentDao().getMoment(momentId);
            if (sns!=null) {
                presenter.view.onMomentEdited(sns);
            }
        }
    }

    @Override
    public void onSnsMomentUpdated(int errType, Moment sns, long timestamp) {
        if (presenter.view != null) {
            // A tracking event with the game id as a string is sent only for a non-null moment,
            // while the view gets the update even when it is null.
            if (sns != null) {
                AppsFlyerHelper.trackInnerAction(errType, String.valueOf(sns.getIGameId()), timestamp);
            }
            presenter.view.onMomentUpdated(errType, sns);
        }
    }

    @Override
    public void onSnsMomentLoaded(int errCode, int position, Moment moment) {
        if (presenter.view != null) {
            presenter.view.onMomentItem(errCode, position, moment);
        }
    }
}
