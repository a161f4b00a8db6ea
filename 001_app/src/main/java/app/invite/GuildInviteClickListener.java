/*
 * Handles a click in the guild invite dialog: it reports an analytics event, closes the dialog,
 * opens the invite screen and saves the guild name through InviteManager.saveInviteCode. which is
 * not checked, so every button wired to this listener runs these steps.
 */
package app.invite;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.me.MineFragment;
import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;

import app.invite2.InviteManager;

public class GuildInviteClickListener implements DialogInterface.OnClickListener {
    public final MineInviteCallback callback;
    public final String guildName;

    public GuildInviteClickListener(MineInviteCallback callback, String guildName) {
        this.callback = callback;
        this.guildName = guildName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MineFragment.reportEvent("04090302");
        dialog.dismiss();
        MyInviteActivity.start(MineFragment.getLaunchContext(callback.fragment));
        InviteManager.saveInviteCode(MineFragment.getInviteCodeContext(callback.fragment), guildName);
    }
}
