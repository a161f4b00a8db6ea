/*
 * Handles invite stats for the reward screen and, on the first check, looks for an invite code on
 * the clipboard. A successful reply goes to the listener first. Then, if InviteManager reports
 * this is the first invite check, the clipboard text is scanned for a code between # marks. The
 * code is saved and reported only when invites are open, no invitor is set yet, and the code
 * differs from the user's own link id.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.invite.InviteManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邀请码
 */

public final class RewardInviteCallback extends ResultCallback {

    final RewardPresenter presenter;

    public RewardInviteCallback(RewardPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        GetInviteStatsResponse rsp = (GetInviteStatsResponse) data;
        // A nonzero error code does nothing: no stats reach the listener and the clipboard is not
        // read.
        if (errCode == 0) {
            presenter.listener.onInviteStats(rsp);
            if (InviteManager.isInviteFirst(presenter.getAppContext())) {
                String pcLinkId = "";
                ClipboardManager clipboardManager = (ClipboardManager) presenter.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence clipText = clipboardManager.getText();
                // Missing clipboard text becomes the empty string, so the checks below find no
                // code.
                String clipString = clipText != null ? clipText.toString() : "";
                // Both marker strings must appear in the text before any code is extracted.
                if (!TextUtils.isEmpty(clipString) && clipString.contains("PelvoBex") && clipString.contains("http://www.app-site.example")) {
                    final String patternString = "#(.*?)#";
                    final Pattern pattern = Pattern.compile(patternString);
                    final Matcher matcher = pattern.matcher(clipString);
                    // When several #…# groups are present, the last one wins; e.g. text containing
                    // #a1# and, later, #b2# yields b2.
                    while (matcher.find()) {
                        final String key = matcher.group();
                        pcLinkId = key.replace("#", "");
                    }
                }
                // 尚未设置邀请人，且剪贴板中的邀请码不是自己的
                if (rsp.iIsOpen == 1 && rsp.iIsInvitorSet == 0 && !TextUtils.isEmpty(pcLinkId) && !pcLinkId.equals(CoreModuleHolder.getInstance().getAccountModule().getPcLinkId())) {
                    // The code is saved before the listener is told.
                    InviteManager.saveMyInviteCode(presenter.getAppContext(), pcLinkId);
                    if(presenter.listener != null){
                        presenter.listener.onInviteCodeFound(pcLinkId);
                    }
                }
            }
        }
    }

}
