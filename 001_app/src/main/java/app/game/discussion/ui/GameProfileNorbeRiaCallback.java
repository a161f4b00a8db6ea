/*
 * Confirm handler for the gift focus dialog on the game profile screen. It keeps the game info and
 * the two untyped gift lists given at construction. On confirm it opens the gift list screen with
 * that game's id, name and both lists.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import java.util.ArrayList;

public class GameProfileNorbeRiaCallback implements GiftFocusDialog.OnGiftFocusListener {

	public final GameProfileActivityNew activity;
	public final GBCSimpleGameInfo gameInfo;
	public final ArrayList gifts;
	public final ArrayList giftTypes;

	public GameProfileNorbeRiaCallback(GameProfileActivityNew activity, GBCSimpleGameInfo gameInfo, ArrayList gifts, ArrayList giftTypes) {
		this.activity = activity;
		this.gameInfo = gameInfo;
		this.gifts = gifts;
		this.giftTypes = giftTypes;
	}

	@Override
	public void onConfirm() {
		NorbeRiaGameGiftListActivity.start(activity, gameInfo.iGameId, gifts, giftTypes, gameInfo.pcGameName);
	}
}
