/*
 * Declares a delegate that keeps a set of selected game details: it saves, checks, removes and
 * updates the status of selections, reports the current language, and opens a selected game or a
 * game detail from an Activity. Its listener gets game info, a selection with its language, and
 * save results keyed by client id.
 */
package app.community.game.moment;

import android.app.Activity;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface GameDetailSelectView extends ActivityDelegate {
    interface GameDetailSelectListener {
        void onGameInfo(int errCode, GBCSimpleGameInfo info);

        void onGameSelected(String language, String detail);

        void onSelectResult(int errCode, boolean isError, String clientId);
    }

    void saveGameDetail(long appId, String detail, long gameId, boolean isChosen);

    String getLanguage();

    boolean containsGames(List<SelectGameDetail> games);

    boolean isSelected(String detail);

    void removeSelected(long appId);

    boolean openSelectGame(Activity activity, SelectGameDetail game);

    void updateStatus(String detail, int status);

    void openGameDetail(Activity activity, GameDetailInfo detail,List<SelectGameDetail> games);
}
