/*
 * Confirm-button handler for the block notice dialog that GameManageBlackCallback builds: it puts
 * that callback's activity into a loading state, asks the activity's presenter to update the
 * stored item's user, then closes the dialog.
 */
package app.game.discussion.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.game.GameManageBlackActivity;
import com.syvitia.android.im.core.model.GameCommunityBlackItem;

public class BlackUserDialogListener implements DialogInterface.OnClickListener  {

	public final GameManageBlackCallback callback;
	public final GameCommunityBlackItem item;

	public BlackUserDialogListener(GameManageBlackCallback callback, GameCommunityBlackItem item) {
		this.callback = callback;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.showLoading(true);
		callback.activity.getPresenter().updateBlackUser(item.pcUserName, GameManageBlackActivity.getCommunityId(callback.activity), 8);
		dialog.dismiss();
	}
}
