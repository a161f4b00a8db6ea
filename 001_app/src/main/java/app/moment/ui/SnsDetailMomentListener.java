/*
 * Implements the moment action callbacks for the moment detail screen. Each callback becomes a
 * presenter call, a navigation, a dialog or a set of tracking events on the owning
 * SnsDetailActivity. Handlers read the current moment, fragment type and header holder through
 * static accessors on the activity. Because of that, several handlers act on the activity's moment
 * rather than the one passed in, and some ignore their argument entirely. Login, network,
 * blacklist and ownership checks come before any presenter request, and their early returns mean
 * later tracking only runs when the checks pass.
 */
package app.moment.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.eventbus.model.FollowEvent;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import app.analytics.event.ClientCommentEvent;
import app.analytics2.IGGAgent;
import app.chatroom.listener2.ChatRoomLauncher;
import app.error.ErrorMessages;
import app.gameroom.profile.GameRoomNavigator;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;
import sns.moment.callback.MomentActions;

import org.greenrobot.eventbus.EventBus;

public class SnsDetailMomentListener implements MomentActions {

    /**
     * PhotoLikeListener and MomentDeleteConfirmClick are given this listener, not the activity.
     */
    public final SnsDetailActivity activity;

    public SnsDetailMomentListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isMomentPending() {
        // Reports no pending moment in every case.
        return false;
    }

    @Override
    public void onMomentPublished(int ENUM_SHARE_TYPE, String imgPath, long iShowUrlFileType, String strVideoUrl, String strVideoThUrl, int playtime) {
        // The arguments are forwarded unchanged, with true added as the final argument.
        activity.getPresenter().translate(ENUM_SHARE_TYPE, imgPath, iShowUrlFileType, strVideoUrl, strVideoThUrl, playtime, true);
    }

    @Override
    public void onImageClick(int type, String[] imgPath, String[] thumbPath) {
        // Without a loaded moment, no photo browser opens.
        if (SnsDetailActivity.getMoment(activity) == null) {
            return;
        }
        // The comment keyboard is hidden before the browser fragment is created.
        activity.commentFragment.hideKeyboard();
        // The new fragment is stored on the activity. It can come back null, and in that case no
        // browse listener is attached.
        SnsDetailActivity.setPhotoBrowserFragment(activity, PhotoBrowserFragment.newInstance(activity, R.id.fragment_photo_browse_view,
                type, imgPath, thumbPath, true, "game"));
        if (SnsDetailActivity.getPhotoBrowserFragment(activity) == null) {
            return;
        }
        SnsDetailActivity.getPhotoBrowserFragment(activity).setOnBrowseListener(new PhotoLikeListener(this));
    }

    @Override
    public void updateMomentTime(Moment moment) {
        // The moment argument is not used. The header translates the activity's own moment.
        SnsDetailActivity.getHeaderHolder(activity).onTranslateClick(SnsDetailActivity.getMoment(activity));
    }

    @Override
    public void updateMomentLocation(Moment moment) {
        if (SnsDetailActivity.getMoment(activity) == null) {
            return;
        }
        // A union id of exactly "0" opens the share screen with source 2, the fragment type and
        // request code 88. Any other value, including null, opens the union detail instead.
        if ("0".equals(SnsDetailActivity.getMoment(activity).getUnionId())) {
            MomentShareActivity.startMomentShareFromSource(activity, moment, 2, SnsDetailActivity.getFragmentType(activity), 88);
        } else {
            SnsDetailActivity.openUnionDetail(activity);
        }
    }

    @Override
    public void updateMomentMedia(Moment moment) {
        // Only type 16 moments are handled. The room object is parsed with Gson inside no try
        // block here.
        if (moment != null && moment.getType() == 16) {
            ChatRoomShareBean shareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
            // A null bean or a room id of 0 does nothing.
            if (shareBean != null && shareBean.roomid != 0) {
                // Room type 0 opens a union profile and room type 2000 opens a game room profile.
                // Other room types do nothing.
                if (shareBean.roomtype == 0) {
                    UnionProfileOpener.openProfileCopy(activity, (long) shareBean.roomid);
                } else if (shareBean.roomtype == 2000) {
                    GameRoomNavigator.openGameRoomProfile(activity, (long) shareBean.roomid);
                }
            }
        }
    }

