/*
 * Game room listener that asks the search view to start a new search when game rooms are loaded or
 * game room flags arrive. Loaded rooms go to the base class first. The flags callback does not
 * call the base class and ignores both its ids and its flags.
 */
package findfriend.presenter;

import com.syvitia.im.core.dao.model.GameRoomInfo;

import app.listener.gameroom.GameRoomListener;
import findfriend.contract.ContactSearchView.ContactSearchListener;

import java.util.ArrayList;
import java.util.List;

public class GameRoomDataListener extends GameRoomListener {
    private final SearchPresenter presenter;

    public GameRoomDataListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGameRoomsLoaded(List<GameRoomInfo> listGameRoom) {
	    super.onGameRoomsLoaded(listGameRoom);

        ContactSearchListener listener = presenter.view;
        if (listener != null)
            listener.onSearchStart();
    }

    @Override
    public void onGameRoomFlags(ArrayList<Long> ids, List<Boolean> flags) {
        ContactSearchListener listener = presenter.view;
        if (listener != null)
            listener.onSearchStart();
    }
}
