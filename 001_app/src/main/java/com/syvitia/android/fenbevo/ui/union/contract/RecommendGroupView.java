/*
 * Contract for a recommended-group list that adds no presenter operations, only callbacks for join
 * verification, alias changes, join and leave results, and pages of GroupByRecommendBean entries
 * with a page number and state code.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface RecommendGroupView extends ActivityPresenter {
    public interface RecommendGroupCallback {
        /**
         * 请求加入群验证
         */
        void onVerifyResult(int errCode, VerifyChatRoomMemberResponse response);
        /**
         * 修改房间显示名称
         */
        void onAliasUpdated(String roomKey, String displayName);

        void onRecommendLoaded(List<GroupByRecommendBean> groups, int page, int stateCode);

        void onJoinResult(int errCode);

        void onLeaveResult(int errCode);
    }
}
