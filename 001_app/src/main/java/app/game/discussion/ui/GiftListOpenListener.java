/*
 * Gift dialog confirm callback that opens the gift list screen for a game. It passes the game id,
 * both gift lists and the game name taken from the stored game info.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import java.util.ArrayList;

public class GiftListOpenListener implements GiftFocusDialog.OnGiftFocusListener {

    public final GameDiscussionFragment fragment;
    public final GBCSimpleGameInfo gameInfo;
    public final ArrayList giftList;
    public final ArrayList otherGiftList;

    public GiftListOpenListener(GameDiscussionFragment fragment, GBCSimpleGameInfo simpleGameInfo, ArrayList giftList, ArrayList otherGiftList) {
        this.fragment = fragment;
        this.gameInfo = simpleGameInfo;
        this.giftList = giftList;
        this.otherGiftList = otherGiftList;
    }

    @Override
    public void onConfirm() {
        // Without the hosting activity there is nothing to start the screen from, so confirming
        // does nothing.
        if (fragment.profileActivity == null) {
            return;
        }

        NorbeRiaGameGiftListActivity.start(fragment.profileActivity, gameInfo.iGameId
                , giftList, otherGiftList, gameInfo.pcGameName);
    }
}
