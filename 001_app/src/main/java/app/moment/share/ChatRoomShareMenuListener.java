/*
 * Handles a chosen share-menu entry for a chat room. Each selection first marks the room as
 * shared, then branches on the menu id. It either posts the room into the app's own feed, forwards
 * an invite to chats, or shares externally through Facebook, WhatsApp, a chooser or copy. For the
 * external options, a share URL already held by the activity is used at once; otherwise the
 * presenter is asked to share with a per-item code. REPORT instead returns a result to the caller
 * and closes.
 */
package app.moment.share;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.sns.share.ChatRoomShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import app.chat.room.ChatRoomUtils;
import app.error.ErrorMessages;
import app.login.tips.LoginTipsManager;
import app.sns.add.listener.SnsAddNavigator;
import app.parse.util.ToastUtil;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;
import app.util.DeviceUtils;

public class ChatRoomShareMenuListener implements ShareMenuItemListener {

	public final ChatRoomShareActivity shareActivity;

	public ChatRoomShareMenuListener(ChatRoomShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public void onItemSelected(ShareMenuItem startValue) {
		// This runs before the switch, so the room is marked even when a branch later returns
		// early for login, missing room info or no network.
		shareActivity.getPresenter().markShared(shareActivity.mRoomId);
		switch (startValue.getMenuId()) {
			case PELVOBEX: {
				// Stops if a login prompt was shown or the room info has not loaded yet. Every
				// getChatRoomInfo call below relies on this null check.
				if (LoginTipsManager.getInstance().loginIfEnabled(shareActivity) || ChatRoomShareActivity.getChatRoomInfo(shareActivity) == null) {
					return;
				}
				if (!DeviceUtils.isNetworkConnected(shareActivity.getApplicationContext())) {
					ErrorMessages.toastNetErrorIfStale();
					return;
				}
				// Rooms whose password flag is above zero may not be posted; the user gets a toast
				// and nothing is opened.
				if (ChatRoomShareActivity.getChatRoomInfo(shareActivity).getINeedPassWord() > 0) {
					ToastUtil.showResShort(R.string.chatroom_shareforbid);
				} else {
					ChatRoomShareActivity.trackEvent("03400013");
					// The room's type, name, member count, avatar, id and owner name are copied
					// into a bean and passed to the post screen as a JSON string.
					ChatRoomShareBean bean = new ChatRoomShareBean();
					bean.roomtype = ChatRoomShareActivity.getChatRoomInfo(shareActivity).getIRoomType().intValue();
					bean.roomname = ChatRoomShareActivity.getChatRoomInfo(shareActivity).getChatRoomName();
					bean.membercount = ChatRoomShareActivity.getChatRoomInfo(shareActivity).getIRoomMemberCount().intValue();
					bean.headimgurl = ChatRoomShareActivity.getChatRoomInfo(shareActivity).getPcSmallHeadImgUrl();
					bean.roomid = ChatRoomShareActivity.getChatRoomInfo(shareActivity).getRoomId().intValue();
					bean.username = ChatRoomShareActivity.getChatRoomInfo(shareActivity).getTUserName();
					SnsAddNavigator.openChatRoomPost(shareActivity, new Gson().toJson(bean));
				}
				break;
			}
			case SHARE_CHAT: {
				// Unlike the feed post, this path does not need room info, only login and network.
				if (LoginTipsManager.getInstance().loginIfEnabled(shareActivity)) {
					return;
				}
				if (!DeviceUtils.isNetworkConnected(shareActivity.getApplicationContext())) {
					ErrorMessages.toastNetErrorIfStale();
					// Here break ends the method just as return would, because nothing follows the
					// switch.
					break;
				}
				ChatRoomShareActivity.trackEvent("03400014");
				// The invite is forwarded under the big-room id derived from mRoomId, not the raw
				// room id.
				String bigGroupRoomId = ChatRoomUtils.makeBigRoomId(shareActivity.mRoomId);
				ForwardActivity.startInviteForward(shareActivity, bigGroupRoomId);
				break;
			}
			case OTHERMORE: {
				// Without loaded room info and a non-empty room name, this item does nothing at
				// all, not even tracking.
				if (ChatRoomShareActivity.getChatRoomInfo(shareActivity) != null && !TextUtils.isEmpty(ChatRoomShareActivity.getChatRoomInfo(shareActivity).getChatRoomName())) {
					ChatRoomShareActivity.trackEvent("03400015");
					if (!TextUtils.isEmpty(shareActivity.getShareUrl())) {
						shareActivity.showShareChooser();
					} else {
						// The last argument is a per-item code; COPY passes 1, FB 2, OTHERMORE 3
						// and WHATS_APP 4.
						shareActivity.getPresenter().share(shareActivity, ChatRoomShareActivity.getChatRoomInfo(shareActivity), 3);
					}
				}
				break;
			}
			case FB: {
				// Facebook sharing checks the network but not login.
				if (!DeviceUtils.isNetworkConnected(shareActivity.getApplicationContext())) {
					ErrorMessages.toastNetErrorIfStale();
					break;
				}
				ChatRoomShareActivity.trackEvent("03400012");
				if (!TextUtils.isEmpty(shareActivity.getShareUrl())) {
					// The loading dialog shown here is cleared by ChatRoomShareFacebookCallback on
					// success, error or cancel.
					shareActivity.showLoading(shareActivity.getString(R.string.group_profile_share_txt_waitfb), true);
					shareActivity.shareToFacebook();
				} else {
					shareActivity.getPresenter().share(shareActivity, ChatRoomShareActivity.getChatRoomInfo(shareActivity), 2);
				}
				break;
			}
			case WHATS_APP: {
				// WhatsApp has no login or network check; it only chooses between the held URL and
				// the presenter.
				if (!TextUtils.isEmpty(shareActivity.getShareUrl())) {
					shareActivity.shareUri(shareActivity.buildShareText(), null);
				} else {
					shareActivity.getPresenter().share(shareActivity, ChatRoomShareActivity.getChatRoomInfo(shareActivity), 4);
				}
				break;
			}
			case COPY: {
				ChatRoomShareActivity.trackEvent("03400011");
				if (!TextUtils.isEmpty(shareActivity.getShareUrl())) {
					// With a URL already held, the activity's success finish is called directly;
					// otherwise the presenter is asked with code 1.
					shareActivity.finishWithSuccess();
				} else {
					shareActivity.getPresenter().share(shareActivity, ChatRoomShareActivity.getChatRoomInfo(shareActivity), 1);
				}
				break;
			}

			case REPORT: {
				Intent intent = new Intent();
				// The caller receives RESULT_OK (-1) with req_type 5 and handles the report
				// itself; this screen just closes.
				intent.putExtra("req_type", 5);
				shareActivity.setResult(-1, intent);
				shareActivity.finish();
				break;
			}
		}
	}

}
