/*
 * Backs the chat input view with core modules. Once the activity is ready it registers for
 * relay-message results and passes them to the listener. It loads the friend list off the UI
 * thread and delivers it on the UI thread. The remaining calls are direct, synchronous delegations
 * for building and forwarding messages and for mute checks.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import com.syvitia.android.fenbevo.ui.chat.view.ChatInputView;
import com.syvitia.android.fenbevo.ui.chat.view.ChatInputView.ChatInputListener;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.chat.ChatCallbackAdapter;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.thread.DataBean;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public final class ChatMessagePresenter extends PresenterDelegate implements ChatInputView {
	ChatInputListener view;

	public ChatMessagePresenter(ChatInputListener view) {
		this.view = view;
	}

	@Override
	public void onActivityReady() {
		super.onActivityReady();
		// Relay results reach the listener only while it is set; registration happens in
		// onActivityReady, not in the constructor.
		registerModule(CoreModuleHolder.getInstance().getChatMessageManager(), new ChatCallbackAdapter() {
			@Override
			public void onRelayMsgResult(DataBean dataBean, String s) {
				if (view != null) {
					view.onDataLoaded(dataBean, s);
				}
			}
		}, 0);
	}

	@Override
	public void setInputEnabled(final boolean enable) {
		// getFriendList runs on a background thread. The continuation delivers its result on the
		// UI thread through Task.UI_THREAD_EXECUTOR.
		Task.callInBackground(new Callable() {
			@Override
			public Object call() throws Exception {
				return CoreModuleHolder.getInstance().getContactModule().getFriendList(enable);
			}
		}).continueWith(new Continuation() {
			@Override
			public Object then(Task task) throws Exception {
				if (view != null) {
					view.onUsersLoaded((List)task.getResult());
				}

				return null;
			}
		}, Task.UI_THREAD_EXECUTOR, null);
	}

	@Override
	public ChatMsg buildMsg(String talker, String content, int msgType, long replyMsgId) {
		ChatMessageManager chatMessageManager = CoreModuleHolder.getInstance().getChatMessageManager();
		// Built by the chat message manager's forwardMsg with the reply id passed through.
		return chatMessageManager.forwardMsg(talker, content, msgType, replyMsgId);
	}

	@Override
	public boolean isMuted(String talker) {
		// Defaults to not muted, including when no user name is known. Game rooms and chat rooms
		// ask their module by room id; admin channels are always muted. Game room ids are checked
		// before chat room ids.
		boolean isMuted = false;
		String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
		if (userName != null) {
			long iRoomId = ChatIdUtil.parseRoomId(talker);
			if (ChatIdUtil.isGameRoomId(talker)) {
				isMuted = CoreModuleHolder.getInstance().getGameRoomModule().isMuted(iRoomId, userName);
			} else if (ChatIdUtil.isChatRoomId(talker)) {
				isMuted = CoreModuleHolder.getInstance().getChatRoomModule().isMuted(iRoomId, userName);
			} else if (ChatIdUtil.isAdminChannelId(talker)) {
				isMuted = true;
			}
		}
		return isMuted;
	}

	@Override
	public void onAtUser(String talker, String username, String msgId) {
		// Looks up the message by the given username and client message id, then forwards it as a
		// collection message to the talker.
		ChatMsg msg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(username, msgId);
		CoreModuleHolder.getInstance().getCollectionModule().forwardCollectionMessage(msg, talker);
	}

	@Override
	public void onAtAll(String talker, String tag, String msgId) {
		ChatMsg msg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(tag, msgId);
		// Without a matching message nothing is sent; the live share goes on with its content.
		if (msg != null) {
			CoreModuleHolder.getInstance().getLiveModule().sendLiveText(talker, msg.getContent());
		}
	}

	@Override
	public void setDraft(String talker, String draft) {
		ChatMessageManager chatMessageManager = CoreModuleHolder.getInstance().getChatMessageManager();
		// The draft text is sent as a rich-text message with the flag false.
		chatMessageManager.sendRichTextMsg(talker, false, draft);
	}
}
