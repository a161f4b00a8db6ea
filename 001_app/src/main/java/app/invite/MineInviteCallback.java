/*
 * Receives invite updates from InviteHomePresenter for MineFragment. Only three callbacks act:
 * onRedDotShow shows the red dot on the invite item, onGuildInviteAvailable shows a dialog naming
 * the guild with a GuildInviteClickListener on it, and onRefresh refreshes the fragment. The other
 * callbacks are empty.
 */
package app.invite;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.me.MineFragment;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.android.pelvobex.R;

import app.account.binding.InviteHomePresenter;
import app.analytics2.IGGAgent;
import app.invite2.InviteManager;
import app.ui.dialog.DialogFactory;

public class MineInviteCallback implements InviteHomePresenter.InviteHomeView {
    public final MineFragment fragment;

    public MineInviteCallback(MineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCountsChanged(int publishCount, int shareCount, int invitedByMeCount, boolean myInvitedConfirmed) {

    }

    @Override
    public void onInviteStats(GetInviteStatsResponse response) {

    }

    @Override
    public void onRedDotShow() {
        if (MineFragment.getInviteItemView(fragment) != null) {
            // The change is posted to the view's queue so it runs on the view's UI thread.
            MineFragment.getInviteItemView(fragment).post(() -> MineFragment.getInviteItemView(fragment).setRedVisibility(View.VISIBLE));
        }
    }

    @Override
    public void onGuildInviteAvailable(String guildName) {
        if (guildName != null && !TextUtils.isEmpty(guildName)) {
            IGGAgent.getInstance().onEvent("04090301");

            // The first-invite flag is saved as false before the dialog shows, so it is set
            // whichever button the user picks.
            InviteManager.saveFirstInvite(MineFragment.getSettingsContext(fragment), false);

            String content = fragment.getString(R.string.me_invite_txt_autoguildtips, guildName);
            DialogFactory.createNoticeDialog(MineFragment.getDialogContext(fragment),
                    content,
                    R.string.btn_ok, R.string.btn_cancel,
                    new GuildInviteClickListener(this, guildName),
                    null).show();
        }
    }

    @Override
    public void onTipVisibilityChanged(boolean visible) {

    }


    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
