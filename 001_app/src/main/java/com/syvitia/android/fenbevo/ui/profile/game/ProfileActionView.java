/*
 * Declares the profile action callbacks that ProfileGameView.ProfileGameCallback and
 * ProfileUserView.ProfileUserCallback both extend: results for records, follows and reports, a
 * loaded video history page, loaded information, changes to user id, avatar and photo, counts and
 * errors.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.InformationObject;

import java.util.List;

public interface ProfileActionView {
    void refreshHistory();

    void onRecordResult(int errorCode,int recordOptionId,String desc,String reportUserId);

    /**
     * Carries a history page together with its end time, next offset, like count and like flag.
     */
    void onHistoryLoaded(long endTime,long nextOffset,List<HistoryVideoItem> list,long videoLikeCount,boolean videoLike);

    void onInfoLoaded(InformationObject info, long groupId);

    void onUserIdUpdated(String userId, String oldId);

    void setFollowStatus(boolean follow);

    void onFollowResult(int errorCode, String userId, String userName);

    void onReportResult(String reportType, int errorCode, String reportUserId, String userName);

    void onAvatarChanged(String pic);

    void onError(int errorCode);

    void onTimeUpdated(long blockTime,long followCount,long fansCount);

    void onPhotoUpdated(String userName, String bgPath, String thumbPath);
}