    @Override
    public void updateMomentText(Moment moment) {
        SnsDetailActivity.getHeaderHolder(activity).onUrlContentClick(moment);
    }

    @Override
    public void markMomentRead(Moment moment) {
        if (moment == null) {
            return;
        }
        // Types 15 and 12 are opened as URL content by the header and go no further.
        if (moment.getType() == 15 || moment.getType() == 12) {
            SnsDetailActivity.getHeaderHolder(activity).onUrlContentClick(moment);
            return;
        }
        // A moment without a source moment does nothing.
        Moment subMoment = moment.sourceMoment;
        if (subMoment == null) {
            return;
        }
        // go one level deeper when the source moment has its own source
        if (subMoment.sourceMoment != null) {
            subMoment = subMoment.sourceMoment;
        }
        // After at most two hops, for example moment to source to the source's source, the target
        // opens in one of three ways. The pay dialog opens when isCanViewFlag is true. The gallery
        // opens at index 0 for type 14. Otherwise a detail screen opens.
        if (subMoment.isCanViewFlag()) {
            SnsDetailActivity.callShowPointPayDialog(activity, subMoment);
        } else if (subMoment.getType() == 14) {
            MomentGalleryActivity.launch(activity, -1, subMoment.getMomentId(), 0, SnsDetailActivity.getFragmentType(activity), SnsDetailActivity.checkGameManager(activity), SnsDetailActivity.checkGameManagerIdentified(activity));
        } else {
            SnsDetailLauncher.openDetailForResult(activity, -1, subMoment.getMomentId(), false, 0, false);
        }
    }

