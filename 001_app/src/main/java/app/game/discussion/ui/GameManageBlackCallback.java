/*
 * Handles actions on community block list rows. A row tap stores the item and its position on the
 * activity before it opens that user's profile. A follow action first passes the login check. It
 * then shows a confirm dialog whose OK button is a BlackUserDialogListener bound to this callback
 * and the item.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageBlackActivity;
import com.syvitia.android.im.core.model.GameCommunityBlackItem;
import com.syvitia.android.pelvobex.R;

import app.login.tips.LoginTipsManager;
import app.ui.dialog.DialogFactory;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.game.adapter.GameBlackListAdapter;

public class GameManageBlackCallback implements GameBlackListAdapter.BlackActionListener {

	public final GameManageBlackActivity activity;

	public GameManageBlackCallback(GameManageBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBlackItemClick(int position, GameCommunityBlackItem item) {
		GameManageBlackActivity.setSelectedItem(activity, item);
		GameManageBlackActivity.setSelectedPosition(activity, position);
		ProfileRouter.openProfile(activity, item.pcUserName, 125, "");
	}

	@Override
	public void onBlackItemFollow(GameCommunityBlackItem item) {
		// When loginIfEnabled returns true, the method stops here and no dialog is shown.
		if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
			return;
		}
		DialogFactory.createNoticeDialog(activity, activity.getString(R.string.sns_txt_block3), R.string.btn_ok, R.string.btn_cancel,
				new BlackUserDialogListener(this, item), null).show();
	}
}
