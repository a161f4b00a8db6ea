/*
 * Chat bubble for a points gift bag that opens several kinds of popup dialog, one of them with a
 * live countdown. bindMessage attaches tap and long-press handlers to the bubble, and showReceive,
 * showNoStock, showTimeout and showCountdownDialog each build their dialog through createDialog.
 * createDialog fills a single description view and wires the close and action buttons. Two jobs
 * share the presenter's handler: countdownRunnable, the refresh queued by a bubble tap, and the
 * holder itself, which re-posts every second while iNextReceiveLeftTime counts down. Opening a
 * dialog or the gift-bag screen cancels the queued refresh, and dismissing a dialog cancels the
 * tick.
 */
package app.chat.meldelor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.UnionPointsMeldeLorActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.Locale;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.chat.room.ChatRoomUtils;
import app.compat.RtlCompat;
import app.resources.strings.CoreProvider;
import app.ui.util.ViewUtils;
import app.util.DisplayUtils;
import chat.view.state.ChatViewState;

public abstract class MeldeLorViewHolder extends BaseChatItemView implements Runnable {
    /**
     * Reassigned by each createDialog call; run() writes to it, so a tick always updates the most
     * recently created dialog.
     */
    public TextView descView;
    public TextView contentView;
    public GlideImageView giftImageView;
    /**
     * Set by MeldeLorClickListener through setCountdownRunnable; removing one that has already run
     * from the handler does nothing.
     */
    public Runnable countdownRunnable;
    /**
     * Seconds still to wait; bindCountdown sets it and run() decrements it.
     */
    public long iNextReceiveLeftTime;
    public LinearLayout containerLayout;

    public void openMeldeLor(ChatMsg msg) {
        // Cancels a queued refresh before opening the gift-bag screen, passing 1L as the share
        // button does.
        chatPresenter.getHandler().removeCallbacks(countdownRunnable);
        UnionPointsMeldeLorActivity.launch(mActivity, msg.getChatFriend(), msg.getContent(),
                1L, msg.getMd5());
    }

    public void showReceive(ChatMsg msg) {
        showDialog(msg, 0);
    }

    public void showCountdownDialog(ChatMsg msg, long countdown) {
        createDialog(msg, countdown, 6);
    }

    public void showNoStock(ChatMsg msg) {
        showDialog(msg, 3);
    }

    public void showTimeout(ChatMsg msg) {
        showDialog(msg, 5);
    }

    public final void showDialog(ChatMsg msg, int type) {
        createDialog(msg, 0L, type);
    }

    // type: 0 receive, 3 out of stock, 5 timed out, 6 countdown
    public final Dialog createDialog(ChatMsg msg, long countdown, int type) {
        // Every dialog starts by cancelling any refresh queued by a bubble tap. Only type 0 uses
        // the receive layout; types 3, 5 and 6 share the other one.
        chatPresenter.getHandler().removeCallbacks(countdownRunnable);
        View dialogView = layoutInflater.inflate(
                type == 0
                        ? R.layout.layout_point_meldelor_receive_dialog
                        : R.layout.layout_point_meldelor_dialog,
                null
        );
        Dialog dialog = new Dialog(mActivity, R.style.UnionDialogNormalStyle);
        AvatarImageView avatarView = (AvatarImageView) dialogView.findViewById(R.id.iv_avatar);
        descView = (TextView) dialogView.findViewById(R.id.tv_desc);
        avatarView.setAvatarGroup(getAvatarUrl(msg.getChatFriend()));

        // Any other type value gets only the avatar and the close and action buttons, and the code
        // leaves descView unset.
        if (type == 0) {
            bindReceive(msg, dialogView, dialog);
        } else if (type == 6) {
            bindCountdown(countdown, dialogView, dialog);
        } else if (type == 5) {
            showTimeoutState(dialogView);
        } else if (type == 3) {
            descView.setText(R.string.group_pointsgiftbag_txt_nostock);
        }

        // Close and action buttons are wired for every type, with the action opening the gift-bag
        // screen with 1L. For type 5, though, showTimeoutState has already disabled the action.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this, dialog));
        dialogView.findViewById(R.id.tv_action).setOnClickListener(new MeldeLorShareClickListener(this, msg, dialog));
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.setContentView(dialogView);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();

        // Applied after show(), this widens the dialog to the screen width and leaves the other
        // window attributes as they were.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.getScreenWidth();
        dialog.onWindowAttributesChanged(params);
        window.setAttributes(params);
        return dialog;
    }

