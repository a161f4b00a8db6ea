/*
 * On click, hides the game focus tip and, when a current user with a user name exists, records the
 * time of the click.
 */
package app.main.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.main.MainActivity;

import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;

import java.util.TimeZone;

public class GameFocusTipListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public GameFocusTipListener(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public void onClick(View v) {
        if (mainActivity.gameFocusTipStub != null) {
            if (CoreProvider.getInstance().getCurrentUser() != null
                    && CoreProvider.getInstance().getCurrentUser().getUserName() != null) {
                // The key ends with the user name, so each account keeps its own time. The value
                // is epoch millis minus the default zone's raw offset, which ignores daylight
                // saving.
                MingleConfig.getInstance().putLong("user_game_focus_tip_first_"
                        + CoreProvider.getInstance().getCurrentUser().getUserName(), System.currentTimeMillis() - TimeZone.getDefault().getRawOffset());
            }
            mainActivity.gameFocusTipStub.setVisibility(View.GONE);
        }
    }
}
