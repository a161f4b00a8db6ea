/*
 * Voice-message bubble that plays the message's audio file through the shared AudioPlayer and
 * shows elapsed time and a progress bar. A tap goes through VoiceClickListener to playVoiceFile,
 * which toggles playback and starts a one-second tick on the presenter's handler.
 * VoiceProgressUpdater counts mLength down on each tick and redraws the time and bar until the
 * count passes zero. The file path is the message's own path, or the voice cache path for its
 * client id when that path is empty. Both full binding and lite rebinding resync the display with
 * whatever the player is currently playing.
 */
package app.chat.bubble2;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.audio.AudioPlayer;
import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import chat.message.view.ChatMsgActionListener;
import chat.view.state.ChatViewState;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.ui.util.ViewUtils;
import app.util.DeviceUtils;
import app.util.TimeUtils;
import app.imageshow.glide.ViewTags;

import java.io.File;

/**
 * 聊天语音气泡
 */
public class ChatVoiceBubble extends BaseChatItemView {

    public OfficeTextView nicknameView3;
    public TextView          currentTimeView;
    public TextView          leftTimeView;
    public ImageView         playButton;
    public SeekBar           progressBar;
    /**
     * There is one runnable per bubble, so removeCallbacks on it cancels any pending tick before a
     * new one is posted.
     */
    public final Runnable progressRunnable = new VoiceProgressUpdater(this);
    /**
     * Remaining length, decremented once per one-second tick. It is 0 when the bubble is not
     * playing.
     */
    public int        mLength;
    /**
     * The message bound last, kept so that the ticker can rebuild its file path.
     */
    public ChatMsg    chatMsg;

    @Override
    public void bindBody(ChatMsg chatMsg, boolean sendMsg, boolean isMsg) {
    }

    @Override
    public View createContentView(boolean sendMsg) {
        nicknameView3 = itemView.findViewById(R.id.tv_nickname);
        currentTimeView = itemView.findViewById(R.id.tv_currtime);
        leftTimeView = itemView.findViewById(R.id.tv_lefttime);
        playButton = itemView.findViewById(R.id.iv_play);
        progressBar = itemView.findViewById(R.id.sb_progress);
        progressBar.setOnTouchListener(new VoiceSeekBarTouchListener(this));
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean sendMsg) {
        this.chatMsg = chatMsg;
        bindHeader(this, chatMsg, sendMsg);

        ChatMemberInfo member = chatMsg.mMessageBean.memberInfo;
        // member is dereferenced directly, so the bound message must carry member info.
        nicknameView3.setText(member.nickName);
        avatarView.setCornerPix(0);
        avatarView.loadAvatar(member.userName, member.sex, member.avatar);

        // The right-hand label shows the full duration from the length field.
        leftTimeView.setText(TimeUtils.formatShortDuration(chatMsg.getLength()));

        String filePath;
        if (!TextUtils.isEmpty(chatMsg.getFilePath())) {
            filePath = chatMsg.getFilePath();
        } else {
            filePath = ChatStorageUtil.getVoiceCachePath(chatMsg.getClientMsgID());
        }
        updateProgress(chatMsg, filePath);
        parentView.setOnClickListener(new VoiceClickListener(this, chatMsg, filePath));
        ViewUtils.setupLongClickGuard(parentView);
        parentView.setOnLongClickListener(new VoiceLongClickListener(this,chatMsg));

        setViewPadding(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top, R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding3_bottom);

        super.bindMessage(chatMsg, sendMsg);
    }

    @Override
    public void bindMessageLite(ChatMsg chatMsg, boolean sendMsg) {
        super.bindMessageLite(chatMsg, sendMsg);
        // A lite rebind only refreshes the playback state, using the same path rule as
        // bindMessage.
        this.chatMsg = chatMsg;

        String filePath;
        if (!TextUtils.isEmpty(chatMsg.getFilePath())) {
            filePath = chatMsg.getFilePath();
        } else {
            filePath = ChatStorageUtil.getVoiceCachePath(chatMsg.getClientMsgID());
        }
        updateProgress(chatMsg, filePath);
    }

    /**
     * Cancels any pending tick and returns the bubble to its idle look with zero progress.
     */
    public void resetPlayback() {
        chatPresenter.getHandler().removeCallbacks(progressRunnable);
        mLength = 0;
        currentTimeView.setText(TimeUtils.formatShortDuration(mLength));
        progressBar.setProgress(0);
        playButton.setImageResource(R.drawable.ic_voice_play);
    }

