/*
 * Turns message-manager callbacks into updates of an open one-to-one ChatFragment. Send results
 * and progress are written into the fragment's message list by client or server id, and retries
 * either mark one message or reload the list. Incoming messages are shown, counted or flagged with
 * the new-message icon, and the peer's typing status changes the title or the online state. Most
 * handlers first check that an adapter or host activity exists and return quietly otherwise.
 */
package app.chat.forward;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msgxml.ChatMsgUtil;
import app.listener.chat.ChatListenerImpl;

import java.util.List;

public class ChatFragmentMsgListener extends ChatListenerImpl {
    private final ChatFragment chatFragment;

    public ChatFragmentMsgListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onAlias(String userAccount, String alias) {
        // Without an adapter there is no list to rename in, so the alias change is dropped.
        if (ChatFragment.getChatAdapter(chatFragment) == null) {
            return;
        }
        chatFragment.getPresenter().updateAlias(ChatFragment.getChatAdapter(chatFragment).getDataList(), userAccount, alias);
    }

    @Override
    public void onMediaMessage(int vCode, String strError, String serverMsgId, String clientMsgID, int ret, int msgIndex, String filePath) {

        // The message returned while updating its status is what handleSendErrorFor receives along
        // with vCode.
        ChatMsg msg = chatFragment.updateMsgStatus(clientMsgID, msgIndex, false, ret, filePath);
        ChatFragment.handleSendErrorFor(chatFragment, vCode, msg);
    }

    @Override
    public void onStatusChanged(String clientMsgID, int progress, int msgId) {
        chatFragment.updateMsgProgress(clientMsgID, progress, msgId, 2, false);
    }

    @Override
    public void onResultReceived(String clientMsgID, int progress, int msgId) {
        // Differs from onStatusChanged only in passing 11 rather than 2 as the fourth argument.
        chatFragment.updateMsgProgress(clientMsgID, progress, msgId, 11, false);

    }

    @Override
    public void onMessageReceived(int vCode, String strError, String clientMsgID, int msgType, String filePath) {
        // An empty client id, or one not found in the list (position -1), ends the call, so
        // results for messages that are not listed are ignored.
        if (TextUtils.isEmpty(clientMsgID)) {
            return;
        }
        int pos = chatFragment.findMsgPositionByClientId(clientMsgID);
        if (pos == -1) {
            return;
        }
        // A non-zero vCode updates the file path with null; on zero the adapter item at pos gets
        // the new path before onMsgResult runs, so that handler sees the updated message.
        if (vCode != 0) {
            chatFragment.updateMsgFilePath(clientMsgID, msgType, false, null);
        } else {
            if (ChatFragment.getChatAdapter(chatFragment) == null) {
                return;
            }
            ChatMsg msg = ChatFragment.getChatAdapter(chatFragment).getItem(pos);
            if (msg == null) {
                return;
            }
            msg.setFilePath(filePath);
            chatFragment.onMsgResult(msg, msgType, filePath, clientMsgID);
        }
    }

    @Override
    public void onMessageSent(int vCode, String serverID, int progress, int msgId) {
        // Looks the message up by server id rather than client id, passing code 2 as
        // onStatusChanged does.
        chatFragment.updateMsgProgressByServerId(vCode, serverID, progress, msgId, 2, false);

    }

    @Override
    public void onRetry(int serverIDFlag, int vCode, String clientMsgID) {
        // A flag of -1 is ignored. When the flag equals a non-zero vCode the message with that
        // server id gets status 5; any other case reloads the list. For example flag 7 with vCode
        // 7 updates one message, while flag 7 with vCode 0, or flag 0 with vCode 0, triggers the
        // reload.
        if (serverIDFlag == -1) {
            return;
        }
        if (serverIDFlag == vCode && serverIDFlag != 0) {
            ChatMsg msg = ChatFragment.findMsgByServerId(chatFragment, serverIDFlag);
            if (msg == null) {
                return;

            }
            chatFragment.updateMsgStatus(msg.getClientMsgID(), 5, false);
        } else {
            if (ChatFragment.getChatAdapter(chatFragment) == null) {
                return;
            }
            // Loading from offset 0 as many messages as the adapter holds keeps the list at its
            // current length after the reload.
            List<ChatMsg> msgs = chatFragment.getPresenter().loadMessages(chatFragment.getParamBean().chatFriendName, 0, ChatFragment.getChatAdapter(chatFragment).getItemCount(), false);
            ChatFragment.getChatAdapter(chatFragment).setDataList(msgs);
        }
    }

