/*
 * Shows a dice message in a DiceFrame, choosing on each bind between a failure view, a still
 * result and a roll animation; the dice value is read from the message length field. An animated
 * roll is posted to the presenter's handler as a DiceRollRunnable. When the roll finishes,
 * OfflineResendCallback marks the message offlineBefore and stores that flag, so later binds show
 * the result directly instead of rolling again.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.DiceFrame;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import com.syvitia.util2.LogUtils;
import app.chat.msgxml.ChatMsgUtil;

public class DiceMessageHolder extends BaseChatItemView {

    public DiceFrame diceFrame;

    @Override
    public View createContentView(boolean ui$rttl) {
        diceFrame = itemView.findViewById(R.id.dice_frame);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean self, boolean ui$isFirstOfDay) {
        if (!self && message.getStatus() != 11) {
            updateSendState(message);
        }
        updateReadReceipt(self, ui$isFirstOfDay, message.getStatus());
    }

    @Override
    public void bindMessage(ChatMsg message, boolean isPadding2) {
        bindAvatar(avatarView, message);
        bindSenderName(nicknameView, message);
        updateSendProgress(this, message, isPadding2);
        // Statuses 13 and 15 show the failure view and skip all roll logic.
        if (message.getStatus() == 13
                || message.getStatus() == 15) {
            diceFrame.showFailure();
        } else {
            // A message already marked offlineBefore is drawn as a still result, even if it has
            // never animated in this view.
            if (message.getOfflineBefore()) {
                diceFrame.showResult(message.getLength());
            } else if (isRolledStatus(message.getStatus()) && !ChatMsgUtil.isOutgoing(message)) {
                // For an incoming message in a rolled status (4, 5 or 12), an animation already in
                // progress is only switched to fixed time rather than restarted.
                boolean running = diceFrame.isRunning();
                LogUtils.debugLink("Dice Success running " + running);
                if (running) {
                    diceFrame.setFixedTime(true);
                } else {
                    diceFrame.showResult(message.getLength());
                }
            } else {
                // The isRunning check keeps a rebind during an animation from posting a second
                // roll.
                if (!diceFrame.isRunning()) {
                    boolean fixedTime = isRolledStatus(message.getStatus());
                    diceFrame.setFixedTime(fixedTime);
                    chatPresenter.getHandler().post(new DiceRollRunnable(this, message));
                }
            }
        }
        diceFrame.setOnLongClickListener(new DiceLongClickListener(this, message));
        super.bindMessage(message, isPadding2);
    }

    public boolean isRolledStatus(int status) {
        return status == 4
                || status == 5
                || status == 12;
    }
}
