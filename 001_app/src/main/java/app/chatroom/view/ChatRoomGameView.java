/*
 * Declares a game-selection contract. onGameSaved takes a saved flag and a name, getGames returns
 * games, and the callback receives loaded games or an error code, each with a more flag.
 */
package app.chatroom.view;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomSelectGameBean;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface ChatRoomGameView extends ActivityDelegate {

    void onGameSaved(boolean saved, String name);

    List<ChatRoomSelectGameBean> getGames();

    public interface ChatRoomGameCallback {
        void onGamesError(int error, boolean more);


        void onGamesLoaded(List<ChatRoomSelectGameBean> gameBeans, boolean more);

    }
}
