/*
 * Processes the game-profile response for GameProfilePresenter2. On success it stores the game
 * detail, records the game as last visited, swaps in the game name for the current language, then
 * caches and broadcasts the detail. It then requests the PC game list, and PcGameListCallback
 * reports the final result to the view. On error the view gets a failure with the message for the
 * code. Nothing happens when no view is attached.
 */
package app.game.profile;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.game.GameProfileEvent;
import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.response.GetGameProfileResp;
import com.syvitia.im.core.eventbus.model.GameProfileInfoEvent;

import app.error.ErrorMessages;
import app.ui.util.LanguageUtils;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.game.storage.MingleConfig;

public class GameProfileCallback extends CacheHolder<GetGameProfileResp> {
    public final GameProfilePresenter2 presenter;

    public GameProfileCallback(GameProfilePresenter2 presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetGameProfileResp in) {
        if (GameProfilePresenter2.getView(presenter) == null) {
            return;
        }
        if (errCode == 0) {
            // Save the game information.
            GameProfilePresenter2.setGameDetail(presenter, in.tGameDetailInfo);

            // Runs on every success, even when the stored detail is null.
            MingleConfig.getInstance().addLastVisitGameProfile(GameProfilePresenter2.getGameId(presenter));

            String lang = LanguageUtils.getLanguageKey(GameProfilePresenter2.getContext(presenter));
            // The name lookup runs only for a non-empty language key and a detail with a non-empty
            // attribute list.
            if (!TextUtils.isEmpty(lang)
                    && GameProfilePresenter2.getGameDetail(presenter) != null
                    && GameProfilePresenter2.getGameDetail(presenter).ptAttrList != null
                    && GameProfilePresenter2.getGameDetail(presenter).ptAttrList.length > 0) {
                // Get game names in different languages.
                String gameName = null;
                for (GameCategoryByLang name : GameProfilePresenter2.getGameDetail(presenter).ptAttrList) {
                    // The first entry whose language buffer equals the key wins: with key "en",
                    // the name of the first "en" entry is used. With no match, or an empty matched
                    // name, tDefaultName stays as received.
                    if (lang.equals(name.tLanguage.pcBuff)) {
                        gameName = name.tName.pcBuff;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(gameName)) {
                    // Update the game name.
                    GameProfilePresenter2.getGameDetail(presenter).tDefaultName.pcBuff = gameName;
                }
            }

            // Caching and both events need a non-null detail, and they come after the name swap so
            // they carry the localized name.
            if (GameProfilePresenter2.getGameDetail(presenter) != null) {
                presenter.saveDetailToCache();

                // Tell others.
                GameProfileInfoEvent event = new GameProfileInfoEvent();
                event.action = 1;
                event.gameDetailInfo = GameProfilePresenter2.getGameDetail(presenter);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                org.greenrobot.eventbus.EventBus.getDefault().post(GameProfileEvent.OPEN_GAME_PROFILE);
            }
            // get pc game info
            CoreProvider.getInstance().getGameAssistantModule().loadSelectGames(GameProfilePresenter2.getGameId(presenter), lang,
                    new PcGameListCallback(this, presenter.getRouter()), false);

        } else {
            GameProfilePresenter2.getView(presenter).onResult(false, ErrorMessages.get(errCode));
        }
    }
}