    public final void bindCountdown(long secondsLeft, View dialogView, Dialog dialog) {
        // Example: 3725 seconds gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 125%60 = 5
        // seconds, shown as 01:02:05. Locale.ENGLISH keeps the digits ASCII on any device locale.
        iNextReceiveLeftTime = secondsLeft;
        String countdownText = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                secondsLeft / 3600,
                (secondsLeft % 3600) / 60,
                (secondsLeft % 3600) % 60);
        descView.setText(mActivity.getString(R.string.group_pointsgiftbag_txt_timeover, countdownText));
        dialogView.findViewById(R.id.tv_what).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.tv_what).setOnClickListener(new RulesClickListener(this, dialog));
        // Posts the holder itself, so the first tick arrives one second after this initial text.
        chatPresenter.getHandler().postDelayed(this, 1000L);
    }

    public final void bindReceive(ChatMsg msg, View dialogView, Dialog dialog) {
        View actionButton = dialogView.findViewById(R.id.btn_receive);
        // Only the type-0 receive layout has btn_receive, so this binder is reached only for that
        // type.
        ViewUtils.applyPressedBackground(actionButton);
        actionButton.setOnClickListener(new MeldeLorRequestClickListener(this, msg, dialog));
        descView.setText(R.string.group_pointsgiftbag_txt_getintro);
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean isGroup) {
        // The bubble listeners are set before the base bindMessage runs: a long-press shows the
        // message menu, and a tap queues a refresh.
        ViewUtils.setupLongClickGuard(parentView);
        parentView.setOnLongClickListener(new MeldeLorLongClickListener(this, msg));
        parentView.setOnClickListener(new MeldeLorClickListener(this, msg));
        super.bindMessage(msg, isGroup);
    }

    /**
     * Removes only the queued refresh; the per-second tick posted as this holder is removed by
     * DismissListener.
     */
    public void cancelCountdown() {
        chatPresenter.getHandler().removeCallbacks(countdownRunnable);
    }

    public final String getAvatarUrl(String chatFriend) {
        // Game-room chats use the room's small head image and every other chat uses the union's;
        // both are looked up by the ID that ChatRoomUtils.parseRoomId extracts.
        if (ChatRoomUtils.isGameRoom(chatFriend)) {
            return GameRoomHelper.getSmallHeadUrl(CoreProvider.getInstance().getGameRoomManager().getRoomInfo(ChatRoomUtils.parseRoomId(chatFriend)));
        }
        return AvatarUrls.unionSmallHeadUrl(CoreProvider.getInstance().getUnionManager().getUnionInfo(ChatRoomUtils.parseRoomId(chatFriend)));
    }

    // ticks once per second until the countdown reaches zero
    @Override
    public void run() {
        // Decrements before formatting, so a countdown started at 3 shows 00:00:03 in
        // bindCountdown, then 00:00:02, 00:00:01 and 00:00:00, and stops re-posting at zero.
        iNextReceiveLeftTime--;
        String countdownText = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                iNextReceiveLeftTime / 3600,
                (iNextReceiveLeftTime % 3600) / 60,
                (iNextReceiveLeftTime % 3600) % 60);
        descView.setText(mActivity.getString(R.string.group_pointsgiftbag_txt_timeover, countdownText));
        if (iNextReceiveLeftTime != 0) {
            chatPresenter.getHandler().postDelayed(this, 1000L);
        }
    }

    public final void showTimeoutState(View dialogView) {
        descView.setText(R.string.group_pointsgiftbag_txt_timeout);
        TextView actionView = (TextView) dialogView.findViewById(R.id.tv_action);
        actionView.setText(R.string.group_pointsgiftbag_txt_timeout2);
        // Removes the action's compound drawables and disables it, so it cannot be tapped.
        RtlCompat.setDrawables(actionView, null, null, null, null);
        actionView.setEnabled(false);
    }

    /**
     * The static accessors below give listeners in this package the holder's fields. Every
     * presenter accessor returns the same chatPresenter, and every activity accessor returns the
     * same mActivity.
     */
    public static MessageMenu getAdapter(MeldeLorViewHolder holder) {
        return holder.chatAdapterHelper;
    }

    public static View getBubbleView(MeldeLorViewHolder holder) {
        return holder.parentView;
    }

    public static ChatViewState getPresenterForLongClick(MeldeLorViewHolder holder) {
        return holder.chatPresenter;
    }

    public static ChatViewState getPresenterForTimer(MeldeLorViewHolder holder) {
        return holder.chatPresenter;
    }

    public static ChatViewState getPresenterForDismiss(MeldeLorViewHolder holder) {
        return holder.chatPresenter;
    }

    public static ChatViewState getPresenterForClick(MeldeLorViewHolder holder) {
        return holder.chatPresenter;
    }

    public static ChatViewState getPresenterForShare(MeldeLorViewHolder holder) {
        return holder.chatPresenter;
    }

    public static ChatViewState getPresenterForDismissListener(MeldeLorViewHolder holder) {
        return holder.chatPresenter;
    }

    public static Activity getActivityForShare(MeldeLorViewHolder holder) {
        return holder.mActivity;
    }

    public static Activity getActivityForRules(MeldeLorViewHolder holder) {
        return holder.mActivity;
    }

    public static Activity getActivityForRequest(MeldeLorViewHolder holder) {
        return holder.mActivity;
    }

    public static Activity getActivityForShareDialog(MeldeLorViewHolder holder) {
        return holder.mActivity;
    }

    public static Runnable getCountdownRunnable(MeldeLorViewHolder holder) {
        return holder.countdownRunnable;
    }

    /**
     * Also returns the stored runnable, though MeldeLorClickListener reads it back through
     * getCountdownRunnable.
     */
    public static Runnable setCountdownRunnable(MeldeLorViewHolder holder, Runnable runnable) {
        holder.countdownRunnable = runnable;
        return runnable;
    }
}
