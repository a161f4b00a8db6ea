/*
 * Presenter for a one-to-one chat that adds online-status lookup to the shared chat message
 * presenter. It sends an online-info request and reports the result to the online-info listener.
 * Static helpers build the chat header bean, evaluate contact-relation bits against the account's
 * switch bits, and check block and friend state. Menu taps on public accounts go to the server,
 * with errors shown as a toast.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import com.syvitia.im.core.module.account.PubUserModule;

import com.syvitia.android.fenbevo.ui.chat.model.SingleChatBean;
import com.syvitia.android.fenbevo.ui.chat.view.ChatHtmlView.ChatDetailContext;
import com.syvitia.android.fenbevo.ui.chat.view.ChatMessageView.ChatMessageListener;
import com.syvitia.android.fenbevo.ui.chat.view.OnlineInfoView;
import com.syvitia.android.fenbevo.ui.chat.view.OnlineInfoView.OnlineInfoListener;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetOnlineInfoRequest;
import com.syvitia.android.im.core.response.GetOnlineInfoResponse;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.LogUtils;

public final class ChatOnlinePresenter extends ChatMsgPresenter implements OnlineInfoView {
	public OnlineInfoListener	view3;
	/**
	 * Bit masks for iContactRelation: bit 1 is the first relation, bit 2 the second.
	 */
	private static int flagContactFirst = 1;
	private static int flagContactSecond = 2;

	public ChatOnlinePresenter(ChatDetailContext chatDetailContext, ChatMessageListener viewChatMsg, OnlineInfoListener view3,
							   String talker, String chatTitle) {
		super(chatDetailContext, viewChatMsg, talker, chatTitle);
		this.view3 = view3;
	}

	public void loadOnlineInfo(String talkerUsername) {
		if (talkerUsername == null) {
			return;
		}

		// When the presenter is not ready, the listener gets (0, 60, null) at once and no request
		// is sent.
		if (!isReadyToUse(false)) {
			view3.onOnlineInfo(0, 60, null);
			return;
		} else {
			final ChatMessageManager chatMessageManager = CoreModuleHolder.getInstance().getChatMessageManager();
			ResultCallback callback = new ResultCallback(getApiRecycler()) {
				@Override
				public void onResult(int errorCode, Object data) {
					GetOnlineInfoResponse result = (GetOnlineInfoResponse)data;
					// A null response is dropped, so the listener hears nothing for that request.
					if (result != null) {
						view3.onOnlineInfo(result.iOnline, result.iUpdateTime, result);
					}
				}
			};
			// The request is only sent while logged in. The callback is tied to the presenter's
			// ApiRecycler.
			if (talkerUsername != null && CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
				GetOnlineInfoRequest request = new GetOnlineInfoRequest();
				request.tUserName.pcBuff = talkerUsername;
				ApiManager.getInstance().sendRequest(NetCmd.MM_GetOnlineInfo, request,
						new IdentityCallback<GetOnlineInfoResponse>(callback));
			}
		}
	}
	/**
	 * For a public account, returns null when no public user info is stored; otherwise takes the
	 * avatar and the default-language nickname. For others, an unknown user gets a placeholder
	 * UserInfo named after chatTitle, with no avatar or sex.
	 */
	public static SingleChatBean buildSingleChatBean(String username, String chatTitle) {
		SingleChatBean value = new SingleChatBean();
		value.userName = username;

		if (ContactLookup.isPublicName(username)) {
			value.pubUserInfo = CoreModuleHolder.getInstance().getPubUserModule().queryUserInfo(username);
			if (value.pubUserInfo != null) {
				value.smallHeadImgUrl = value.pubUserInfo.getPcSmallImgUrl();
				value.nickName = value.pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
			} else {
				return null;
			}
		} else {
			value.userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(username);
			if (value.userInfo == null) {
				value.userInfo = new UserInfo();
				value.userInfo.setNickName(chatTitle);
				value.nickName = chatTitle;
			} else {
				value.smallHeadImgUrl = value.userInfo.getPcSmallHeadImgUrl();
				value.sex = value.userInfo.getSex();
				value.nickName = value.userInfo.getNickName();
			}
		}
		return value;
	}

	public static boolean checkAccountRelation(long iHideStatus, long iContactRelation) {
		LogUtils.debugLink("iContactRelation = " + iContactRelation);
		// iContactRelation 3 sets both flags, 2 only the second, 1 only the first. The result is
		// true only when the account module's notify state is 0.
		boolean isContactSecond = (iContactRelation & flagContactSecond) > 0;
		boolean isContactFirst = (iContactRelation & flagContactFirst) > 0;
		int iNotifyState = CoreModuleHolder.getInstance().getAccountModule().computeNotifyState(iHideStatus, isContactSecond, isContactFirst);
		return iNotifyState == 0;
	}

	public static boolean canSendMessage(long iHideStatus, long iContactRelation) {
		boolean isContactSecond = (iContactRelation & flagContactSecond) > 0;
		boolean isContactFirst = (iContactRelation & flagContactFirst) > 0;
		boolean nRet = false;
		// One-to-one chat switch bits: 0x8000, 0x10000 (second relation), 0x20000 (first relation)
		long n1v1Ctl = CoreModuleHolder.getInstance().getAccountModule().currentAccount.getSwitchStatus();
		// Switch bit 0x8000 makes the result true regardless of relation.
		if (((n1v1Ctl & 0x8000L) != 0)) {
			nRet = false;
		} else {
			// With both relation bits set, either relation is enough for nRet. Example: switch
			// 0x30000 with relation 1 gives nRet true, so the method returns false.
			if ((n1v1Ctl & 0x10000L) != 0 && (n1v1Ctl & 0x20000L) != 0) {
				if (isContactSecond && (n1v1Ctl & 0x10000L) != 0) {
					nRet = true;
				} else if (isContactFirst && (n1v1Ctl & 0x20000L) != 0) {
					nRet = true;
				}
			} else if ((n1v1Ctl & 0x10000L) != 0) {
				if (isContactSecond) {
					nRet = true;
				}
			} else if ((n1v1Ctl & 0x20000L) != 0) {
				if (isContactFirst) {
					nRet = true;
				}
			} else {
				// With none of the three bits set, nRet is true and the method returns false for
				// any relation.
				nRet = true;
			}
		}
		return !nRet;
	}

	public static boolean isUserBlocked(String username) {
		return ContactModule.isBlocked(username);
	}

	public static boolean isContact(String username) {
		return CoreModuleHolder.getInstance().getContactModule().isFriend(username);
	}

	static final class PresenterCallback extends ResultCallback {
		final ChatOnlinePresenter presenter;

		public PresenterCallback(ChatOnlinePresenter presenter, ApiRecycler apiRecycler) {
			super(apiRecycler);

			this.presenter = presenter;
		}

		@Override
		public void onResult(int errorCode, Object data) {
			// Only failures are surfaced, as a toast built from the error code; success shows
			// nothing.
			if (errorCode != 0) {
				ToastUtil.showText(ErrorMessages.getErrorMessage(errorCode));
			}
		}
	}

	/** A public account's message-type menu item was tapped: the tap goes to the server, which answers in the chat. */
	public final void onPubMenuItemClick(String pubUserName, int menuId) {
		PubUserModule.clickPubUserMenu(pubUserName, menuId, new PresenterCallback(this, getApiRecycler()));
	}

	/** The chat is on screen: its unread count in the recent list is cleared. */
	public final void onChatOpened() {
		CoreModuleHolder.getInstance().getRecentMsgModule().clearUnreadCount(talker);
	}
}
