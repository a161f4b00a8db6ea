/*
 * Handles the community admin-list reply. On success it converts the returned admin records into
 * AdminItem rows through the community core and passes them, with the next skip and total count,
 * to the admin presenter's listener. On failure it reports the error code to that listener's
 * onMemberError.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.im.core.response.CommunityAdminGetResponse;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.game.community.AdminItem;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取社区管理成员列表
 */
public class CommunityAdminListCallback extends CacheHolder<CommunityAdminGetResponse> {

    public final CommunityAdminPresenter owner;

    public CommunityAdminListCallback(CommunityAdminPresenter presenter, RefTracker holder) {
        super(holder);
        this.owner = presenter;
    }

    @Override
    public void onEvent2(int errCode, CommunityAdminGetResponse resp) {
        if (errCode == 0) {
            // 获取到管理成员列表
            if (owner.presenter != null) {
                List<AdminItem> groupMember = new ArrayList<>();
                // An absent or empty array skips the conversion, and the listener gets the empty
                // list instead of null.
                if (resp.ptList != null && resp.ptList.length > 0) {
                    // 列表有数据需要转换类型
                    List<CommunityAdminInfo> mAdmin = Arrays.asList(resp.ptList);
                    groupMember = CoreProvider.getInstance().getCommunityCore().toAdminItems(mAdmin);
                }
                owner.presenter.onMemberListLoaded(groupMember, resp.iNextSkip, resp.iCount);
            }
        } else {
            // 获取失败
            if (owner.presenter != null)
                owner.presenter.onMemberError(errCode);
        }
    }
}
