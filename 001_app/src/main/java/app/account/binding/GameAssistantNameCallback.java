/*
 * Handles the result of a request to update one of the user's assistants, made for one assistant
 * id and game type. It looks up that assistant's PC name in the presenter's cached assistant list.
 * It passes the name, the error code and the game type to the presenter's view. Nothing happens
 * once the view is null.
 */
package app.account.binding;

import com.syvitia.im.core.dao.model.GameAssistantInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Collections;
import java.util.List;

/**
 * 游戏助手昵称的回调
 */
public class GameAssistantNameCallback extends CacheHolder<Integer> {
    public final GameAssistantPresenter presenter;

    public final long assistantId;
    public final int gameType;

    public GameAssistantNameCallback(GameAssistantPresenter presenter,RefTracker refTracker, long assistantId, int gameType) {
        super(refTracker);
        this.presenter=presenter;
        this.assistantId = assistantId;
        this.gameType = gameType;
    }

    @Override
    public void onEvent2(final int errorCode, final Integer iId) {
        if (GameAssistantPresenter.getView(presenter)== null) {
            return;
        }
        // Stays null when no list is cached or no cached entry matches, and the view is still
        // notified with the error code.
        String assistantName = null;
        List<GameAssistantInfo> assistants = (List<GameAssistantInfo>) GameAssistantPresenter.getAssistantList(presenter);
        for (GameAssistantInfo info : assistants == null ? Collections.<GameAssistantInfo>emptyList() : assistants) {
            if (info == null) {
                continue;
            }

            // equals compares against assistantId boxed as a Long, so an entry matches only when
            // its id object is a Long of the same value. The first match ends the search.
            if (info.getAssistantId().equals(assistantId)) {
                assistantName = info.getPcName();
                break;
            }
        }
        GameAssistantPresenter.getView(presenter).onAssistantNameLoaded(errorCode, gameType, assistantName);
    }
}
