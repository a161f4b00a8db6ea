package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;
import com.syvitia.android.im.core.model.TopGamer;

import app.account.binding.TopGamerPresenter;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

import java.util.List;

public class GameMastLoadCallback implements d_2 {
    public final GameMastFragment activity;

    public GameMastLoadCallback(GameMastFragment activity) {
        this.activity = activity;
    }

    /**
     * More is requested only when the list already has items. A null or empty list just ends the
     * refresh.
     */
    @Override
    public void a(a_2 event) {
        List<TopGamer> list =GameMastFragment.getGamerAdapter(activity).getItems();
        if (list == null || list.isEmpty()) {
            GameMastFragment.finishRefreshStatic(activity,false);
            return;
        }
        ((TopGamerPresenter)GameMastFragment.getPresenterForView(activity)).loadMore();
    }
}
