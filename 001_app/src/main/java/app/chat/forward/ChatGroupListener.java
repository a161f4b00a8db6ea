/*
 * Routes each chat input callback from the presenter to the fragment. Most callbacks first clear
 * the waiting state with setWaiting(false). They then show a toast from a string resource or an
 * ErrorMessages lookup, or pass a chat message to the MeldeLorViewHolder so it switches its
 * display. Some callbacks update views the fragment exposes through static getters, and these
 * check the view for null first. setLastTime builds an admin channel chat id, stores it on the
 * group info and opens that chat.
 */
package app.chat.forward;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.meldelor.MeldeLorViewHolder;
import app.chat.navigation.ChatLauncher;
import app.chat.room.ConvertUtil;
import app.chat.room.LogHelper;
import chat.view.contract.ChatInputView;
import app.error.ErrorMessages;
import app.game.storage.MingleConfig;
import app.parse.util.ToastUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;

public class ChatGroupListener implements ChatInputView.ChatInputCallback {
    public final ChatGroupFragment chatFragment;

    public ChatGroupListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void showErrorText(String s) {
        // The text s is passed as the format argument of the string resource.
        ToastUtil.showShort(chatFragment.getString(R.string.err_txt_chatroomleftx, s));
    }

    @Override
    public void setPageIndex(int index) {
        // Meeting mode is turned off only when it is on, but the failure toast is shown every
        // time.
        if (ChatGroupFragment.isMeetingMode(chatFragment)) {
            chatFragment.setMeetingMode(false);
        }
        ToastUtil.showResShort(R.string.group_meeting_msg_startfail);
    }

    @Override
    public void showLoading() {
        // This differs from dismissDialog only in the first flag passed to setLoadingDialog: false
        // here, true there.
        chatFragment.setLoadingDialog(false, true);
    }

    @Override
    public void showNotice(String s) {
        chatFragment.setWaiting(false);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // The number is divided by 60 with integer division, so "150" gives "2";
        // ConvertUtil.toLong decides what a non-numeric string becomes.
        String min = String.valueOf(ConvertUtil.toLong(s) / 60);
        ToastUtil.showShort(chatFragment.getString(R.string.chatroom_txt_vote4, min));
    }

    @Override
    public void dismissDialog() {
        chatFragment.setLoadingDialog(true, true);
    }

    @Override
    public void showTitle(String title) {
        // The group view is only the presence check; the container and text views it guards are
        // shown and filled next.
        if (ChatGroupFragment.getWarTipGroup(chatFragment) == null) {
            return;
        }
        ChatGroupFragment.getWarTipContainer(chatFragment).setVisibility(View.VISIBLE);
        ChatGroupFragment.getWarTipText(chatFragment).setText(chatFragment.getString(R.string.groupchat_warchannel_txt_haveninfo, title));
    }

    @Override
    public void setLastTime(long lastTime) {
        // The number gets "@adminchannel" appended, so 42 becomes "42@adminchannel".
        // ChatSyncListener.onNewMessage compares this otherUsername against incoming messages to
        // mark the group as read.
        String chatFriend = String.valueOf(lastTime) + "@adminchannel";
        if (ChatGroupFragment.getGroupInfo(chatFragment) != null) {
            ChatGroupFragment.getGroupInfo(chatFragment).otherUsername = chatFriend;
        }
        chatFragment.setWaiting(false);
        // The event is reported and the new chat opened only while the fragment is visible, but
        // otherUsername is updated either way.
        if (chatFragment.isVisible()) {
            IGGAgent.getInstance().onEvent("01030101");
            ChatLauncher.startChatWithFragmentMode(ChatGroupFragment.getFragmentActivity(chatFragment), true, chatFriend);
        }
    }

    @Override
    public void setSubtitle(String s) {
        chatFragment.setWaiting(false);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        ToastUtil.showShort(chatFragment.getString(R.string.chatroom_txt_vote3, s));
    }

    @Override
    public void addMsg(ChatMsg chatMsg, MeldeLorViewHolder holder) {
        chatFragment.setWaiting(false);
        // This callback and the other holder callbacks below all clear the waiting state, then let
        // the holder switch to its own state for the message.
        holder.openMeldeLor(chatMsg);
    }

    @Override
    public void showAdText(String s) {
        // With no tip view the method returns before setWaiting(false), so the waiting state stays
        // as it was.
        if (ChatGroupFragment.getTipView(chatFragment) == null) {
            return;
        }
        chatFragment.setWaiting(false);
        ToastUtil.showShort(chatFragment.getString(R.string.chatroom_txt_vote2, s));
    }

