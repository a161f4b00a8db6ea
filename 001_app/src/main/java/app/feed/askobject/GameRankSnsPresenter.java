/*
 * Feeds the rank game list: setLoadingState asks SnsPresenter.requestSnsList for the content list.
 * addMoments hands incoming batches to MomentStatusClassifier in the background, and the
 * classifier reports through this presenter's view field.
 */
package app.feed.askobject;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;

import app.moment.view.MomentStateView;
import app.async.AsyncExecutors;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;

import java.util.List;

public class GameRankSnsPresenter extends SnsPresenter implements MomentStateView {
    /**
     * Hides the base class's view field. The constructor assigns the same callback to both, and
     * MomentStatusClassifier reads this one.
     */
    public MomentViewCallback view;
    public StateCallback listener;

    public GameRankSnsPresenter(MomentViewCallback view, StateCallback listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        // Read per account under game_from_choose_rank_ plus the user name, defaulting to 1, and
        // sent as the union id argument. A true isLoading resets cursorId and nextSkip first.
        int bindEnd = MingleConfig.getInstance().getInt(
                "game_from_choose_rank_" + CoreProvider.getInstance().getAccountModule().getUserName(),
                1);
        String currentLang = getDisplayName();
        // Link type 10. The language code (getDisplayName) is sent as tagCate, with "en" when it
        // is empty.
        requestSnsList(isLoading, 10, 0, bindEnd, 0, null, 0,
                TextUtils.isEmpty(currentLang) ? "en" : currentLang);
    }

    @Override
    public void addMoments(List<Moment> moments) {
        // Same gate as the base class, but a MomentStatusClassifier is used in place of
        // MomentStatusTask.
        if (isFetching)
            return;
        AsyncExecutors.executeSendCheck(
                new MomentStatusClassifier(this, moments));
    }
}
