/*
 * Shows a dice message as a failure face, a static result or a roll animation, chosen from the
 * message status and its offlineBefore flag. A finished roll sets offlineBefore and writes it to
 * the database, so later binds of the same message show the result without animating.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.graphics.Bitmap;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.widget.DiceFrame;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.util2.LogUtils;

/**
 * 骰子消息
 */
public class DiceBubble extends MessageItemBase {
    private DiceFrame diceFrame;

    @Override
    public final View createContentView(boolean self) {
        diceFrame = (DiceFrame) rootView.findViewById(R.id.dice_frame);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean self, boolean lastItem) {
        if (!self && msg.getStatus() != 11) {
            bindSendState(msg);
        }
        bindReadState(self, lastItem, msg.getStatus());
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean self) {
        bindAvatar(avatarView, msg);
        bindNickname(nicknameView, msg);
        updateSendProgress(this, msg, self);

        // Statuses 13 and 15 show the failure face before any other check.
        if (13 == msg.getStatus() || 15 == msg.getStatus()) {
            diceFrame.showFailure();
        } else if (msg.getOfflineBefore()) {
            diceFrame.showResult(msg.getLength());
        } else if (isRollingStatus(msg.getStatus()) && !ChatMsgHelper.isSentMsg(msg)) {
            boolean running = diceFrame.isRunning();
            LogUtils.debugLink("Dice Success running " + running);
            if (running) {
                diceFrame.setFixedTime(true);
            } else {
                diceFrame.showResult(msg.getLength());
            }
        } else if (!diceFrame.isRunning()) {
            boolean rolling = isRollingStatus(msg.getStatus());
            diceFrame.setFixedTime(rolling);
            chatContext.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    diceFrame.roll(msg.getLength(), new DiceFrame.DiceResultListener() {
                        @Override
                        public void onResult(Bitmap bitmap) {
                            // The flag is set on the message object as well as stored, so this
                            // holder's next bind shows the result instead of rolling again.
                            msg.setOfflineBefore(true);
                            CoreModuleHolder.getInstance().getChatMsgDbHelper().updateOfflineBefore(msg.getChatFriend(), msg.getClientMsgID(), msg.getOfflineBefore(), -1);
                        }
                    });
                }
            });
        }

        diceFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                }
                return false;
            }
        });

        super.bindMessage(msg, self);
    }

    /**
     * Statuses 4, 5 and 12 count as rolling. This also decides whether a new roll uses fixed time.
     */
    private static boolean isRollingStatus(int status) {
        switch (status) {
            case 4:
            case 5:
            case 12:
                return true;
            default:
                return false;
        }
    }
}
