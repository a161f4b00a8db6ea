/*
 * Renders a voice message bubble whose width grows with clip length and whose icon animates while
 * the shared AudioPlayer plays that clip's file. createContentView measures the width limits in dp
 * and finds the views. bindMessage sizes the bubble, tags the length label with the message's
 * client id and calls updatePlayback. handleFile toggles playback and marks received clips as
 * listened to, after which updatePlayback syncs icon, label and countdown. The countdown state
 * lives in mLength, playingView and lengthText; startProgress sets it, reset clears it, and
 * startProgress posts a Runnable on the chat handler for one second later.
 */
package app.chat.holder;

import chat.view.state.ChatViewState;
import android.app.Activity;
import app.chat.bubble.menu.MessageMenu;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;

import app.audio.AudioPlayer;
import app.chat.bubble.BaseChatItemView;
import chat.message.view.ChatListView;
import chat.message.view.ChatMsgActionListener;
import app.chat.room.ConvertUtil;
import app.compat.RtlCompat;
import app.imageshow.glide.ViewTags;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import newskin.attr.SkinItem;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.skin.SkinUtils;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import app.util.TimeUtils;

import java.io.File;

public class VoiceMessageItem
        extends BaseChatItemView {

    public GlideImageView soundIcon;

    public TextView soundLengthText;

    /**
     * Seconds shown by the countdown, 0 when nothing is tracked; updatePlayback falls back to the
     * full message length when it is 0 or less.
     */
    public int mLength;

    public SkinItem soundDrawer;

    /**
     * One instance per item, so removeCallbacks in startProgress and reset can find the same
     * object that was posted.
     */
    public final Runnable progressRunnable = new CountdownRunnable(this);

    /**
     * Found only when isReceive is true, so it stays null for sent rows.
     */
    public GlideImageView unreadStateView;

    public int maxBubbleWidth = 0;

    public int voiceMinWidth;

    public ChatMsg chatMsg;

    /**
     * The label the countdown is running for; updatePlayback shows mLength only in this view, and
     * only when lengthText matches the message id.
     */
    public TextView playingView;

    public String lengthText;

    public SkinViewFactory imageLoader;

    @Override
    public View createContentView(boolean isReceive) {
        // Both limits are kept in dp. For example, a 360 dp screen, 48 dp avatars, a 20 dp spacing
        // and a 60 dp minimum leave 360 - 96 - 40 - 60 = 164 dp for maxBubbleWidth.
        voiceMinWidth = DisplayUtils.pxToDp(mActivity.getResources().getDimension(R.dimen.chat_voice_length));
        maxBubbleWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth()) - DisplayUtils
                .pxToDp(mActivity.getResources().getDimension(R.dimen.avatar_lst_item)) * 2 - DisplayUtils
                .pxToDp(mActivity.getResources().getDimension(R.dimen.normal_size_dp_twenty)) * 2 - voiceMinWidth;
        imageLoader = SkinUtils.asSkinContext(mActivity);
        if (isReceive) {
            unreadStateView = (GlideImageView) itemView.findViewById(R.id.chat_unread_state);
        }
        sendProgress = ((ProgressBar) itemView.findViewById(R.id.chat_send_state_progress));
        soundIcon = ((GlideImageView) itemView.findViewById(R.id.iv_show_sound));
        sendFailIcon = ((GlideImageView) itemView.findViewById(R.id.chat_send_state_fail));
        soundLengthText = ((TextView) itemView.findViewById(R.id.tv_show_sound_length_value));
        soundDrawer = SkinUtils.skinView(soundIcon, imageLoader);
        return itemView;
    }

    /**
     * Records the seconds and the label before any check, but posts the tick only if the label
     * carries a default tag, whose string form becomes lengthText. Removing pending callbacks
     * first keeps at most one tick queued for this item.
     */
    public void startProgress(TextView textView, int second) {
        mLength = second;
        playingView = textView;

        if (ViewTags.getDefaultTag(textView) == null) {
            return;
        }

        lengthText = ViewTags.getDefaultTag(textView).toString();

        chatPresenter.getHandler().removeCallbacks(progressRunnable);
        chatPresenter.getHandler().postDelayed(progressRunnable, 1000);
    }

    @Override
    public void bindMessage(final ChatMsg message, boolean needShowTime) {
        ChatMsg chatMsg = message;
        this.chatMsg = message;
        String file = message.getFilePath();
        // A message with no file path falls back to the voice cache path derived from its client
        // message id.
        if (TextUtils.isEmpty(chatMsg.getFilePath())) {
            file = ChatStorageUtil.getVoiceCachePath(chatMsg.getClientMsgID());
        }
        // This local holds the computed width in px and shadows the dp field of the same name.
        int voiceMinWidth = computeBubbleWidth(message.getLength());

        bindSenderName(nicknameView, message);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
        layoutParams.width = voiceMinWidth;
        // needShowTime decides the side: right of ll_head when true, left of it when false. It
        // also picks the icon set in updatePlayback.
        if (needShowTime) {
            RtlCompat.addRuleCompat(layoutParams, RelativeLayout.RIGHT_OF, R.id.ll_head);
        } else {
            RtlCompat.addRuleCompat(layoutParams, RelativeLayout.LEFT_OF, R.id.ll_head);
        }
        parentView.setLayoutParams(layoutParams);


        // Tagging the label with the client message id lets startProgress read the id back into
        // lengthText and lets updatePlayback match the label to this message.
        ViewTags.setDefaultTag(soundLengthText, message.getClientMsgID());

        updatePlayback(this, message, file, needShowTime);

        setStatusVisibility(unreadStateView, message, needShowTime);

        parentView.setOnClickListener(new FileItemClickListener(this, message, file, needShowTime));
        parentView.setOnLongClickListener(new FileItemLongClickListener(this, message));

        bindAvatar(avatarView, message);

        setViewPadding(parentView, R.dimen.chat_bubbles_text_padding_left, R.dimen.chat_bubbles_text_padding_top,
                R.dimen.chat_bubbles_text_padding_right, R.dimen.chat_bubbles_text_padding_bottom);

        super.bindMessage(message, needShowTime);
    }

    /**
     * Cancels the pending tick and forgets which label and message were counting down;
     * updatePlayback calls it whenever this item's file is not the one playing.
     */
    public void reset() {
        try {
            chatPresenter.getHandler().removeCallbacks(progressRunnable);
        } catch (Exception e) {
        }

        playingView = null;
        lengthText = null;
        mLength = 0;
    }

    // Bubble width grows with the clip length in seconds, in three steps.
    public final int computeBubbleWidth(int second) {
        // Integer division happens before the float conversion. For example, with maxBubbleWidth
        // 200 and voiceMinWidth 60, space is 50 and space2 is 100. Then 30 s gives 60 + 25 = 85,
        // 80 s gives 60 + (50 + 80) = 190, and 120 s gives 60 + 145 = 205, each converted from dp
        // to px.
        float space = maxBubbleWidth / 4 * 1;
        float space2 = maxBubbleWidth / 4 * 2;
        int voiceMinWidth;
        if (second <= 60) {
            voiceMinWidth = this.voiceMinWidth + (int) (second * (space / 60));
        } else if (second <= 100) {
            voiceMinWidth = this.voiceMinWidth + (int) (space + second * space2 / 100);
        } else {
            voiceMinWidth = this.voiceMinWidth + (int) (space + space2 - 5);
        }
        return DisplayUtils.dpToPx(voiceMinWidth);
    }

    @Override
    public void bindContent(ChatMsg chatMsg, boolean forMe, boolean needShowTime) {
        super.bindContent(chatMsg, forMe, needShowTime);
        applyBubbleStyle(forMe, needShowTime, parentView, parentView, soundLengthText, null);
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean forMe, boolean needShowTime) {
        updateSendState(chatMsg);
        updateReadReceipt(forMe, needShowTime, chatMsg.getStatus());
    }

    @Override
    public void bindMessageLite(ChatMsg chatMsg, boolean needShowTime) {
        // Refreshes only the playback state and skips the sizing, listeners and padding that
        // bindMessage sets.
        super.bindMessageLite(chatMsg, needShowTime);
        this.chatMsg = chatMsg;

        String file = chatMsg.getFilePath();
        if (TextUtils.isEmpty(chatMsg.getFilePath())) {
            file = ChatStorageUtil.getVoiceCachePath(chatMsg.getClientMsgID());
        }

        updatePlayback(this, chatMsg, file, needShowTime);
    }

    /**
     * Status 1 or 3, or a missing file, only marks the message selected in the chat view, and an
     * unavailable SD card shows a toast. Otherwise, a call on the file at the player's current
     * path stops it, and a call on any other file plays it and starts the countdown from the full
     * length.
     */
    public final void handleFile(VoiceMessageItem item, ChatMsg chatMsg, File file, boolean needShowTime) {
        ChatMsgActionListener chatViewCallback = chatPresenter.getChatView();
        if (chatMsg.getStatus() == 1 || chatMsg.getStatus() == 3) {
            if (chatViewCallback != null) {
                chatViewCallback.setMessageSelected(chatMsg, true);
            }
            return;
        } else if (!DeviceUtils.isSDcardEnabel()) {
            ToastUtil.showResMessage(R.string.send_voice_sdcard_error, 1);
            return;
        }
        // 文件不存在
        else if (!file.exists()) {
            if (chatViewCallback != null) {
                chatViewCallback.setMessageSelected(chatMsg, true);
            }
        } else {
            if (file.getPath().equals(AudioPlayer.getInstance(mActivity).getCurrentPath())) {
                AudioPlayer.getInstance(mActivity).stopPlayback();
                reset();
            } else {
                AudioPlayer.getInstance(mActivity).playFile(file.getPath(), mActivity);
                startProgress(item.soundLengthText, chatMsg.getLength());

                // Runs only when needShowTime is true and the status is not yet 5. It sets 5 in
                // memory and in the database and hides the unread marker, which needs
                // unreadStateView to have been found in createContentView.
                if (needShowTime && chatMsg.getStatus().intValue() != 5) {
                    // 接收 语音已读
                    chatMsg.setStatus(5);
                    item.unreadStateView.setVisibility(View.GONE);
                    // 数据库更新
                    CoreProvider.getInstance().getChatDBHelper().updateStatus(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), 5);
                    ChatListView chatView = chatPresenter.getMsgFilter();
                    if (ConvertUtil.unboxBoolean(chatMsg.getSecret())) {
                        // 刷新私聊界面
                        if (chatView != null) {
                            chatView.refreshAll();
                        }
                    }
                }
            }
            updatePlayback(item, chatMsg, file.getPath(), needShowTime);
        }
    }

    public final void updatePlayback(VoiceMessageItem item, ChatMsg chatMsg, String path, boolean needShowTime) {
        AudioPlayer av = AudioPlayer.getInstance(mActivity);
        // The row counts as playing only when the path matches the player's current path and the
        // player is actually running. The countdown resumes from the seconds left, or starts from
        // the full length when idle.
        if (!TextUtils.isEmpty(path) && path.equals(av.getCurrentPath()) && av.isPlaying()) {
            ViewTags.setDefaultTag(soundLengthText, chatMsg.getClientMsgID());

            // Keeps a running countdown's value across rebinds; only an unset value restarts from
            // the message length, so 0 becomes 15 for a 15 s clip.
            if (mLength <= 0) {
                mLength = chatMsg.getLength();
            }
            startProgress(item.soundLengthText, mLength);
        } else {
            reset();
        }

        // Any other label, or this label while lengthText holds another message's id, shows the
        // full message length.
        if (item.soundLengthText == playingView  && chatMsg.getClientMsgID().equals(lengthText)) {
            soundLengthText.setText(TimeUtils.formatShortDuration(mLength));
        } else {
            soundLengthText.setText(TimeUtils.formatShortDuration(chatMsg.getLength()));
        }

        // The static icon is used when the path is set and differs from the player's current path;
        // otherwise the three-frame animation is built.
        boolean unread = !TextUtils.isEmpty(path) && !path.equals(av.getCurrentPath());
        if (unread) {
            int resId = R.drawable.svg_chat_voice;
            if (!needShowTime) {
                resId = R.drawable.svg_chat_voice_me;
            }
            soundIcon.setBackgroundDrawable(null);
            soundIcon.setImageResource(resId);

            SkinUtils.setTintSkin(soundDrawer, getTintColor());
        } else {
            // A new AnimationDrawable is built on each call, and its last frame reuses the static
            // icon's drawable. Each frame lasts getFrameDuration, 250 ms, so one cycle takes 750
            // ms.
            AnimationDrawable drawable = new AnimationDrawable();
            if (needShowTime) {
                drawable.addFrame(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_voice2, getTintColor()), getFrameDuration());
                drawable.addFrame(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_voice3, getTintColor()), getFrameDuration());
                drawable.addFrame(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_voice, getTintColor()), getFrameDuration());
            } else {
                drawable.addFrame(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_voice_me2, getTintColor()), getFrameDuration());
                drawable.addFrame(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_voice_me3, getTintColor()), getFrameDuration());
                drawable.addFrame(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_voice_me, getTintColor()), getFrameDuration());
            }

            // Clears the image so the animation shows as the background; setBackground needs API
            // 16, and older versions use setBackgroundDrawable.
            soundIcon.setImageDrawable(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                soundIcon.setBackground(drawable);
            } else {
                soundIcon.setBackgroundDrawable(drawable);
            }
            AnimationDrawable ad = ((AnimationDrawable) soundIcon.getBackground());
            ad.start();
            // Marks this label as the playing one and re-tags it so the label check above matches
            // on later binds.
            playingView = soundLengthText;
            ViewTags.setDefaultTag(playingView, chatMsg.getClientMsgID());
        }

        int status = chatMsg.getStatus();
        if (status == 2 || status == 11 || status == 15) {
            soundIcon.setVisibility(View.VISIBLE);
        } else {
            soundIcon.setVisibility(View.VISIBLE);
        }
    }

    public final int getFrameDuration() {
        return 250;
    }

    /**
     * Returns a color resource id, not a resolved color, for setTintSkin and getDrawableWithTint.
     */
    public final int getTintColor() {
        return R.color.c7;
    }

    public static MessageMenu getPresenter(VoiceMessageItem owner) {
        return owner.chatAdapterHelper;
    }

    public static Activity getActivity(VoiceMessageItem owner) {
        return owner.mActivity;
    }

    /** The chat's view state, whose handler runs the countdown ticks (see startProgress). */
    public static ChatViewState getContext(VoiceMessageItem owner) {
        return owner.chatPresenter;
    }
}
