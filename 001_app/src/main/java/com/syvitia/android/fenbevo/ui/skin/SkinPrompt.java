/*
 * Offers to switch the app skin when the chat layer reports that the user joined a union whose
 * game maps to a skin. It can also replay a pending game id saved earlier. One static
 * CollectionCallback is created lazily in onStart and added to the chat message receiver, then
 * removed and cleared in onDestroy, so the two calls should be paired. Both the listener and
 * checkPendingSkin end in showSwitchDialog. There the promptSuppressed flag is set while a dialog
 * is showing and cleared when it is dismissed, so only one switch dialog shows at a time.
 */
package com.syvitia.android.fenbevo.ui.skin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.SkinTheme;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.collection.CollectionCallback;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.util3.PreferenceUtil;

public class SkinPrompt {
    private static volatile CollectionCallback unionListener; // 频道变化的监听
    private static volatile boolean promptSuppressed = false; // 禁止弹出切换皮肤

    public static void onStart() {
        // Double-checked locking on the volatile field ensures concurrent onStart calls build one
        // listener. Every onStart still adds it to the receiver.
        if (unionListener == null) {
            synchronized(SkinPrompt.class) {
                if (unionListener == null) {
                    unionListener = new CollectionCallback() {
                        @Override
                        public void onUnionChanged(final String unionName) {
                            // Events that arrive while a switch dialog is open are dropped, not
                            // queued.
                            if (promptSuppressed) {
                                return;
                            }
                            UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionByUserName(unionName);
                            if (unionInfo != null && !CoreModuleHolder.getInstance().getAccountModule().getUserName().equals(unionInfo.getPcOwnerUserName())) {    // 仅在无所有者或者登录用户不是所有者才去弹切换皮肤的提示
                                long igameBelong = unionInfo.getIGameBelong();
                                // -1 means the union's game has no skin, so no prompt is shown.
                                if (SkinTheme.getSkinId(igameBelong) != -1) {
                                    // The dialog is shown on the top activity and only when
                                    // SkinHelper.tryAutoSwitchSkin returns true for it.
                                    final Activity activity = ActivityStack.getInstance().peek();
                                    if (activity != null && !activity.isFinishing()
                                            && SkinHelper.tryAutoSwitchSkin(activity, igameBelong, unionInfo.getPcChatRoomName())) {
                                        showSwitchDialog(activity, igameBelong, unionInfo.getPcChatRoomName());
                                    }
                                }
                            }
                        }
                    };
                }
            }
        }
        CoreModuleHolder.getInstance().getChatMsgReceiver().addListener(unionListener);
    }

    public static void onDestroy() {
        // Removes the listener before clearing the field, so the next onStart builds and registers
        // a fresh one.
        CoreModuleHolder.getInstance().getChatMsgReceiver().removeListener(unionListener);
        synchronized(SkinPrompt.class) {
            unionListener = null;
        }
    }

    /**
     * 检测是否切换待定皮肤。
     */
    public static void checkPendingSkin(Activity activity) {
        long gameId = SkinHelper.getPendingGameId(activity);
        // A stored id of 0 means nothing is pending.
        if (gameId != 0L) {
            try {
                String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    // Zeroes the per-user pending id before showing the dialog. An empty user name
                    // skips this, and an exception is only printed, with the dialog shown anyway.
                    PreferenceUtil.putLong(activity, "skin_pending_game_id_" + userName, 0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showSwitchDialog(activity, gameId, SkinHelper.getPendingUnionName(activity));
        }
    }

    private static void showSwitchDialog(final Activity activity, final long gameId, final String unionName) {
        // Does nothing while another switch dialog is showing or when the activity is finishing.
        if (promptSuppressed || activity.isFinishing()) {
            return;
        }
        Dialog dialog = DialogUtils.createNoticeDialog(activity, activity.getString(R.string.peeling_joingroupsuccess_txt_popup, unionName),
            R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming switches by game id with a SkinLoadingCallback for the activity,
                    // then sends the auto-switch event when SkinTheme maps one.
                    SkinLoadingCallback callback = new SkinLoadingCallback(activity);
                    SkinHelper.switchSkinById(activity, gameId, callback);
                    String agentId = SkinTheme.getAutoSwitchAgentId(gameId);
                    if (agentId != null) {
                        IggAgent.getInstance().onEvent(agentId);
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Declining only shows a toast. No pending id is stored here.
                    ToastUtil.showToastRes(R.string.peeling_notreplace_txt_msg,
                        Toast.LENGTH_LONG);
                }
            });
        // Every dismissal clears the flag, whether by either button or by back, letting the next
        // union change prompt again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                promptSuppressed = false;
            }
        });
        dialog.show();
        // The flag is raised after show(), so it stays set until the dismiss listener runs.
        promptSuppressed = true;
    }
}
