/*
 * Game click handler. It flattens the clicked game's package array into parallel id and name
 * lists, passes a fixed code to NorbeRiaFragment.access$000, and starts
 * NorbeRiaGameGiftListActivity with the game id, both lists and the game name.
 */
package app.norberia.ui;

import app.ui.adapter.GameInfoAdapter;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;
import com.syvitia.android.im.core.model.GBCGamePkgInfo;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import java.util.ArrayList;

public class GameListCallback implements GameInfoAdapter.OnGameClickListener {

    public final NorbeRiaFragment fragment;

    public GameListCallback(NorbeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(GBCSimpleGameInfo game) {

        // ids and names stay index-aligned, because entry k of each comes from the same package.
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        GBCGamePkgInfo[] games = game.ptGamePkgList;
        // A null package array still starts the screen, with two empty lists.
        if (games != null) {
            for (GBCGamePkgInfo info : games) {
                ids.add(info.pcGamePkgId);
                names.add(info.pcGameName);
            }
        }

        NorbeRiaFragment.access$000("04020421");
        NorbeRiaGameGiftListActivity.start(fragment.getActivity(), game.iGameId, ids, names,
                game.pcGameName);
    }

}
