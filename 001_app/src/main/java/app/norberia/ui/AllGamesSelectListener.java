package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaAllGamesActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;
import com.syvitia.android.im.core.model.GBCGamePkgInfo;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import app.gift.adapter.GiftGameAdapter;

import java.util.ArrayList;

/**
 * Game click listener that opens the gift list for the selected game.
 */
public class AllGamesSelectListener implements GiftGameAdapter.OnGameClickListener {
    public final NorbeRiaAllGamesActivity owner;

    public AllGamesSelectListener(NorbeRiaAllGamesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGameClick(GBCSimpleGameInfo game) {
        // A null game opens nothing.
        if (game == null) {
            return;
        }

        // Ids and names are filled in pairs, so index i of both lists refers to the same package.
        // They are passed on with the game's id and name; a null package list gives two empty lists.
        ArrayList<String> pkgIds = new ArrayList<>();
        ArrayList<String> pkgNames = new ArrayList<>();
        if (game.ptGamePkgList != null) {
            for (GBCGamePkgInfo pkg : game.ptGamePkgList) {
                pkgIds.add(pkg.pcGamePkgId);
                pkgNames.add(pkg.pcGameName);
            }
        }
        NorbeRiaGameGiftListActivity.start(owner, game.iGameId, pkgIds, pkgNames, game.pcGameName);
    }
}
