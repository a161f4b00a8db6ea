/*
 * Opens the profile of the user behind a tapped row in the like list. With no moment id, or the id
 * "0", it opens the general profile screen. For source types other than 4 and 5, it looks up the
 * union for the moment id and opens a game-room or union member page for members, or the general
 * profile for non-members. Source types 4 and 5 with a real moment id open nothing.
 */
package app.moment.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentLikeActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import album.media.MomentTextUtils;
import app.chat.room.MomentUtils;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.sns.moment.SnsPresenter;

public class MomentLikeItemClickListener implements AdapterView.OnItemClickListener {

    private final MomentLikeActivity activity;

    public MomentLikeItemClickListener(MomentLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header row; entries are offset by one
        if (position == 0) return;
        // A null item ends the click with no navigation.
        MomentComment comment = (MomentComment) parent.getItemAtPosition(position - 1);
        if (comment == null) return;
        if (TextUtils.isEmpty(MomentLikeActivity.getMomentId(activity)) || "0".equals(MomentLikeActivity.getMomentId(activity))) {
            ProfileRouter.openProfileForResult(activity, comment.getUserName(),
                    125, "", -1);
        } else if (MomentLikeActivity.getSourceType(activity) != 4
                && MomentLikeActivity.getSourceType(activity) != 5) {
            UnionInfo unionInfo = MomentUtils.findUnion(MomentLikeActivity.getMomentId(activity));
            // With no union found, MomentTextUtils.exitUnavailableGroup runs with the presenter's
            // liked state and no profile opens. The cast requires the activity's presenter to be
            // an SnsPresenter.
            if (unionInfo == null) {
                MomentTextUtils.exitUnavailableGroup(activity, ((SnsPresenter) activity.getPresenter()).isLiked());
                return;
            }
            UserInfo userInfo = comment.getUserInfo(MomentLikeActivity.getAccountId(activity),
                    MomentLikeActivity.getMomentId(activity));
            // The last profile argument is 1 by default and -1 when the user info has a non-empty
            // small head image url.
            int flag = 1;
            if (userInfo != null
                    && !TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
                flag = -1;
            }
            // Members go to the detail screen that matches the union kind. The flag computed above
            // is used only for non-members.
            if (MomentUtils.isUnionMember(unionInfo, comment.getUserName())) {
                if (unionInfo.isGameRoom) {
                    GameRoomMemberDetailActivity.launchWithUserName(activity, comment.getUserName(),
                            unionInfo.getUnionId());
                } else {
                    UnionMemberDetailActivity.start(activity, comment.getUserName(),
                            unionInfo.getUnionId());
                }
            } else {
                ProfileRouter.openProfileForResult(activity, comment.getUserName(),
                        125, "", flag);
            }
        }
    }
}