    @Override
    public void onMessage(ChatMsg msg) {
        if (msg != null) {
            if (ChatFragment.getChatHostActivity(chatFragment) != null) {
                // New messages are handled only when the fragment id is -1 or noMoreData is set, a
                // chat bean exists and a peer name is set; otherwise the message is dropped here.
                if ((chatFragment.getParamBean().id == -1
                        || chatFragment.noMoreData)
                        && ChatFragment.getChatBean(chatFragment) != null
                        && !TextUtils.isEmpty(chatFragment.getParamBean().chatFriendName)) {

                    // 不是当前联系人的消息时显示新消息图标
                    if (!msg.getChatFriend().equals(chatFragment.getParamBean().chatFriendName)) {
                        // The icon is only switched on if it exists and is GONE, and the early
                        // return keeps the message out of this conversation's list.
                        if (null != chatFragment.newMsgIcon && chatFragment.newMsgIcon.getVisibility()
                                == View.GONE) {
                            chatFragment.newMsgIcon.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // A true result from checkAccountEnd stops handling before the service-status
                    // check and any list change.
                    if (ChatFragment.checkAccountEnd(chatFragment, msg)) {
                        return;
                    }
                    ChatFragment.checkServiceStatus(chatFragment, msg);
                    // Incoming type 23 messages that are not history go to onMsgClicked instead of
                    // the list refresh and do not raise newMsgCount.
                    if (msg.getMsgType() == 23 && !ChatMsgUtil.isOutgoing(msg) && !msg.mMessageBean.isHistoryMsg) {
                        chatFragment.onMsgClicked(msg, chatFragment.recyclerView.isAtBottom());
                    } else {
                        chatFragment.refreshMsgUI(msg, chatFragment.recyclerView.isAtBottom());
                        // The counter grows with each shown message; the unread view is shown,
                        // with the running count, only when the list is not at its bottom.
                        chatFragment.newMsgCount++;
                        chatFragment.updateUnreadView(!chatFragment.recyclerView.isAtBottom(), chatFragment.newMsgCount);
                    }
                    // showPromptFor runs after either branch above.
                    chatFragment.showPromptFor(msg);
                }
            }
        }
    }

    @Override
    public void onStatusUpdate(String targetUser, int status, int serverBusy) {
        //对方正在输入状态
        if (!TextUtils.isEmpty(targetUser)) {
            // Status for anyone but the current peer, or with no menu host activity, is ignored.
            if (targetUser.equals(chatFragment.getParamBean().chatFriendName)) {
                if (ChatFragment.getMenuHostActivity(chatFragment) == null) {
                    return;
                }
                // Only status 1 is handled: serverBusy 1 sets the typing title, and any other
                // serverBusy value marks the peer online instead.
                if (status == 1) {
                    //正在输入
                    if (serverBusy == 1) {
                        chatFragment.setTitle(chatFragment.getString(R.string.chat_txt_typing));
                    } else {
                        if (ChatFragment.getChatBean(chatFragment) != null && ChatFragment.getChatBean(chatFragment).userInfo != null) {
                            if (ChatFragment.getChatBean(chatFragment).userInfo.iOnline == 0) {
                                // A refresh is requested only when iOnline was 0; iOnline is then
                                // forced to 1 and the status view redrawn with the stored update
                                // time.
                                chatFragment.getPresenter().refreshOnlineStatus(chatFragment.getParamBean().chatFriendName);
                            }
                            ChatFragment.getChatBean(chatFragment).userInfo.iOnline = 1;
                            ChatFragment.updateOnlineStatusFor(chatFragment, ChatFragment.getChatBean(chatFragment).userInfo.iOnline, ChatFragment.getChatBean(chatFragment).userInfo.iUpdateTime);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
    }

}
