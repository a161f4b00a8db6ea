/*
 * A tap queues a loading runnable on chatContext.mHandler and hands this holder to
 * meldeLorCallback.checkMeldeLor. openMeldeLor, cancelCountdown and createGiftDialog each remove
 * that runnable, so an answer that comes before it runs suppresses the loading view. In the
 * countdown state the remaining seconds live in iNextReceiveLeftTime, and run() rewrites descText
 * once a second until the count reaches zero or the dialog is dismissed.
 */
package com.syvitia.android.fenbevo.ui.chat.meldelor;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.union.UnionPointsMeldeLorActivity;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.ScreenUtil;

import java.util.Locale;

/**
 * Chat bubble for a points gift bag. Tapping it asks meldeLorCallback to check the bag, and the
 * result either opens the gift activity or shows a dialog. The holder is also the Runnable that
 * ticks that dialog's countdown once per second.
 */
public abstract class MeldeLorBaseHolder extends MessageItemBase implements Runnable {
    /**
     * Description view of the most recently created dialog; run() writes the countdown into it.
     */
    private TextView descText;
    /**
     * Seconds left, set in the giftState 6 branch of createGiftDialog and decremented by run().
     */
    private long iNextReceiveLeftTime;
    /**
     * Loading runnable from the latest tap, kept so a newer tap or an answer can remove it before
     * it runs.
     */
    private Runnable pendingRunnable;

    /**
     * Filled by subclasses in createContentView; this class reads none of these three fields
     * itself.
     */
    protected ImageView giftCountImage;
    protected TextView contentText;
    protected LinearLayout parentLayout;

