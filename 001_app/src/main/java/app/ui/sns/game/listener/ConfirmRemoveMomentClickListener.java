/*
 * Handles OK on the dialog opened for MENU_KEY_REMOVE. It resets the menu state, calls
 * loadComments with 0 on the top-moment presenter for the outer listener's moment, closes the
 * dialog, and then records the current time as the last action time.
 */
package app.ui.sns.game.listener;

import android.content.DialogInterface;

import app.moment.interact.MomentPresenter;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

/**
 * 删除动态
 */
public class ConfirmRemoveMomentClickListener implements DialogInterface.OnClickListener {
    public final MomentMenuItemClickListener outer;

    public ConfirmRemoveMomentClickListener(MomentMenuItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        BaseGameMonentFragment.resetMenuState(outer.fragment);
        ((MomentPresenter) BaseGameMonentFragment.getTopMomentPresenter(outer.fragment)).loadComments(outer.moment, 0);
        d.dismiss();
        BaseGameMonentFragment.setLastActionTime(outer.fragment, System.currentTimeMillis());
    }
}
