/*
 * Shows invite stats on the home view and, on a first invite only, looks for an invite code in the
 * clipboard. A code found there is saved through InviteManager and announced to the view when all
 * of these hold: invites are open, no invitor is set yet, and the code is not the user's own link
 * id.
 */
package app.account.binding;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.invite2.InviteManager;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

import com.syvitia.android.im.core.response.GetInviteStatsResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteStatsCallback extends CacheHolder<GetInviteStatsResponse> {
    private final InviteHomePresenter presenter;

    public InviteStatsCallback(InviteHomePresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetInviteStatsResponse stats) {
        if (errCode == 0) {
            presenter.view.showInviteStats(stats);

            // After the first invite the stats are still shown, but clipboard handling is skipped.
            if (!InviteManager.isFirstInvite(presenter.getAppContext())) {
                return;
            }
            // If user copied an invite code, restore it here
            String inviteCode = "";
            ClipboardManager cm = (ClipboardManager) presenter.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.getText() != null) {
                String clipText = cm.getText().toString();
                // Clipboard text is scanned only when it contains both fixed markers.
                if (!TextUtils.isEmpty(clipText) && clipText.contains("PlayHub") && clipText.contains("http://www.playhub.example")) {
                    Pattern pattern = Pattern.compile("#(.*?)#");
                    Matcher matcher = pattern.matcher(clipText);
                    // Each #...# span replaces the previous one, so the last one wins: "x #AB# y
                    // #CD#" yields "CD".
                    while (matcher.find()) {
                        inviteCode = matcher.group().replace("#", "");
                    }
                }
                if (stats.iIsOpen == 1 && stats.iIsInvitorSet == 0 && !TextUtils.isEmpty(inviteCode)
                        && !inviteCode.equals(CoreProvider.getInstance().getAccountModule().getPcLinkId())) {
                    // Set the invite code
                    InviteManager.saveInviteCode(presenter.getAppContext(), inviteCode);
                    if (presenter.view != null) {
                        presenter.view.onInviteCodeFound(inviteCode);
                    }
                }
            }
        }
    }
}
