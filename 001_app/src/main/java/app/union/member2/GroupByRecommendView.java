/*
 * Adds no methods to ActivityDelegate; its nested callback takes recommended groups with start and
 * offset values, failure codes for recommending and for loading, a group update for one user and
 * room, and join results.
 */
package app.union.member2;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface GroupByRecommendView extends ActivityDelegate {

    interface GroupByRecommendCallback {
        void onRecommendLoaded(List<GroupByRecommendBean> groups, int start, int offset);

        void onRecommendFailed(int code);

        void onRecommendUpdated(String userName, String roomId);

        void onJoinResult(int code, VerifyChatRoomMemberResponse response);

        void onLoadFailed(int code);
    }
}
