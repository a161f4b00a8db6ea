package app.game.discussion.ui;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.analytics2.IGGAgent;
import app.profile.listener.SelectGameDialog;

// Saves the game detail picked in the game selection dialog
public class GameSelectListener implements SelectGameDialog.OnGameSelectedListener {

    private final GameDiscussionFragment fragment;

    public GameSelectListener(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameSelected(SelectGameBean bean, int position) {
        // Null beans, null lists and positions outside 0..size-1 are ignored.
        if (bean == null || bean.mGameDetails == null || position < 0
            || bean.mGameDetails.size() <= position) {
            return;
        }
        SelectGameDetail detail = bean.mGameDetails.get(position);

        // Nothing changes unless the login check passes.
        if (!fragment.ensureLogin(true)) {
            return;
        }
        // The control is disabled before the save starts. saveGameDetail always gets 0 and false
        // as its last two arguments.
        fragment.followButton.setStatus(7);
        fragment.followButton.setEnabled(false);
        // The chosen game id is kept, as the single-entry follow does, for getPendingGameId.
        fragment.pendingGameId = detail.getPcGameId();
        IGGAgent.getInstance().onEvent("04010208");

        fragment.getPresenter().saveGameDetail(detail.getIGameBeloneId(),
                detail.getPcGameId(),
                0,
                false);
    }
}
