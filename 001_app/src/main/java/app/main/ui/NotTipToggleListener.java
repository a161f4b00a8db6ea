/*
 * On click, hides the game bind tip and, when both the check box and a current user name exist,
 * stores a per-user flag.
 */
package app.main.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.main.MainActivity;

import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;

public class NotTipToggleListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public NotTipToggleListener(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public void onClick(View v) {
        if (mainActivity.gameBindTipStub != null) {
            boolean isNoCheck = false;
            if (MainActivity.getGameBindCheckBox(mainActivity) != null) {
                isNoCheck = MainActivity.getGameBindCheckBox(mainActivity).isChecked();
                if (CoreProvider.getInstance().getCurrentUser() != null
                        && CoreProvider.getInstance().getCurrentUser().getUserName() != null) {
                    // The flag is the inverse of the check box: checked stores false and unchecked
                    // stores true. Without a check box, nothing is stored.
                    MingleConfig.getInstance().putBoolean("user_game_focus_tip_not_"
                            + CoreProvider.getInstance().getCurrentUser().getUserName(), !isNoCheck);
                }
            }
            mainActivity.gameBindTipStub.setVisibility(View.GONE);
        }
    }
}
