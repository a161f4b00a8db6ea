/*
 * Receives the game picked in the game selection dialog. When the hosting activity exists, it asks
 * the presenter to open that game's detail.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.community.game.moment.GameDetailSelectView;
import app.profile.listener.SelectGameDialog;

public class GameSelectCallback2 implements SelectGameDialog.OnGameSelectedListener {

    public final GameDiscussionFragment fragment;

    public GameSelectCallback2(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameSelected(SelectGameBean selectGameBean, int groupPotion) {
        if (fragment.profileActivity == null) {
            return;
        }

        // Guards against a null bean, a null list and an index outside 0..size-1; for example,
        // index 3 with 3 details is skipped with no feedback.
        if (selectGameBean != null && selectGameBean.mGameDetails != null
                && groupPotion >= 0 && selectGameBean.mGameDetails.size() > groupPotion) {
            SelectGameDetail infoItem = selectGameBean.mGameDetails.get(groupPotion);
            fragment.getPresenter().openSelectGame(fragment.profileActivity, infoItem);
        }
    }
}