    /**
     * Posts the first tick one second out. Removing first keeps at most one tick of this runnable
     * queued.
     */
    public void startPlayback(int length) {
        mLength = length;
        chatPresenter.getHandler().removeCallbacks(progressRunnable);
        chatPresenter.getHandler().postDelayed(progressRunnable, 1000);
        playButton.setImageResource(R.drawable.ic_trumpt_stop);
    }

    public final void updateProgress(ChatMsg chatMsg, String filePath) {
        // While this file is playing, the progress bar is tagged with the message and ticking
        // resumes from the remaining length, or starts from the full length when idle. Any other
        // file resets the bubble.
        if (!TextUtils.isEmpty(filePath) && filePath.equals(AudioPlayer.getInstance(mActivity).getCurrentPath())) {
            ViewTags.setDefaultTag(progressBar, chatMsg.getClientMsgID());
            // A count that is already running is kept, so a rebind does not restart it. For
            // example, mLength 4 on a message of length 10 stays 4.
            if (mLength <= 0) {
                mLength = chatMsg.getLength();
            }
            ViewTags.setDefaultTag(progressBar, chatMsg);
            startPlayback(mLength);
        } else {
            resetPlayback();
        }

        // Elapsed time is length minus mLength. For example, length 10 with mLength 4 shows 6 and
        // sets progress to (6/10)*100 = 60.
        if (mLength != 0) {
            currentTimeView.setText(TimeUtils.formatShortDuration(chatMsg.getLength() - mLength));
            int num = (int) ((((float) (chatMsg.getLength() - mLength) / (float) chatMsg.getLength()) * 100f));
            progressBar.setProgress(num);
        } else {
            currentTimeView.setText(TimeUtils.formatShortDuration(0));
            progressBar.setProgress(0);
        }
    }

    public final void playVoiceFile(ChatMsg chatMsg, File file) {
        // For status 1 or 3, a tap selects the message in the chat view instead of playing it.
        if (chatMsg.getStatus() == 1 || chatMsg.getStatus() == 3) {
            ChatMsgActionListener chatInterface = chatPresenter.getChatView();
            if (chatInterface != null)
                chatInterface.setMessageSelected(chatMsg, true);
            return;
        }

        // Playback needs external storage. A missing file makes the tap do nothing.
        if (!DeviceUtils.isSDcardEnabel()) {
            ToastUtil.showResMessage(R.string.send_voice_sdcard_error, Toast.LENGTH_LONG);
            return;
        }
        if (!file.exists()) {
            return;
        }
        // Tapping the file that is already playing stops it. Otherwise this file starts playing
        // with a full-length countdown.
        if (file.getPath().equals(AudioPlayer.getInstance(mActivity).getCurrentPath())) {
            playButton.setImageResource(R.drawable.ic_voice_play);
            AudioPlayer.getInstance(mActivity).stopPlayback();
            resetPlayback();
        } else {
            playButton.setImageResource(R.drawable.ic_trumpt_stop);
            AudioPlayer.getInstance(mActivity).playFile(file.getPath(), mActivity);
            startPlayback(chatMsg.getLength());
            IGGAgent.getInstance().onEvent("01070104");
        }
        // Resyncs the time label and progress bar with the player's current path after the toggle.
        updateProgress(chatMsg, file.getPath());
    }

    /*
     *  供内部类访问外部类接口
     */

    public static void dispatchVoiceFile(ChatVoiceBubble bubble, ChatMsg chatMsg, File file) {
        bubble.playVoiceFile(chatMsg, file);
    }

    public static View getRootView(ChatVoiceBubble bubble) {
        return bubble.parentView;
    }

    public static int getLength(ChatVoiceBubble bubble) {
        return bubble.mLength;
    }

    /**
     * Post-decrement: it returns the value before the step, while the field drops by one.
     */
    public static int decrementLength(ChatVoiceBubble bubble) {
        return bubble.mLength--;
    }

    public static Activity getHostActivity(ChatVoiceBubble bubble) {
        return bubble.mActivity;
    }

    public static ChatMsg getVoiceMessage(ChatVoiceBubble bubble) {
        return bubble.chatMsg;
    }

    public static SeekBar getProgressBar(ChatVoiceBubble bubble) {
        return bubble.progressBar;
    }

    public static TextView getCurrentTimeView(ChatVoiceBubble bubble) {
        return bubble.currentTimeView;
    }

    public static ChatViewState getVoicePresenter(ChatVoiceBubble bubble) {
        return bubble.chatPresenter;
    }

    public static MessageMenu getPresenter(ChatVoiceBubble bubble) {
        return bubble.chatAdapterHelper;
    }

    public static void refreshProgress(ChatVoiceBubble bubble, ChatMsg chatMsg, String filePath) {
        bubble.updateProgress(chatMsg, filePath);
    }

}
