/*
 * Requests a union's sign-in records and sign-in score ranking, and turns score entries into
 * display items that carry member names and avatars. onUnionSignUpdated sends one sync request
 * with the current paging offsets. The SignInRecordCallback it creates writes the new offsets and
 * lists back into this presenter's public fields, then reports to the view. The two build methods
 * do the same conversion, one looking members up among union members and the other among game-room
 * members.
 */
package app.gameroom.profile.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;
import com.syvitia.android.im.core.model.SignScore;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.gameroom.profile.view.UnionSignView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;

public class SignInPresenter extends ActivityDelegateImpl implements UnionSignView {
    public UnionSignListener view;
    /**
     * Paging offsets sent with the next sync. The callback only moves them forward, and
     * onUnionSignUpdated resets one to 0 when its list is not being requested.
     */
    public int recordSkip = 0;
    public int scoreSkip = 0;

    public ArrayList<UnionSignInfo> signInList;
    public ArrayList<UnionScoreInfo> scoreList;

    public SignInPresenter(UnionSignListener view) {
        this.view = view;
    }

    public UnionSignListener getView() {
        return view;
    }

    public ArrayList<UnionSignInfo> getSignInList() {
        return signInList;
    }

    public void setSignInList(ArrayList<UnionSignInfo> signInList) {
        this.signInList = signInList;
    }

    public ArrayList<UnionScoreInfo> getScoreList() {
        return scoreList;
    }

    public void setScoreList(ArrayList<UnionScoreInfo> scoreList) {
        this.scoreList = scoreList;
    }

    public int getScoreSkip() {
        return scoreSkip;
    }

    public void setScoreSkip(int scoreSkip) {
        this.scoreSkip = scoreSkip;
    }

    public int getRecordSkip() {
        return recordSkip;
    }

    public void setRecordSkip(int recordSkip) {
        this.recordSkip = recordSkip;
    }

    @Override
    public void onUnionSignUpdated(long unionId, String userName, long requestType, long signType, boolean reload, boolean requestRecordList, boolean requestScoreList, boolean online) {
        // Ids of zero or below send no request, so the view gets no callback at all.
        if (unionId <= 0) return;
        // A list that is not being paged further starts from the beginning: with requestRecordList
        // false and recordSkip 20, the request is sent with offset 0.
        if (!requestRecordList)
            recordSkip = 0;
        if (!requestScoreList)
            scoreSkip = 0;

        // The callback keeps signType, the online flag and unionId, because it needs them later to
        // pick which offsets to advance and which member source to use.
        CoreProvider.getInstance().getUnionModule().syncSignInRecord(
                unionId, userName, requestType, signType,
                recordSkip, scoreSkip, new SignInRecordCallback(this, getRefTracker(), signType, online, unionId));
    }

    /**
     * Returns null for unionId 0 or a null or empty array. Any score whose user is not in the
     * union member cache is dropped, so the list can be shorter than the array, or even empty.
     */
    public ArrayList<UnionScoreInfo> buildScoreListFromMembers(long unionId, SignScore[] scores) {
        if (unionId == 0) return null;

        if (scores == null || scores.length <= 0) return null;

        int count = scores.length;
        ArrayList<UnionScoreInfo> dataList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            SignScore scoreInfo = scores[i];
            final UnionMemberInfo memberDetail = CoreHolder.getOrCreate().getUnionModule().getUnionMember(unionId, scoreInfo.pcUserName);
            if (memberDetail != null) {
                // An empty or null display name falls back to the member's nickname.
                String name = !TextUtils.isEmpty(memberDetail.getTDisplayName()) ? memberDetail.getTDisplayName() : memberDetail.getNickName();
                String pcHeadImgUrl = memberDetail.getUserInfo().getPcSmallHeadImgUrl();
                String groupHeadImgUrl = memberDetail.getPcGroupSmallHeadImgUrl();
                UnionScoreInfo item = new UnionScoreInfo(scoreInfo, name, pcHeadImgUrl, groupHeadImgUrl);
                dataList.add(item);
            }
        }

        return dataList;
    }

    /**
     * Follows the same rules as buildScoreListFromMembers, but looks members up in the game-room
     * cache. It takes the nickname from getTNickName and the head URL directly from the member.
     */
    public ArrayList<UnionScoreInfo> buildScoreListFromRoomMembers(long unionId, SignScore[] scores) {
        if (unionId == 0) return null;

        if (scores == null || scores.length <= 0) return null;

        int count = scores.length;
        ArrayList<UnionScoreInfo> dataList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            SignScore scoreInfo = scores[i];
            final GameRoomMemberInfo memberDetail = CoreHolder.getOrCreate().getGameRoomModule().getGameRoomMember(unionId, scoreInfo.pcUserName);
            if (memberDetail != null) {
                String name = !TextUtils.isEmpty(memberDetail.getTDisplayName()) ? memberDetail.getTDisplayName() : memberDetail.getTNickName();
                String pcHeadImgUrl = memberDetail.getPcSmallHeadImgUrl();
                String groupHeadImgUrl = memberDetail.getPcGroupSmallHeadImgUrl();
                UnionScoreInfo item = new UnionScoreInfo(scoreInfo, name, pcHeadImgUrl, groupHeadImgUrl);
                dataList.add(item);
            }
        }

        return dataList;
    }
}
