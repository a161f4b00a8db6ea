/*
 * Opens the person behind a tapped row of the likes list. Inside a union, meaning unionId is
 * neither empty nor "0", it does nothing for fragmentType 4 or 5 and shows a group error when the
 * union is not found. For members it opens the game-room or union member screen, and for everyone
 * else the profile. Outside a union it always opens the profile.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.util.MomentUtils;

final class MomentLikeActivity$1 implements AdapterView.OnItemClickListener {
    final MomentLikeActivity activity;

    MomentLikeActivity$1(MomentLikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	MomentComment comment = (MomentComment)parent.getItemAtPosition(position);
        // getItemAtPosition may return null, and such taps are ignored.
        if (comment == null) {
            return;
        }
        if (!TextUtils.isEmpty(activity.unionId)
                && !"0".equals(activity.unionId)) {
            if (activity.fragmentType == 4 || activity.fragmentType == 5) {
                return;
            }
            UnionInfo unionInfo = MomentUtils.getUnionById(activity.unionId);
            if (unionInfo == null) {
                SpanUtils.showGroupError(activity, ((MomentCommentPresenter)activity.getPresenter()).model.noMoreData);
                return;
            }
            boolean isNotAvatar = false;
            UserInfo userInfo = comment.getUserInfo(
                    activity.accountInfo, activity.unionId);
            // A missing user record counts the same as a missing small head image URL.
            if (userInfo == null || TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
                isNotAvatar = true;
            }
            if (MomentUtils.isUnionMember(unionInfo,
                    comment.getUserName())) {
                // Is a union member.
                if (unionInfo.isGameRoom) {
                    // Game rooms open their own member screen, keyed by user name and union id.
                    GameRoomMemberDetailActivity.launchWithUserName(activity, comment.getUserName(),
                            unionInfo.getUnionId());
                } else {
                    UnionMemberDetailActivity.start(activity,
                            comment.getUserName(),
                            unionInfo.getUnionId().longValue());
                }
            } else {
                // Is not a union member.
                ProfileRouter.openProfileForResult(activity,
                        comment.getUserName(),
                        125,
                        "", isNotAvatar?1:-1);
            }
        } else {
            // Outside a union no avatar check is made, so -1 is always passed.
            ProfileRouter.openProfileForResult(activity,
                    comment.getUserName(),
                    125,
                    "", -1);
        }
    }
}
