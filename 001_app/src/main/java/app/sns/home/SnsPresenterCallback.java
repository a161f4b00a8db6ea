/*
 * Receives feed view callbacks and passes each one on, mostly straight to a presenter call or a
 * fragment method. A few first show a login prompt through LoginTipsManager and stop there when it
 * takes over. Every path that opens a moment goes through fragment.onMomentClicked. Media taps
 * first report an analytics event, then open either the moment itself or a photo browser.
 */
package app.sns.home;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.pelvobex.appres.view.CommonFollowButton;

import app.analytics.event.IssueUserEvent;
import app.analytics.event.SnsUserEvent;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.login.tips.LoginTipsManager;
import app.moment.feed.MomentFeedView;
import app.moment.ui.ReasonCodeMapper;
import app.parse.util.ToastUtil;

import java.util.List;

public class SnsPresenterCallback implements MomentFeedView {

    public final SnsBaseFragment<?> fragment;

    public SnsPresenterCallback(SnsBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkAllowed(boolean showError) {
        // Allowed only when the fragment's login check passes; showError decides whether a failure
        // is shown to the user.
        return fragment.ensureLogin(showError);
    }

    @Override
    public void onErrorCode(int errCode) {
        // errCode is used as a list position and bounds-checked, e.g. 3 with 4 items is used,
        // while 4 is ignored.
        if (null != fragment.momentAdapter && errCode >= 0 && fragment.momentAdapter.getItemCount() > errCode) {
            Moment m = fragment.momentAdapter.getItem(errCode);
            // A moment behind a view price opens through the click path (the pay dialog). Others
            // play their video in the row.
            if (m.isCanViewFlag()) {
                fragment.onMomentClicked(m, false);
            } else {
                fragment.playMomentVideo(m, errCode);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        fragment.getPresenter().showErrorMessage(message);
    }

    @Override
    public void updateMoment(Moment moment) {
        // A true result means the login prompt took over, so no refresh is made.
        if (LoginTipsManager.getInstance().loginIfEnabled(SnsBaseFragment.getActivityContext(fragment))) {
            return;
        }
        fragment.getPresenter().refreshMoment(moment);
    }

    @Override
    public void removeMomentById(String momentId) {
        // The id is not passed on; the whole feed is requested again instead of one row being
        // removed.
        fragment.requestData();
    }

    @Override
    public void markReadById(String momentId) {
        fragment.getPresenter().onUserChanged(momentId);
    }

    @Override
    public boolean isSupportedType(int position) {
        // True only for the row whose video is playing now, so its info strip stays hidden.
        return position == fragment.playPosition
                && SnsBaseFragment.getVideoView(fragment) != null
                && SnsBaseFragment.getVideoView(fragment).isPlaying();
    }

    @Override
    public void showMediaList(Moment moment, List<MomentMedia> list, int index) {
        int momentType = moment.getType();
        // Types 101, 102 and 103 report through IssueUserEvent with the client id; every other
        // type reports through SnsUserEvent with union and moment ids. Both pass a reason code
        // mapped from the source type.
        if (momentType != 101
                && momentType != 102
                && momentType != 103) {
            SnsUserEvent.report("clickphoto", moment.getUnionId(),
                    moment.getMomentId(), 0L, moment.getIGameId(), moment.getUserName(),
                    ReasonCodeMapper.toReasonCode(fragment.getSourceType()));

        } else {
            IssueUserEvent.reportIssueUser("clickphoto", moment.getClientId(),
                    0L, ConvertUtil.toLong(moment.getIGameId()), moment.getUserName(),
                    ReasonCodeMapper.toReasonCode(fragment.getSourceType()));
        }
        // With no media, or when the tapped media has type 2, the moment opens through the click
        // path instead of the browser.
        if (list.isEmpty()) {
            fragment.onMomentClicked(moment, false);
        } else {
            // index must lie within list, as it is not checked here.
            MomentMedia currentMedia = list.get(index);
            if (currentMedia != null && currentMedia.getType() == 2) {
                fragment.onMomentClicked(moment, false);
            } else {
                // Only type 102 takes a source id, parsed from its client id. A positive id makes
                // the browser use sourceMoment's id, so sourceMoment must be set then; otherwise
                // the moment's own id and 0 are passed.
                long sourceMomentId = 0;
                if (moment.getType() == 102) {
                    sourceMomentId = ConvertUtil.toLong(moment.getClientId());
                }
                if (sourceMomentId > 0) {
                    fragment.openPhotoBrowser(
                            moment.sourceMoment.getMomentId(), sourceMomentId, moment.getUserName(), list, index,
                            MomentUtils.isMomentHidden(moment));
                } else {
                    fragment.openPhotoBrowser(
                            moment.getMomentId(), sourceMomentId, moment.getUserName(), list, index,
                            MomentUtils.isMomentHidden(moment));
                }
            }
        }
    }

    @Override
    public List<MomentMedia> convertPhotosToMedia(List<MomentPhoto> list, Moment moment) {
        return fragment.getPresenter().convertPhotosToMedia(list, moment);
    }

    @Override
    public void showMomentDetail(Moment moment) {
        fragment.getPresenter().cancelFavorite(moment);
    }

    @Override
    public boolean isDataBound() {
        return fragment.getPresenter().isLoadingData();
    }

    @Override
    public void onActionResult(int result, String id) {
        fragment.getPresenter().onTagSelected(result, id);
    }

    @Override
    public boolean isMomentVisible(Moment moment) {
        // Returns false when the login prompt takes over; otherwise the presenter's
        // onMomentDeleted gets the moment and true is returned.
        if (LoginTipsManager.getInstance().loginIfEnabled(SnsBaseFragment.getActivityContext(fragment))) {
            return false;
        }
        fragment.getPresenter().onMomentDeleted(moment);
        return true;
    }

    @Override
    public void onRefreshComplete() {
        // A finished refresh makes the fragment request its data again.
        fragment.requestData();
    }

    @Override
    public void removeMoment(Moment moment) {
        fragment.getPresenter().addFavorite(moment);
    }

    @Override
    public void highlightMoment(Moment moment) {
        // Opening a moment goes through the click path (pay dialog or detail screen).
        fragment.onMomentClicked(moment, false);
    }

    @Override
    public MomentComment findComment(String momentId, long commentId) {
        return fragment.getPresenter().findComment(momentId, commentId);
    }

    @Override
    public void showMomentMenu(Moment mo) {
        //更新最新的状态
        Moment moment = fragment.getPresenter().getMomentById(mo.getMomentId());
        // If the presenter no longer holds the moment, a toast is shown and the share screen stays
        // closed.
        if (null == moment) {
            ToastUtil.showResShort(R.string.wenet_forward_msg_defalut);
            return;
        }
        // The fresh copy from the presenter is shared, not the passed-in moment, together with the
        // fragment's source type.
        MomentShareActivity.startMomentShareFromSource(SnsBaseFragment.getHostActivity(fragment), moment,
                3,
                fragment.getSourceType(), 88);
    }

    @Override
    public void deleteComment(MomentComment comment) {
        fragment.getPresenter().showCommentReply(comment);
    }

    @Override
    public void updateMomentCount(Moment moment, int commentCount) {
        fragment.getPresenter().onMomentLiked(moment, commentCount);
    }

    @Override
    public void onShareResult(int shareType, String sourceId, String result) {
        fragment.getPresenter().onShareCompleted(shareType, sourceId, result);
    }

    @Override
    public void showRecommendGroup(RecommendGroupsItem group) {
        fragment.onRecommendGroupClick(group);
    }

    @Override
    public void shareMoment(Moment moment, Context context) {
        fragment.getPresenter().openMomentDetail(moment, context);
    }

    @Override
    public void onLikeChanged(boolean like, Moment moment, boolean isPushReceived) {
        // Only the moment and isPushReceived reach onMomentClicked; the like flag is not passed
        // on.
        fragment.onMomentClicked(moment, isPushReceived);
    }

    @Override
    public void onPushReceived(int msgType, String srcid, long momentID, String commentContent, String content, int newPushFlag) {
        fragment.getPresenter().onPush(msgType, srcid, momentID, commentContent,
                content, newPushFlag);
    }

    @Override
    public boolean isUnionMember(UnionInfo unionInfo, String userName) {
        return fragment.getPresenter().isUnionMember(unionInfo, userName);
    }

    @Override
    public void showCommentDialog(final Moment moment, String commentId, boolean input) {
        // Stops when the login prompt takes over; otherwise the presenter gets the moment, comment
        // id and input flag.
        if (LoginTipsManager.getInstance().loginIfEnabled(SnsBaseFragment.getActivityContext(fragment))) {
            return;
        }
        fragment.getPresenter().onCommentPosted(moment, commentId, input);
    }

    @Override
    public void bindFollowButton(Moment moment, CommonFollowButton wgFollowButton, int followState, boolean showFollow, boolean isVideo) {
        fragment.onFollowStateChanged(moment, wgFollowButton,
                followState, showFollow, isVideo);
    }

    @Override
    public void updateMomentState(Moment moment, int state) {
        fragment.getPresenter().onMomentRead(moment, state);
    }

    @Override
    public void onMomentClick(boolean showInput, Moment moment, boolean isPushReceived) {
        // Same path as onLikeChanged: showInput is not passed on, only the moment and the push
        // flag.
        fragment.onMomentClicked(moment, isPushReceived);
    }
}