    @Override
    public void bindMessage(ChatMsg msg, boolean isMySend) {
        ViewUtil.initLongClickTouch(parentView);
        // In select mode the listener returns false and leaves the event unconsumed; otherwise it
        // shows the default menu and tags parentView as long-clicked.
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    parentView.setTag(R.id.TAG_LONG_CLICK, true);
                    return true;
                }
                return false;
            }
        });
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onSelectClick(msg)) {
                    // Removing the earlier runnable first means repeated taps leave at most one
                    // loading runnable queued.
                    if (pendingRunnable != null) {
                        chatContext.mHandler.removeCallbacks(pendingRunnable);
                    }
                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (chatContext.meldeLorCallback != null)
                                chatContext.meldeLorCallback.showLoading();
                        }
                    };
                    // This is posted rather than run directly. If checkMeldeLor answers
                    // synchronously, its result path removes the callback before it runs, and
                    // loading never shows.
                    chatContext.mHandler.postDelayed(pendingRunnable, 0);
                    // Passes this holder so the answer can come back through the public methods
                    // below.
                    chatContext.meldeLorCallback.checkMeldeLor(msg, MeldeLorBaseHolder.this);
                    IGGAgent.getInstance().onEvent("04020506");
                }
            }
        });

        super.bindMessage(msg, isMySend);
    }

    /**
     * Delegates with a remaining time of 0; that value is read only by the giftState 6 branch.
     */
    public final void showGiftDialog(ChatMsg msg, int giftState) {
        createGiftDialog(msg, 0, giftState);
    }

    /**
     * Cancels the queued loading first, then launches with 1L, as the dialog's action text does;
     * only the receive button passes 2L.
     */
    public final void openMeldeLor(ChatMsg msg) {
        chatContext.mHandler.removeCallbacks(pendingRunnable);

        UnionPointsMeldeLorActivity.launch(mActivity, msg.getChatFriend(), msg.getContent(), 1L, msg.getMd5());
    }

    /**
     * Removes only the loading runnable; the countdown, posted as this holder itself, stops at
     * zero or through the dialog's dismiss listener.
     */
    public final void cancelCountdown() {
        chatContext.mHandler.removeCallbacks(pendingRunnable);
    }

    /**
     * Builds and shows a full-width dialog: giftState 0 uses the receive layout and button, 6
     * starts a live countdown, 5 rewrites and disables the action text, 3 sets another
     * description, and any other value keeps the layout's defaults.
     */
    public final Dialog createGiftDialog(final ChatMsg msg, long nextReceiveLeftTime, int giftState) {
        chatContext.mHandler.removeCallbacks(pendingRunnable);

        View view;
        if (giftState == 0) {
            view = inflater.inflate(R.layout.layout_point_meldelor_receive_dialog, null);
        } else {
            view = inflater.inflate(R.layout.layout_point_meldelor_dialog, null);
        }
        final Dialog dialog = new Dialog(mActivity, R.style.UnionDialogNormalStyle);
        AvatarImageView ivAvatar = ((AvatarImageView) view.findViewById(R.id.iv_avatar));
        descText = ((TextView) view.findViewById(R.id.tv_desc));

        String headUrl;
        String chatFriend = msg.getChatFriend();
        // The avatar URL comes from the game room module for a game room chat id, otherwise from
        // the union module looked up by the same name.
        boolean isGameRoom = ChatIdUtil.isGameRoomId(chatFriend);

        if (isGameRoom) {
            headUrl = GameRoomHelper.getRoomSmallHeadUrl(CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(chatFriend));
        } else {
            headUrl = UnionUrlHelper.getUnionSmallHeadUrl(CoreModuleHolder.getInstance().getUnionModule().getUnionByUserName(chatFriend));
        }
        ivAvatar.displayAvatar(msg.getChatFriend(), 0, headUrl);

        if (giftState == 0) {
            View viewById = view.findViewById(R.id.btn_receive);
            ViewUtil.setPressedBackground(viewById);
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IGGAgent.getInstance().onEvent("04020507");
                    UnionPointsMeldeLorActivity.launch(mActivity, msg.getChatFriend(), msg.getContent(), 2L, msg.getMd5());
                    dialog.dismiss();
                }
            });
            descText.setText(R.string.group_pointsgiftbag_txt_getintro);
        } else if (giftState == 6) {
            iNextReceiveLeftTime = nextReceiveLeftTime;

            // Splits seconds into hours, minutes and seconds; for example 3725 gives 3725/3600 =
            // 1, 125/60 = 2 and 125%60 = 5, shown as 01:02:05.
            String time = String.format(Locale.ENGLISH, "%02d:%02d:%02d", nextReceiveLeftTime / 3600,
                    (nextReceiveLeftTime % 3600) / 60,
                    (nextReceiveLeftTime % 3600) % 60);
            descText.setText(mActivity.getString(R.string.group_pointsgiftbag_txt_timeover,
                    String.valueOf(time)));

            view.findViewById(R.id.tv_what).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_what).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Release builds, and the default or official IP status, use the production server
                    boolean useReleaseServer = true;
                    MingleConfig config = MingleConfig.getInstance();
                    if (!AppConfig.isRelease) {
                        // A missing key reads as 0 and keeps the release server; any status other
                        // than 0 or 11 switches to the other server.
                        int ipStatus = config.getInt("key_curr_ip_status", 0);
                        if (ipStatus != 0 && ipStatus != 11) {
                            useReleaseServer = false;
                        }
                    }
                    String url = useReleaseServer
                            ? "http://app.chatapp.example/integral_user.php?lang=" + MingleConfig.getLanguageOrDefault()
                            : "http://10.0.2.81:9903/integral_user.php?lang=" + MingleConfig.getLanguageOrDefault();
                    BrowserWebActivity.start(mActivity,
                            mActivity.getString(R.string.me_mypoints_btn_pointsandrankrule), url);
                    dialog.dismiss();
                }
            });
            // This holder is the Runnable, so the first tick of run() comes one second after the
            // dialog appears.
            chatContext.mHandler.postDelayed(this, 1000);
        } else if (giftState == 5) {
            descText.setText(R.string.group_pointsgiftbag_txt_timeout);
            TextView viewById = ((TextView) view.findViewById(R.id.tv_action));
            viewById.setText(R.string.group_pointsgiftbag_txt_timeout2);
            viewById.setCompoundDrawables(null, null, null, null);
            viewById.setEnabled(false);
        } else if (giftState == 3) {
            descText.setText(R.string.group_pointsgiftbag_txt_nostock);
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Launches with 1L in every state; in state 5 the view is disabled, so this listener does
        // not fire.
        view.findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UnionPointsMeldeLorActivity.launch(mActivity, msg.getChatFriend(), msg.getContent(), 1L, msg.getMd5());
                dialog.dismiss();
            }
        });
        // Any route of dismissal removes the countdown callback, so run() stops writing to this
        // dialog's descText.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                chatContext.mHandler.removeCallbacks(MeldeLorBaseHolder.this);
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        // The width is set after show() so the dialog spans the full screen width.
        windowparams.width = ScreenUtil.getScreenWidth();
        dialog.onWindowAttributesChanged(windowparams);
        window.setAttributes(windowparams);
        return dialog;
    }

    @Override
    public void run() {
        // Decrements before formatting, so starting from 2 the ticks show 00:00:01, then 00:00:00,
        // and reposting stops at zero.
        iNextReceiveLeftTime--;

        String time = String.format(Locale.ENGLISH, "%02d:%02d:%02d", iNextReceiveLeftTime / 3600,
                (iNextReceiveLeftTime % 3600) / 60,
                (iNextReceiveLeftTime % 3600) % 60);
        descText.setText(mActivity.getString(R.string.group_pointsgiftbag_txt_timeover,
                String.valueOf(time)));

        if (iNextReceiveLeftTime != 0) {
            chatContext.mHandler.postDelayed(this, 1000);
        }
    }
}
