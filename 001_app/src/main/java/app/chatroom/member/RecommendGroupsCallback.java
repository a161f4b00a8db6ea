/*
 * Builds the rows of the recommended-groups list from one QueryRecommendGroupsResponse for
 * RecommendGroupPresenter's view. Focus groups come first, then the other groups, each as
 * GroupByRecommendBean rows carrying their section, first and last flags, and the group item. The
 * constructor's type and listMode decide how many rows each section shows and whether its first
 * row offers more. Each row is marked addable when the group has no locally stored UnionInfo. Both
 * sections' next-skip values go to the view, so it can page each section separately.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.fenbevo.model.GroupByRecommendType;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.im.core.response.QueryRecommendGroupsResponse;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.union.member2.GroupByRecommendView;

import java.util.ArrayList;
import java.util.List;

public class RecommendGroupsCallback extends CacheHolder<QueryRecommendGroupsResponse> {

    private final RecommendGroupPresenter presenter;
    private final int type;
    private final int listMode;

    public RecommendGroupsCallback(RecommendGroupPresenter presenter, RefTracker router, int type, int listMode) {
        super(router);
        this.presenter = presenter;
        this.type = type;
        this.listMode = listMode;
    }

    @Override
    public void onEvent2(int status, QueryRecommendGroupsResponse response) {
        GroupByRecommendView.GroupByRecommendCallback callback =
                presenter.view;
        // Without an attached view the response is dropped, on success and failure alike.
        if (callback == null) {
            return;
        }
        if (status == 0) {
            List<GroupByRecommendBean> beanList = new ArrayList<>();
            //重点聚焦的
            int lastIndex = response.ptFocusGroupList.length;
            // In the overview case (type 0 and listMode 4), a section of four or more groups is
            // cut to three rows. For example, six focus groups give three beans, and the first has
            // showMore set.
            if (type == 0 && listMode == 4 && lastIndex >= 4) {
                lastIndex = 3;
            }
            for (int i = 0; i < lastIndex; i++) {
                GroupByRecommendBean bean = new GroupByRecommendBean();
                RecommendGroupsItem recommendGroupsItem = response.ptFocusGroupList[i];
                bean.setType(GroupByRecommendType.FOCUS);
                if (i == 0) {
                    bean.setFirstIndex(true);
                    // showMore looks only at type 0 and the full array length, so it is set even
                    // when listMode is not 4 and every group is listed.
                    if (type == 0 && response.ptFocusGroupList.length >= 4) {
                        bean.setShowMore(true);
                    }
                }
                // A group that is already saved in the union module gets no add flag;
                // JoinRecommendGroupCallback saves one, for example, after a successful join.
                if (CoreProvider.getInstance().getUnionModule().getUnionInfo(recommendGroupsItem.iGroupId) == null) {
                    bean.setAdd(true);
                }
                if (i == lastIndex - 1) {
                    bean.setLastIndex(true);
                }
                bean.setRecommendGroupsItem(recommendGroupsItem);
                beanList.add(bean);
            }
            //热门的
            lastIndex = response.ptOtherGroupList.length;
            // The same trimming applies independently to the other list; for example, two focus
            // groups and five others give two rows plus three.
            if (type == 0 && listMode == 4 && lastIndex >= 4) {
                lastIndex = 3;
            }
            for (int i = 0; i < lastIndex; i++) {
                GroupByRecommendBean bean = new GroupByRecommendBean();
                RecommendGroupsItem recommendGroupsItem = response.ptOtherGroupList[i];
                bean.setType(GroupByRecommendType.OTHER);
                if (i == 0) {
                    bean.setFirstIndex(true);
                    if (type == 0 && response.ptOtherGroupList.length >= 4) {
                        bean.setShowMore(true);
                    }
                }
                if (i == lastIndex - 1) {
                    bean.setLastIndex(true);
                }
                if (CoreProvider.getInstance().getUnionModule().getUnionInfo(recommendGroupsItem.iGroupId) == null) {
                    bean.setAdd(true);
                }
                bean.setRecommendGroupsItem(recommendGroupsItem);
                beanList.add(bean);
            }
            // The view receives the combined list once, after both sections are built.
            presenter.view.onRecommendLoaded(beanList, response.iFocusGroupNextSkip, response.iOtherGroupNextSkip);
        } else {
            callback.onRecommendFailed(status);
        }
    }
}
