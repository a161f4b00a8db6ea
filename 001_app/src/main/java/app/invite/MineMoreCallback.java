/*
 * Receives InviteHomePresenter updates for MineMoreActivity but acts only on tip visibility; every
 * other callback is empty.
 */
package app.invite;

import com.syvitia.android.fenbevo.ui.me.MineMoreActivity;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.android.pelvobex.R;

import app.account.binding.InviteHomePresenter;
import app.login.tips.LoginTipsManager;

public class MineMoreCallback implements InviteHomePresenter.InviteHomeView {
    public final MineMoreActivity activity;

    public MineMoreCallback(MineMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedDotShow() {

    }

    @Override
    public void onGuildInviteAvailable(String guildName) {

    }

    @Override
    public void onCountsChanged(int publishCount, int useCount, int invitedCount, boolean isSuc) {

    }

    @Override
    public void onInviteStats(GetInviteStatsResponse inviteStts) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTipVisibilityChanged(boolean visible) {
        // The guide tip text is shown only when visible is true and guest login is not enabled.
        // Any other combination sets null instead, so a tip that is hidden, or hidden while guest
        // login is on, loses its text.
        if (visible && !LoginTipsManager.isGuestLoginEnabled()) {
            MineMoreActivity.getTipItemView(activity).setTipText(activity.getString(R.string.me_game_txt_guidetips7));
        } else {
            MineMoreActivity.getTipItemView(activity).setTipText(null);
        }
    }
}
