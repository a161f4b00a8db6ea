/*
 * Turns the reply to a community admin-application query into a list and hands it, with the next
 * skip and total count, to the detail presenter's listener. A non-zero error code goes to that
 * listener's onDetailError instead.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.CommunityAdminApply;
import com.syvitia.android.im.core.response.GetCommunityAdminApplyResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取社区管理申请
 */
public class CommunityAdminApplyCallback extends CacheHolder<GetCommunityAdminApplyResponse> {

    public final GameCommunityDetailPresenter owner;

    public CommunityAdminApplyCallback(GameCommunityDetailPresenter presenter, RefTracker holder) {
        super(holder);
        this.owner = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetCommunityAdminApplyResponse resp) {
        if (errCode == 0) {
            // 取申请结果
            if (owner.presenter != null && resp != null) {
                List<CommunityAdminApply> adminList = new ArrayList<>();
                // A null or empty array keeps the fresh empty list, so onAdminApplies never
                // receives null; Arrays.asList wraps the array as a fixed-size list.
                if (resp.ptList != null && resp.ptList.length > 0)
                    adminList = Arrays.asList(resp.ptList);
                owner.presenter.onAdminApplies(adminList, resp.iNextSkip, resp.iCount);
            }
        }
        else {
            // 请求失败
            if (owner.presenter != null)
                owner.presenter.onDetailError(errCode);
        }
    }
}
