/*
 * Renders a voice message row that plays or stops its audio file through the shared VoicePlayer.
 * It also drives a once-per-second countdown on chatContext.mHandler that moves a seek bar and an
 * elapsed-time label. bindMessage and updateMessage resolve the file path and call setupPlayback,
 * which resumes, starts or resets the countdown depending on whether the player's current file is
 * this path. A click toggles playback and calls setupPlayback again. progressTicker reposts itself
 * while the bar holds a ChatMsg tag, and stops the player and resets the row once the count drops
 * below zero.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.TimeUtil;

import java.io.File;

public class VoiceMessageBubble extends MessageItemBase {
    private OfficeTextView nicknameView3;
    private TextView currentTimeView;
    private TextView leftTimeView;
    private ImageView ivPlay;
    private SeekBar progressBar;
    /**
     * Units left in the countdown, one removed per tick; 0 means idle and makes setupPlayback show
     * zero elapsed time.
     */
    private int mLength;
    /**
     * Last bound message, read by progressTicker when the countdown ends to find which file to
     * stop.
     */
    private ChatMsg chatMsg;

    @Override
    public final View createContentView(final boolean isSend) {
        nicknameView3 =  rootView.findViewById(R.id.tv_nickname);
        currentTimeView =  rootView.findViewById(R.id.tv_currtime);
        leftTimeView =  rootView.findViewById(R.id.tv_lefttime);
        ivPlay =  rootView.findViewById(R.id.iv_play);
        progressBar =  rootView.findViewById(R.id.sb_progress);
        // Returning true swallows every touch, so the user cannot drag the seek bar; only code
        // sets its progress.
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSend, boolean header) {

    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSend) {
        this.chatMsg = msg;
        updateStatusVisibility(this, msg, isSend);
        final ChatMemberInfo memberInfo = msg.mMessageBean.memberInfo;
        nicknameView3.setText(memberInfo.nickName);

        avatarView.setCornerPix(0);
        avatarView.setAvatar(memberInfo.userName, memberInfo.sex, memberInfo.avatar);

        // The right-hand label always shows the full length; only the elapsed label changes during
        // playback.
        leftTimeView.setText(TimeUtil.formatDuration(msg.getLength()));
        final String finalFilePath;
        // The path is the stored file path, or else one derived from the client message ID.
        // updateMessage and progressTicker resolve it with the same rule, so all three compare
        // against the player using the same string.
        if (!TextUtils.isEmpty(msg.getFilePath())) {
            finalFilePath = msg.getFilePath();
        } else {
            finalFilePath = FileStorage.getVoiceFilePath(msg.getClientMsgID());
        }
        setupPlayback(msg, finalFilePath);
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(finalFilePath);
                // For status 1 or 3 the click only passes the message to itemListener.updateStatus
                // with true and never plays audio; a null listener makes the click do nothing.
                if (msg.getStatus() == 1
                        || msg.getStatus() == 3) {
                    if (chatContext.itemListener != null) {
                        chatContext.itemListener.updateStatus(msg, true);
                    }
                } else {
                    if (!DeviceUtil.isSDcardEnabel()) {
                        ToastUtil.show(R.string.send_voice_sdcard_error, Toast.LENGTH_LONG);
                    } else {
                        // A missing file ignores the click without any message.
                        if (file.exists()) {
                            // Matching the player's current path means this row is playing, so the
                            // click stops it and resets the row; any other path starts playback
                            // here.
                            if (file.getPath().equals(VoicePlayer.getInstance().filePath)) {
                                ivPlay.setImageResource(R.drawable.ic_voice_play);
                                VoicePlayer.getInstance().stop();
                                resetPlayback();
                            } else {
                                ivPlay.setImageResource(R.drawable.ic_trumpt_stop);
                                VoicePlayer.getInstance().play(file.getPath(), mActivity);
                                startProgress(msg.getLength());
                                IggAgent.getInstance().onEvent("01070104");
                            }
                            // The ticker keeps reposting only while the bar carries a tag, and
                            // setupPlayback sets it only when the player reports this path. This
                            // call is what keeps a freshly started countdown alive.
                            setupPlayback(msg, file.getPath());
                        }
                    }
                }
            }
        });
        ViewUtil.initLongClickTouch(parentView);
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    parentView.setTag(R.id.TAG_LONG_CLICK, true);
                    return true;
                }
                return false;
            }
        });
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding3_bottom);
        super.bindMessage(msg, isSend);
    }

    /**
     * The countdown runs only when this path is the player's current file: a countdown already
     * running here for the same message goes on, otherwise it starts from the full length. Any
     * other path, or an empty one, resets the view.
     */
    private void setupPlayback(ChatMsg msg, String finalFilePath) {
        if (!TextUtils.isEmpty(finalFilePath) && finalFilePath.equals(VoicePlayer.getInstance().filePath)) {
            Object tag = progressBar.getTag();
            boolean running = tag instanceof ChatMsg
                    && TextUtils.equals(((ChatMsg) tag).getClientMsgID(), msg.getClientMsgID());
            // Only a tag holding this same message counts as a running countdown; a plain ID or
            // null tag makes running false and restarts from the full length.
            progressBar.setTag(msg.getClientMsgID());
            // This overwrites the ID tag set above. progressTicker casts the tag to
            // ChatMsg, so the message must be set last.
            progressBar.setTag(msg);
            if (!running) {
                mLength = msg.getLength();
                startProgress(mLength);
            }
        } else {
            resetPlayback();
        }
        // Elapsed is length minus mLength: with a length of 10 and mLength 7, the label shows 3
        // and the bar 3/10*100 = 30. The float casts keep the ratio from truncating to 0 before
        // the multiply.
        if(mLength != 0)
        {
            currentTimeView.setText(TimeUtil.formatDuration(msg.getLength() - mLength));
            int progress = (int) (((float) (msg.getLength() - mLength)) / ((float) (msg.getLength())) * 100);
            progressBar.setProgress(progress);
        }
        else
        {
            currentTimeView.setText(TimeUtil.formatDuration(0));
            progressBar.setProgress(0);
        }
    }

    /**
     * The base update runs first, then the path and playback state are refreshed without
     * reinstalling the click listeners.
     */
    @Override
    public final void updateMessage(ChatMsg msg, boolean isSend) {
        super.updateMessage(msg, isSend);

        this.chatMsg = msg;
        String finalFilePath;
        if (!TextUtils.isEmpty(msg.getFilePath())) {
            finalFilePath = msg.getFilePath();
        } else {
            finalFilePath = FileStorage.getVoiceFilePath(msg.getClientMsgID());
        }
        setupPlayback(msg, finalFilePath);
    }


    private void startProgress(int mlLength) {
        mLength = mlLength;
        // removeCallbacks drops any pending tick first, so repeated starts never run two tick
        // chains for this runnable at once. The first tick comes one second later.
        chatContext.mHandler.removeCallbacks(progressTicker);
        chatContext.mHandler.postDelayed(progressTicker, 1000);
        ivPlay.setImageResource(R.drawable.ic_trumpt_stop);
    }

    /**
     * With a length of 3, ticks at 1, 2 and 3 seconds leave mLength at 2, 1 and 0, showing 1, 2
     * and 3 elapsed. The fourth tick makes it -1 and ends playback.
     */
    public final Runnable progressTicker = new Runnable() {
        public void run() {
            mLength -= 1;
            if (mLength < 0) {
                // 播放到末尾
                resetPlayback();
                String finalFilePath;
                if (!TextUtils.isEmpty(chatMsg.getFilePath())) {
                    finalFilePath = chatMsg.getFilePath();
                } else {
                    finalFilePath = FileStorage.getVoiceFilePath(chatMsg.getClientMsgID());
                }
                // The player is stopped only if it is still on this file, so a voice started from
                // another row keeps playing.
                if (finalFilePath.equals(VoicePlayer.getInstance().filePath)) {
                    VoicePlayer.getInstance().stop();
                }
                setupPlayback(chatMsg, finalFilePath);
            } else {
                // A null tag means resetPlayback or a non-matching setupPlayback ran, so the chain
                // ends without reposting. The elapsed time comes from the tagged message's length.
                if (progressBar.getTag() != null) {
                    ChatMsg msg = (ChatMsg) progressBar.getTag();
                    currentTimeView.setText(TimeUtil.formatDuration(msg.getLength() - mLength));
                    int progress = (int) (((float) (msg.getLength() - mLength)) / ((float) (msg.getLength())) * 100);
                    progressBar.setProgress(progress);
                    chatContext.mHandler.postDelayed(progressTicker, 1000);
                }
            }
        }
    };
    
    /**
     * Cancels pending ticks and clears the tag, so the next setupPlayback treats this row as not
     * running. It also returns the label, bar and icon to their idle state.
     */
    public final void resetPlayback(){
        chatContext.mHandler.removeCallbacks(progressTicker);
        progressBar.setTag(null);
        mLength = 0;
        currentTimeView.setText(TimeUtil.formatDuration(0));
        progressBar.setProgress(0);
        ivPlay.setImageResource(R.drawable.ic_voice_play);
    }
}
