/*
 * Handles the decoded share-link response. When it is valid and was shared by someone other than
 * the logged-in account, it records a stats event and overwrites the clipboard with empty text, so
 * a later handleClipboardLink finds no keyword there. It then opens the shared room through
 * ModuleFacade.onRoomEvent.
 */
package app.ui.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.response.DecodeBigRoomShareShortUrlResp;

import app.res.strings.ModuleFacade;
import app.resources.strings.CoreProvider;
import app.login2.AccountModule;
import app.ref.RefTracker;
import app.listener.CacheHolder;
import app.main.analytics.StatsAgent;

public final class ClipboardShareCallback extends CacheHolder<DecodeBigRoomShareShortUrlResp> {
    /**
     * Used both to reach the clipboard service and as the context for opening the room.
     */
    public final Activity activity;

    public ClipboardShareCallback(final RefTracker tracker, final Activity activity) {
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(final int retCode, final DecodeBigRoomShareShortUrlResp response) {
        final AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
        // Every one of these checks must pass, otherwise nothing happens: retCode 0, a response
        // with a non-empty sharer nickname and user name and a room item, and an account module
        // whose non-empty user name differs from the sharer's, so links shared by the current user
        // are ignored.
        if (retCode == 0 && response != null && !TextUtils.isEmpty(response.pcShareNickName)
                && response.tBigRoomItem != null
                && !TextUtils.isEmpty(response.pcShareUserName) && accountModule != null
                && !TextUtils.isEmpty(accountModule.getUserName()) && !accountModule.getUserName().equals(response.pcShareUserName)) {

            StatsAgent.getInstance().onEvent("03400025");
            final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the clipboard with empty plain text that has a null label.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
            // Both branches make the same onRoomEvent call and the clip text read in the first
            // branch is discarded, so the room opens whether or not a primary clip is reported.
            if (clipboard.hasPrimaryClip()) {
                final ClipData clip = clipboard.getPrimaryClip();
                final ClipData.Item item = clip.getItemAt(0);
                item.getText();
                // convertBigRoomItem is given null as its second argument.
                ModuleFacade.onRoomEvent(activity, response.pcShareNickName, CoreProvider.getInstance().getBigRoomModule().convertBigRoomItem(response.tBigRoomItem, null));
            } else {
                ModuleFacade.onRoomEvent(activity, response.pcShareNickName, CoreProvider.getInstance().getBigRoomModule().convertBigRoomItem(response.tBigRoomItem, null));
            }
        }

    }
}
