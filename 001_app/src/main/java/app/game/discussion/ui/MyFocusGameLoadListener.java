/*
 * Passes the user's followed games into the focus game screen. Each result first ends the refresh
 * controller's loading with false, whether or not an adapter exists. When the adapter exists, its
 * games are replaced, and the empty view is shown only when the adapter then reports zero items.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.MyFocusGameActivity;
import com.syvitia.android.im.core.model.UserGameInfo;

import app.community.game.moment.UserGameView;

import java.util.List;

public class MyFocusGameLoadListener implements UserGameView.UserGameListener {

    public final MyFocusGameActivity activity;
    public MyFocusGameLoadListener(MyFocusGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserGames(int errCode, List<UserGameInfo> games) {
        MyFocusGameActivity.getRefreshController(activity).finishLoad(false);
        if (MyFocusGameActivity.getAdapter(activity) != null) {
            MyFocusGameActivity.getAdapter(activity).setGames(games);
            activity.setEmptyViewVisible(MyFocusGameActivity.getAdapter(activity).getItemCount() == 0);
        }
    }
}
