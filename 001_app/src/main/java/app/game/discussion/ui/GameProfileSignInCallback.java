/*
 * When a reward in the sign-on dialog is tapped, marks the game profile activity as signed in and
 * stores the chosen config item, reaching the activity through the GameProfileCallbacks that
 * created this listener.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.DailySignInConfigItem;

public class GameProfileSignInCallback implements SignOnDialog.SignOnRewardListener {

    private final GameProfileCallbacks callbacks;

    public GameProfileSignInCallback(GameProfileCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onRewardClick(DailySignInConfigItem signInConfigItem) {
        GameProfileActivityNew.setSignedIn(callbacks.activity, true);
        GameProfileActivityNew.setSignInItem(callbacks.activity, signInConfigItem);
    }
}