    @Override
    public void updateMomentPraise(Moment moment, int position, boolean fromList) {
        // Offline, a toast shows and the method returns before any tracking or waiting indicator.
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }
        // Positions 11 and 9 are only logged when the call comes from a list. Position 12 with a
        // type 11 moment is logged whatever the source.
        if (fromList) {
            if (position == 11) {
                IGGAgent.getInstance().onEvent("03010604");
            } else if (position == 9) {
                IGGAgent.getInstance().onEvent("03010605");
            }
        }
        if (position == 12 && moment.getType() == 11) {
            IGGAgent.getInstance().onEvent("03010705");
        }
        // The waiting indicator is shown before the praise request starts.
        activity.showWaiting(true);
        activity.getPresenter().updatePraise(moment, position);
    }

    @Override
    public void updateMomentComments(Moment moment, int position) {
        // Uses the same order as markMomentRead, but on the passed moment and position. Only the
        // gallery branch also marks the gallery as opened on the activity.
        if (moment.isCanViewFlag()) {
            SnsDetailActivity.callShowPointPayDialog(activity, moment);
            return;
        }
        if (moment.getType() == 14) {
            MomentGalleryActivity.launch(activity, -1, moment.getMomentId(), position, SnsDetailActivity.getFragmentType(activity), SnsDetailActivity.checkGameManager(activity), SnsDetailActivity.checkGameManagerIdentified(activity));
            SnsDetailActivity.setGalleryOpened(activity, true);
        } else {
            SnsDetailActivity.callShowPhotoBrowser(activity, moment, position);
        }
    }

    @Override
    public void updateMomentLikes(Moment moment, int position) {
        activity.getPresenter().updateMomentLike(moment, position);
    }

    @Override
    public void showMoment(Moment moment) {
        // Shares the activity's moment. The argument is not used, and shareMoment does the same.
        SnsDetailActivity.callShareMoment(activity);
    }

    @Override
    public void showMomentDetail(Moment moment) {
        SnsDetailActivity.getHeaderHolder(activity).playMomentVideo(moment);
    }

    @Override
    public void onMomentError(int MOMENT_ACTION, String strErrorMsg) {
        // Passes the action code and error text straight to the presenter.
        activity.getPresenter().onGetResult(MOMENT_ACTION, strErrorMsg);
    }

    @Override
    public void notifyMomentAdded(Moment moment) {
        // The login check comes first. The first event is then logged before the moment null
        // check, so it is recorded even when no reply input opens.
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        IGGAgent.getInstance().onEvent("07060001");
        if (SnsDetailActivity.getMoment(activity) == null){
            return;
        }
        // An empty or "0" union id logs one event, and any other id logs the other.
        if (TextUtils.isEmpty(SnsDetailActivity.getMoment(activity).getUnionId())
                || "0".equals(SnsDetailActivity.getMoment(activity).getUnionId())) {
            IGGAgent.getInstance().onEvent("07060005");
        } else {
            IGGAgent.getInstance().onEvent("07060006");
        }
        SnsDetailActivity.callShowReplyInput(activity);
    }

    @Override
    public void notifyMomentEdited(Moment moment) {
        SnsDetailActivity.getHeaderHolder(activity).openMomentUser(moment);
    }

    @Override
    public void pinMoment(Moment moment) {
        SnsDetailActivity.getHeaderHolder(activity).showTopMenu(moment);
    }

    @Override
    public void unpinMoment(Moment moment) {
        // Opens the pay dialog with the passed moment.
        SnsDetailActivity.callShowPointPayDialog(activity, moment);
    }

    @Override
    public void hideMoment(Moment moment) {
        SnsDetailActivity.callHandleMomentMore(activity);
    }

    @Override
    public void reportMoment(Moment moment) {
        // Parse failures are swallowed and a missing room object does nothing.
        try {
            ChatRoomShareBean shareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
            if (shareBean != null) {
                // Opens the chat room with the parsed room id and room name.
                ChatRoomLauncher.openChatRoom(activity, shareBean.roomid, shareBean.roomname);
            }
        } catch (JsonParseException ignored) {
        }
    }

    @Override
    public void shareMoment(Moment moment) {
        SnsDetailActivity.callShareMoment(activity);
    }

    @Override
    public void refreshMoment(Moment moment) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }
        // The header is updated before the presenter toggles the like.
        SnsDetailActivity.getHeaderHolder(activity).onLikeClick(moment);
        activity.getPresenter().toggleLike(moment);
    }

    @Override
    public void toggleMomentLike(Moment moment) {
        IGGAgent.getInstance().onEvent("07030201");
        FollowEvent followEvent = new FollowEvent();
        // Posts a FollowEvent with action 3345 on the default EventBus for its subscribers. The
        // moment itself is not used.
        followEvent.action = 3345;
        EventBus.getDefault().post(followEvent);
    }

    @Override
    public void updateMomentStatus(Moment moment, int position) {
        // Blocks by the moment's user name, game id and moment id, with a fixed 7.
        activity.getPresenter().blockMoment(moment.getUserName(), moment.getIGameId(), 7, moment.getMomentId());
    }

    @Override
    public void setMomentFollowed(String momentId, boolean followed) {
        if (followed) {
            // Only following is tracked. Both cases reach the presenter.
            SnsDetailActivity.trackEvent("03051004");
        }
        activity.getPresenter().setFollowed(momentId, followed);
    }

    @Override
    public void notifyMomentKept(Moment moment) {
        // The checks run in this order: null moment, login, network, then the own-moment test.
        // Each one stops the method before the animation or any event.
        if (moment == null) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }
        // Compares the current account's user name with the activity's moment, not the argument.
        // An empty account name skips this test.
        if (!TextUtils.isEmpty(SnsDetailActivity.callGetCurrentAccount(activity).getUserName()) && SnsDetailActivity.callGetCurrentAccount(activity).getUserName().equals(SnsDetailActivity.getMoment(activity).getUserName())) {
            ToastUtil.showResShort(R.string.wenet_rewards_txt_own);
            return;
        }
        // The reward animation starts before any tracking and before rewardMoment.
        SnsDetailActivity.getRewardFlowLikeView(activity).playAnimation();
        IGGAgent.getInstance().onEvent("07050001");
        // Fragment type 8 logs one event. Type 4 logs one of two events, chosen by union id. Type
        // 1 logs the same event as a type 4 union moment. Other types log only the events before
        // and after.
        if (SnsDetailActivity.getFragmentType(activity) == 8) {
            IGGAgent.getInstance().onEvent("07050003");
        } else if (SnsDetailActivity.getFragmentType(activity) == 4) {
            if (TextUtils.isEmpty(moment.getUnionId())
                    || "0".equals(moment.getUnionId())) {
                IGGAgent.getInstance().onEvent("07050004");
            } else {
                IGGAgent.getInstance().onEvent("07050006");
            }
        } else if (SnsDetailActivity.getFragmentType(activity) == 1) {
            IGGAgent.getInstance().onEvent("07050006");
        }
        IGGAgent.getInstance().onEvent("07050002");
        // The reason code comes from the moment source, and the follow flag is read from the
        // activity's moment.
        String source = ReasonCodeMapper.toReasonCode(SnsDetailActivity.getFragmentType(activity));
        ClientCommentEvent.reportClientComment("create", "award",
                moment.getUnionId(), moment.getMomentId(), moment.getIGameId(), moment.getUserName(), source, moment.getPllTagId(), moment.getTagActivitIds(),SnsDetailActivity.getMoment(activity).getIAuthorFollowed());
        // The reward request is sent for the activity's moment, not the passed one.
        activity.getPresenter().rewardMoment(SnsDetailActivity.getMoment(activity));
    }

    @Override
    public void notifyMomentNew(Moment moment) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        // A login prompt stops the method first. Then a blacklisted state shows a toast, and
        // checkLogin(true) returning false also stops it.
        if (activity.getPresenter().isBlacklisted()) {
            ToastUtil.showResShort(R.string.blacklist_err_user);
            return;
        }
        if (!activity.checkLogin(true)) return;
        // An author follow flag of 1 opens a confirm dialog whose OK runs
        // MomentDeleteConfirmClick, with no cancel handler. Any other value follows the author at
        // once: setFollowing, then followUser with true.
        if (moment.getIAuthorFollowed() == 1L) {
            DialogFactory.createMessageResDialog(activity,
                    R.string.profile_follow_txt_unfollow, R.string.profile_follow_pop_unfollow,
                    R.string.btn_ok, R.string.btn_cancel,
                    new MomentDeleteConfirmClick(this, moment),
                    null).show();
        } else {
            activity.getPresenter().setFollowing(moment);
            activity.getPresenter().followUser(moment.getUserName(), moment.getMomentId(), true);
        }
    }

    @Override
    public void removeMoment(Moment moment) {
        // The delete is confirmed whatever the source. Only source 1 is tracked.
        activity.confirmDeleteMoment(moment);
        if (SnsDetailActivity.getFragmentType(activity) == 1) {
            IGGAgent.getInstance().onEvent("03010500");
        }
    }

    @Override
    public void clearMoments() {
        // The event is logged only when the moment is not yet collected. The presenter then gets
        // the current collect state and collect id to toggle.
        if (!SnsDetailActivity.isCollectMoment(activity)) {
            IGGAgent.getInstance().onEvent("04020534");
        }
        activity.getPresenter().toggleCollect(SnsDetailActivity.getMomentId(activity), SnsDetailActivity.isCollectMoment(activity), SnsDetailActivity.getCollectId(activity));
    }

    @Override
    public void notifyMomentInserted(Moment moment) {
        // Passes the moment to the presenter's saveMoment.
        activity.getPresenter().saveMoment(moment);
    }

    @Override
    public void notifyMomentRefreshed(Moment moment) {
        // Opens the activity detail with the moment's activity id, its union id as a long, and
        // false.
        UnionAcitiviesDetailActivity.start(activity, moment.getActivityId(), moment.getUnionIdByLong(), false);
    }

    @Override
    public void onMomentDeleted(final String momentId, long requestId) {
        // Passes the moment id and request id to the presenter's removeComment.
        activity.getPresenter().removeComment(momentId, requestId);
    }

    @Override
    public void onMomentSynced(String momentId, long requestId) {
        // Passes the moment id and request id to the presenter's markCommentRead.
        activity.getPresenter().markCommentRead(momentId, requestId);
    }
}
