/*
 * Handles OK on the dialog opened for MENU_KEY_BLOCK. It takes the fragment and moment from the
 * menu listener that built the dialog. It resets the menu state, then passes the author's user
 * name, the game id, the fixed code 7, the moment id and the moment to the like presenter's
 * requestLike.
 */
package app.ui.sns.game.listener;

import android.content.DialogInterface;

import app.moment.interact.MomentPresenter;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

public class ConfirmBlockUserClickListener implements DialogInterface.OnClickListener {
    public final MomentMenuItemClickListener outer;

    public ConfirmBlockUserClickListener(MomentMenuItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        BaseGameMonentFragment.resetMenuState(outer.fragment);
        ((MomentPresenter) BaseGameMonentFragment.getLikePresenter(outer.fragment)).requestLike(outer.moment.getUserName(), outer.fragment.gameId, 7, outer.moment.getMomentId(), outer.moment);
        // The last action time is stamped after the request is sent and before the dialog closes.
        BaseGameMonentFragment.setLastActionTime(outer.fragment, System.currentTimeMillis());
        d.dismiss();

    }
}
