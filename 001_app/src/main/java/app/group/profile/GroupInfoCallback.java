/*
 * Receives the asynchronous group profile response requested by GroupAvatarPresenter.enterGroup
 * and turns it into one onGroupInfo or onFail call on the presenter's current view. The group id,
 * name and code given at construction are passed back unchanged. The topic, member count and
 * avatar list come from the response.
 */
package app.group.profile;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.response.GetGroupProfileResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GroupInfoCallback extends CacheHolder<GetGroupProfileResponse> {
    private final GroupAvatarPresenter presenter;
    private final long groupId;
    private final String groupName;
    private final long groupCode;

    public GroupInfoCallback(final GroupAvatarPresenter presenter, final RefTracker refTracker, long groupId, String groupName, long groupCode) {
        super(refTracker);
        this.presenter = presenter;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupCode = groupCode;
    }

    @Override
    public void onEvent2(int errorCode, GetGroupProfileResponse getGroupProfileResponse) {
        // With no view attached the response is discarded and nothing else happens.
        if (GroupAvatarPresenter.getView(presenter) != null) {
            // Zero is success; any other code goes to onFail without reading the response.
            if (errorCode == 0) {
                // Joins the small avatar URLs of at most the first 20 members with commas
                StringBuilder memberIds = new StringBuilder();
                int limit = 20;
                for (MemberResp memberResp : getGroupProfileResponse.ptMemberList) {
                    // limit equals 20 only before the first decrement, so only the first URL is
                    // written without a leading comma. For members a, b, c this gives "a,b,c"; an
                    // empty list gives "".
                    if (limit == 20) {
                        memberIds.append(memberResp.tSmallHeadImgUrl);
                    } else if (limit > 0) {
                        memberIds.append(",");
                        memberIds.append(memberResp.tSmallHeadImgUrl);
                    } else {
                        // After 20 URLs limit stays at 0, so the remaining members are skipped
                        // without changing limit further.
                        continue;
                    }
                    --limit;
                }
                // The group's pcTopic is what the view receives as the group intro.
                GroupAvatarPresenter.getView(presenter).onGroupInfo(groupId, groupName, groupCode,
                        getGroupProfileResponse.tGroupInfo.pcTopic,
                        getGroupProfileResponse.iMemberCount,
                        memberIds.toString());
            } else {
                GroupAvatarPresenter.getView(presenter).onFail(errorCode);
            }
        }
    }
}