    @Override
    public void clearItems() {
        chatFragment.setWaiting(false);
        ChatGroupFragment.setWarState(chatFragment, false);
        //退频道提示
        ToastUtil.showResShort(R.string.groupchat_warchannel_txt_oversuccess);
    }

    @Override
    public void updateMsg(ChatMsg chatMsg, MeldeLorViewHolder holder) {
        chatFragment.setWaiting(false);
        holder.showNoStock(chatMsg);
    }

    @Override
    public void removeMsg(ChatMsg chatMsg, MeldeLorViewHolder holder) {
        chatFragment.setWaiting(false);
        holder.showReceive(chatMsg);
    }

    @Override
    public void insertMsg(ChatMsg chatMsg, MeldeLorViewHolder holder) {
        chatFragment.setWaiting(false);
        holder.showTimeout(chatMsg);
    }

    @Override
    public void showFailure(String s) {
        chatFragment.setWaiting(false);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        ToastUtil.showShort(chatFragment.getString(R.string.chatroom_txt_vote3, s));
    }

    @Override
    public void setUserId(long userId) {
        // Only a value of exactly 1 selects the first message; any other value shows the second.
        if (userId == 1) {
            ToastUtil.showResShort(R.string.group_meeting_msg_notallowed);
        } else {
            ToastUtil.showResShort(R.string.group_meeting_msg_notallowed2);
        }
    }

    @Override
    public void setGroupCount(int err) {
        chatFragment.setWaiting(false);
        ToastUtil.showShort(ErrorMessages.get(err));
    }

    @Override
    public void setChatId(long userId) {
        if (ChatGroupFragment.getMemberCountView(chatFragment) != null) {
            // The value is shown as text in the member count view when that view exists.
            ChatGroupFragment.getMemberCountView(chatFragment).setText(String.valueOf(userId));
        }
        if (chatFragment.isVisible() && chatFragment.bottomFragment != null) {
            // It is also stored as pending value 13 on the bottom fragment after conversion to
            // int, but only while the fragment is visible and has a bottom fragment.
            chatFragment.bottomFragment.putPendingValue(13, ConvertUtil.toInt(userId));
        }
    }

    @Override
    public void onNetworkError() {
        chatFragment.setWaiting(false);
        ToastUtil.showResShort(R.string.chatroom_txt_vote1);
    }

    @Override
    public void showCount(int err) {
        chatFragment.setWaiting(false);
        ToastUtil.showShort(ErrorMessages.get(err));
    }

    @Override
    public void scrollToBottom() {
        chatFragment.setWaiting(false);
    }

    @Override
    public void setSelection(int err) {
        if (!ChatGroupFragment.isMeetingMode(chatFragment)) {
            chatFragment.setMeetingMode(false);
        }
        ToastUtil.showShort(ErrorMessages.get(err));
    }

    @Override
    public void setUnread(int err) {
        chatFragment.setWaiting(false);
        ToastUtil.showShort(ErrorMessages.get(err));
    }

    @Override
    public void removeMsgFromView(ChatMsg chatMsg) {
        // Shows the alarm tip at most once per fragment flag. It returns early if the tip is
        // already showing, the context is gone, or the config key records that the tip was closed.
        // Any exception is printed and logged instead of being thrown.
        try {
            if (ChatGroupFragment.isAlarmShowing(chatFragment)) {
                return;
            }
            Context context = chatFragment.getContext();
            if (context == null) {
                return;
            }
            if (MingleConfig.getInstance().getBoolean("key_chat_room_alarm_tip_is_close", false)) {
                return;
            }
            // VERSION_CODES.P is API 28, so the permission check runs only on API 29 and later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (!PermissionChecker.hasPermission(chatFragment.getContext())) {
                    ChatGroupFragment.showAlarmTip(chatFragment);
                    // The shown flag is set right after the tip, so the first check in this method
                    // stops later calls.
                    ChatGroupFragment.setAlarmShown(chatFragment, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.errorLink(LogHelper.getStackTraceString(e));
        }
    }

    @Override
    public void addItem(int err, MeldeLorViewHolder holder) {
        chatFragment.setWaiting(false);
        holder.cancelCountdown();
        // An error code of 0 cancels the countdown without a toast.
        if (err != 0) {
            ToastUtil.showShort(ErrorMessages.get(err));
        }
    }

    @Override
    public void addMsgWithTime(ChatMsg chatMsg, MeldeLorViewHolder holder, long time) {
        chatFragment.setWaiting(false);
        // The time value goes unchanged to the holder's countdown dialog.
        holder.showCountdownDialog(chatMsg, time);
    }
}
