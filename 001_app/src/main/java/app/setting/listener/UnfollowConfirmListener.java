/*
 * OK-button handler for the unfollow confirmation. It dismisses the dialog and sends the stored
 * gamer name and follow flag to the presenter of the fragment reached through the item callback.
 * The flag comes from the follow click, which builds this dialog only when the flag is false.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;
import com.syvitia.android.im.core.model.TopGamer;

import app.account.binding.TopGamerPresenter;

public class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    public final TopGamer gamer;
    public final boolean follow;
    public final GameMastItemCallback callback;

    public UnfollowConfirmListener(
            GameMastItemCallback callback, TopGamer gamer, boolean follow
    ) {
        this.callback = callback;
        this.gamer = gamer;
        this.follow = follow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TopGamerPresenter presenter = callback.activity.getPresenter();
        presenter.setGameAssistant( gamer.pcUserName,  follow);
    }
}
