/*
 * Offers a skin switch when a union chat notice arrives or a pending switch was saved. onStart
 * registers a chat-notice listener keyed by a static lock object, onDestroy removes it, and
 * checkPendingSkin replays a saved game id. Both paths end in showJoinDialog, which asks the user
 * to confirm. On confirm it calls SkinSwitcher.switchSkinByGameId with a loading callback and
 * sends an analytics event. The static dialogShowing flag is set after show and cleared on
 * dismiss, and it stops a second prompt from opening while one is visible.
 */
package com.syvitia.android.fenbevo.ui.skin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.syvitia.analytics.Analytics;
import com.syvitia.android.fenbevo.utils.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.listener.chat.SimpleChatListener;
import com.syvitia.im.core.module.union.UnionGameType;
import com.syvitia.util3.PreferenceUtil;

public final class SkinPromptHelper {

    /**
     * Used as the key for both register and unregister, so onStart and onDestroy must pass this
     * same object.
     */
    private volatile static Object lock = new Object();
    private volatile static boolean dialogShowing = false;

    public static void onStart() {
        ImCore.getInstance().getChatNoticeModule().register(lock, new SimpleChatListener() {
            @Override
            public void onChatNotice(String unionId) {
                // Notices are dropped while a prompt is open, unknown unions are ignored, and the
                // union's owner is never prompted.
                if (dialogShowing) {
                    return;
                }
                UnionInfo unionInfo = ImCore.getInstance().getUnionModule().getUnionInfo(unionId);
                if (unionInfo == null) {
                    return;
                }
                String userName = ImCore.getInstance().getCurrentUser().getUserName();
                if (unionInfo.getPcOwnerUserName().equals(userName)) {
                    return;
                }
                long gameId = unionInfo.getIGameBelong();
                // Only Kingdoms and Lords game unions lead to a prompt, and only when a current
                // Activity exists and is not finishing.
                if (UnionGameType.isKingdomsGame(gameId) || UnionGameType.isLordsGame(gameId)) {
                    String chatRoomName = unionInfo.getPcChatRoomName();
                    ActivityStack.getInstance();
                    Activity activity = ActivityStack.currentActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // The dialog appears only when tryAutoSwitch returns true for this activity,
                    // game id and chat room.
                    boolean trySwitch = SkinSwitcher.tryAutoSwitch(activity, gameId, chatRoomName);
                    if (trySwitch) {
                        showJoinDialog(activity, gameId, chatRoomName);
                    }
                }
            }
        });
    }

    public static void onDestroy() {
        ImCore.getInstance().getChatNoticeModule().unregister(lock);
    }

    public static void checkPendingSkin(Activity activity) {
        long gameId = SkinSwitcher.getPendingGameId(activity);
        // A game id of 0 means nothing is pending. The stored id is reset to 0 under a per-user
        // key before the dialog, so later checks do not repeat it. A failure to reset is only
        // printed.
        if (gameId != 0) {
            try {
                PreferenceUtil.putLong(activity, "skin_pending_game_id_" + ImCore.getInstance().getAccountInfo().getUserName(), 0L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String unionName = SkinSwitcher.getPendingUnionName(activity);
            showJoinDialog(activity, gameId, unionName);
        }
    }

    private static void showJoinDialog(final Activity activity, final long gameId, String unionName) {
        // Shared guard for prompts coming from both chat notices and pending checks.
        if (dialogShowing) {
            return;
        }
        Dialog dialog = DialogUtils.showNoticeDialogMsgRes(activity, activity.getString(R.string.peeling_joingroupsuccess_txt_popup, unionName), R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SkinLoadingCallback callback = new SkinLoadingCallback(activity);
                SkinSwitcher.switchSkinByGameId(activity, gameId, callback);
                Analytics analytics = Analytics.getInstance();
                // The analytics event depends on the game type; other game types send none.
                if (UnionGameType.isLordsGame(gameId)) {
                    analytics.onEvent("04010027");
                } else if (UnionGameType.isKingdomsGame(gameId)) {
                    analytics.onEvent("04010026");
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining dismisses the dialog and shows a long toast; the skin is left
                // unchanged.
                ToastUtil.showStringRes(R.string.peeling_notreplace_txt_msg, Toast.LENGTH_LONG);
            }
        });
        // Any dismissal, whether by button or otherwise, clears the flag and allows the next
        // prompt.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.show();
        dialogShowing = true;
    }
}
