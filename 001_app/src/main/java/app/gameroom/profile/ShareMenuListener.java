/*
 * Dispatches a choice from the game room share menu by its menu id. Each of the four handled
 * actions first checks for a network connection, and without one it shows a network error toast
 * and returns. Otherwise it records an analytics event, then does one of four things: opens a
 * picker to forward to a chat, starts a Facebook share of the room's QR code image, copies an
 * invite text to the clipboard, or opens an in-app post built from the room's details. Any other
 * id does nothing.
 */
package app.gameroom.profile;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import app.analytics2.IGGAgent;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;
import app.sns.add.listener.SnsAddNavigator;
import app.ui.util.IntentUtils;
import app.util.DeviceUtils;
import album.media.AvatarUrls;

public class ShareMenuListener implements ShareMenuItemListener {

	public final GameRoomShareActivity activity;

	public ShareMenuListener(final GameRoomShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(final ShareMenuItem item) {
		switch (item.getMenuId()) {
			case SHARE_CHAT:
				if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
					ErrorMessages.toastNetErrorIfStale();
					return;
				}
				ForwardActivity.startPickUser(activity, "", false, 10);
				IGGAgent.getInstance().onEvent("05030102");
				break;
			case FB:
				if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
					ErrorMessages.toastNetErrorIfStale();
					return;
				}
				IGGAgent.getInstance().onEvent("05030105");
				// The loading indicator stays up until something calls setLoading(false). In this
				// code, ShareFacebookCallback and ShareResultCallback make that call.
				activity.showLoading(R.string.group_profile_share_txt_waitfb, true);
				String roomImagePath = GameRoomShareActivity.getQrCodeImage(activity);
				String filePath = CoreProvider.getInstance().getShareService()
						.shareGameRoom(GameRoomShareActivity.getUnionUserName(activity), 0, roomImagePath, roomImagePath);
				// The path returned by the share service is stored on the activity.
				// ShareResultCallback compares incoming contact user names against it to decide
				// whether to reload content.
				GameRoomShareActivity.setQrCodePath(activity, filePath);
				break;
			case COPY:
				if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
					ErrorMessages.toastNetErrorIfStale();
					return;
				}
				IGGAgent.getInstance().onEvent("05030103");
				final String url = AvatarUrls.buildInviteUrl(GameRoomShareActivity.getUnionId(activity));
				// The format string receives three arguments in this order: the current user's
				// nickname, the room name, and the invite URL built from the room id.
				String msg = String.format(activity.getString(R.string.gourp_newshare_txt),
						CoreProvider.getInstance().getUserInfoManager().getNickName(),
						GameRoomShareActivity.getUnionName(activity), url);
				IntentUtils.copyToClipboard(activity, msg);
				ToastUtil.showShort(activity.getString(R.string.groupprofile_share_txt_copysuccess));
				break;
			case PELVOBEX:
				if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
					ErrorMessages.toastNetErrorIfStale();
					return;
				}
				IGGAgent.getInstance().onEvent("03400023");
				ChatRoomShareBean shareBean = new ChatRoomShareBean();
				shareBean.roomtype = 2000;
				shareBean.roomname = GameRoomShareActivity.getUnionName(activity);
				shareBean.headimgurl = GameRoomShareActivity.getUnionHeadUrl(activity);
				// The cast keeps only the low 32 bits of the long room id.
				shareBean.roomid = (int) GameRoomShareActivity.getUnionId(activity).longValue();
				shareBean.username = GameRoomShareActivity.getUnionUserName(activity);

				SnsAddNavigator.openChatRoomPost(activity, new Gson().toJson(shareBean));
				break;
			default:
				break;
		}
	}
}
