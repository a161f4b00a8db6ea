package app.union.profile.listener;

import app.analytics2.IGGAgent;
import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileShareActivity;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import app.error.ErrorMessages;
import app.ui.util.IntentUtils;
import app.parse.util.ToastUtil;
import app.sns.add.listener.SnsAddNavigator;
import album.media.AvatarUrls;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;
import app.util.DeviceUtils;
import app.resources.strings.CoreProvider;

/**
 * Acts on the share menu of the union profile share screen, with one branch per menu id. Four
 * branches need a network connection and show an error toast otherwise; the WhatsApp and generic
 * branches run without that check. The Facebook branch starts a share-image request whose reply
 * UnionProfileRequestCallback handles. Menu ids with no case do nothing.
 */
public class UnionShareMenuListener implements ShareMenuItemListener {
    public final UnionProfileShareActivity activity;

    public UnionShareMenuListener(UnionProfileShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ShareMenuItem shareMenuItem) {
        switch (shareMenuItem.getMenuId()) {
            case SHARE_CHAT:
                // Each networked branch checks connectivity first, so nothing is logged or sent
                // while offline.
                if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                } else {
                    // Opens the forward picker with empty text, false and 10, as
                    // startPickUser takes them.
                    ForwardActivity.startPickUser(activity,
                            "", false, 10);
                    IGGAgent.getInstance().onEvent(
                            "05030102");
                }
                break;
            case FB:
                if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                } else {
                    IGGAgent.getInstance().onEvent(
                            "05030105");
                    String strTips = activity.getString(R.string.group_profile_share_txt_waitfb);
                    // Progress is shown before the share-image request is made.
                    activity.showProgress2(strTips, true, true);
                    String image = UnionProfileShareActivity.getQrCodePath(activity);
                    // The QR code path is passed in both image arguments.
                    String ivImageSign = CoreProvider.getInstance().getContactModule().requestShareImage(
                            UnionProfileShareActivity.getUserName(activity), 0, image, image);
                    // The returned sign is saved apart from the QR path, for
                    // UnionProfileRequestCallback to match the reply against.
                    UnionProfileShareActivity.setSavedQrPath(activity, ivImageSign);
                }
                break;
            case COPY:
                if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                } else {
                    IGGAgent.getInstance().onEvent(
                            "05030103");

                    String groupId = AvatarUrls.buildInviteUrl(UnionProfileShareActivity.getUnionId(activity));
                    // The template receives three values in order: the account nickname, the union
                    // name and the invite URL built from the union id.
                    String text = String.format(activity.getString(R.string.gourp_newshare_txt),
                            CoreProvider.getInstance().getAccountInfo().getNickName(),
                            UnionProfileShareActivity.getUnionName(activity), groupId);
                    // Copying needs no reply, so the success toast follows straight away.
                    IntentUtils.copyToClipboard(activity, text);

                    ToastUtil.showShort(activity.getString(R.string.groupprofile_share_txt_copysuccess));
                }
                break;
            case PELVOBEX:
                if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                } else {
                    IGGAgent.getInstance().onEvent("03400023");
                    ChatRoomShareBean chatRoomShareBean = new ChatRoomShareBean();
                    // The bean is serialized with Gson and handed to the post screen as JSON.
                    chatRoomShareBean.roomtype = 0;
                    chatRoomShareBean.roomname = UnionProfileShareActivity.getUnionName(activity);
                    chatRoomShareBean.headimgurl = UnionProfileShareActivity.getHeadUrl(activity);
                    // intValue narrows the Long id to an int, so ids outside the int range wrap.
                    chatRoomShareBean.roomid = UnionProfileShareActivity.getUnionId(activity).intValue();
                    SnsAddNavigator.openChatRoomPost(activity, new Gson().toJson(chatRoomShareBean));
                }
                break;
            case WHATS_APP:
                // The share text and the share-group string are joined with a newline; the last
                // argument is null.
                UnionProfileShareActivity.saveShareImage(activity,
                        UnionProfileShareActivity.getShareText(activity) + "\n"
                                + activity.getString(R.string.group_profile_share_txt_sharegroup),
                        null);
                break;
            case OTHERMORE:
                // The activity passes itself as the argument.
                activity.shareToGroup(activity);
                break;
        }
    }

}
