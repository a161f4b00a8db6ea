/*
 * Acts on the item picked in the game profile share menu, switching on its menu id and reading the
 * activity's url and game fields. Chat room and copy finish the screen right away. The Facebook
 * branch only starts a share behind a loading indicator and leaves the screen open.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RoomShareBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileShareActivity;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;

import album.media.ShareUtils;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.ui.util.IntentUtils;
import app.login.tips.LoginTipsManager;
import app.util.DeviceUtils;

// Handles the share menu of the game profile share screen
public class GameProfileShareMenuListener implements ShareMenuItemListener {

    private final GameProfileShareActivity shareActivity;

    public GameProfileShareMenuListener(GameProfileShareActivity activity) {
        this.shareActivity = activity;
    }

    @Override
    public void onItemSelected(ShareMenuItem item) {

        switch (item.getMenuId()) {
            case SHARE_CHAT: {
                // A true result from loginIfEnabled ends the branch, so the user picker opens only
                // when it returns false.
                if (LoginTipsManager.getInstance().loginIfEnabled(shareActivity)) {
                    return;
                }
                ForwardActivity.startPickUser(shareActivity, "", false, 5);
            } break;
            case FB: {
                // When offline, the branch returns after toastNetErrorIfStale, before any loading
                // indicator appears.
                if (!DeviceUtils.isNetworkConnected(shareActivity.getApplicationContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                    return;
                }
                // Loading shows before shareToFacebook, so the waiting state is up while the share
                // runs; FacebookShareCallback clears it on each outcome.
                shareActivity.showLoading(shareActivity.getString(R.string.group_profile_share_txt_waitfb), true);
                shareActivity.shareToFacebook();
            } break;
            case WHATS_APP: {
                shareActivity.shareUri(shareActivity.url, null);
            } break;
            case OTHERMORE: {
                ShareUtils.shareText(shareActivity, "", shareActivity.url);
            } break;
            case CHAT_ROOM: {
                RoomShareBean roomShareBean = new RoomShareBean();
                // Only the message type and the three game fields are set on the share bean.
                roomShareBean.msgType = 94;

                roomShareBean.gameId = shareActivity.gameBelongId;
                roomShareBean.gameImgUrl = shareActivity.gameAvatar;
                roomShareBean.gameName = shareActivity.gameName;

                ChatRoomRecentActivity.startWithShareBean(shareActivity, roomShareBean);
                // Finishing after starting the room picker removes the share screen, so returning
                // skips it.
                shareActivity.finish();
            } break;
            case COPY: {
                IntentUtils.copyToClipboard(shareActivity.getApplicationContext(),
                                            shareActivity.url);
                // The toast confirms the copy before the screen closes.
                ToastUtil.showShort(shareActivity.getString(R.string.chat_link_post_succeed_txt));
                shareActivity.finish();
            } break;
            default: {
                break;
            }
        }
    }
}
