/*
 * Implements the MomentHomeListener callbacks as empty methods and holds no state, so load,
 * sign-in, tag, config and moment events sent to it have no effect.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.im.core.response.TagCollectionDescGetResponse;
import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

import app.community.game.moment.MomentHomeView;

/**
 * Can be given to GameProfilePresenter2 as its view; that presenter's callbacks then find a
 * non-null view and call these bodies, and nothing reaches the screen.
 */
public class EmptyGameProfileListener implements MomentHomeView.MomentHomeListener {
    @Override
    public void onLoadError(int code) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRefreshed() {

    }

    @Override
    public void onSignInError(int code) {

    }

    @Override
    public void onSignInConfig(int code, List<DailySignInConfigItem> signs, long gameId) {

    }

    @Override
    public void onResult(boolean status, String message) {

    }

    @Override
    public void onOperationResult(int code, String message) {

    }

    @Override
    public void onTagDesc(int code, TagCollectionDescGetResponse ret) {

    }

    @Override
    public void onRefreshError(int code) {

    }

    @Override
    public void onMomentSaved(Moment moment, boolean isNew, boolean hasFailed) {

    }

    @Override
    public void onMomentUpdated(int code, String momentId, Moment moment) {

    }

    @Override
    public void onDailySignInFailed() {

    }

    @Override
    public void onClientConfig(int errCode, String configDesc) {

    }
}
