package com.syvitia.android.fenbevo.ui.activities.groupactivity;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

/**
 * @ClassName: com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityListView
 * @Description: 活动列表 presenter
 */
public interface ActivityListView extends ActivityPresenter {

    /**
     * 是否绑定
     * @return 是否绑定
     */
    boolean isRoomBound();

    /**
     * 是否管理员
     */
    boolean isAdmin();

    /**
     * 刷新活动列表
     */
    void refreshList();

    /**
     * 过滤列表
     * @param filterKey 过滤类型
     * @param list 互动列表
     * @return 过滤后活动列表
     */
    List<ActivitiesListBean> filterActivities(String filterKey, List<ActivitiesListBean> list);

    /**
     * 设置聊天室 ID
     */
    void setRoomId(long roomId);

    /**
     * 排序列表
     * @param sortKey 排序字段
     * @param list 互动列表
     * @return 排序后列表
     */
    List<ActivitiesListBean> sortActivities(String sortKey, List<ActivitiesListBean> list);

    /**
     * Takes the same sort key and list arguments as sortActivities.
     */
    List<ActivitiesListBean> mergeActivities(String sortKey, List<ActivitiesListBean> list);

    List<ActivitiesListBean> loadActivities(String sortKey, List<ActivitiesListBean> list);

    /**
     * 设置搜索关键字
     * @param searchKey 搜索关键字
     */
    void setSearchKey(String searchKey);

    /**
     * 设置过滤关键字
     * @param filterKey 过滤关键字
     */
    void setFilterKey(String filterKey);

    /**
     * 设置排序关键字
     * @param sortKey 排序关键字
     */
    void setSortKey(String sortKey);

    /**
     * 获取聊天室 ID
     * @return 聊天室 ID
     */
    long getRoomId();


    /**
     * showActivities replaces what is displayed and appendActivities adds to it. onActivityChanged
     * carries two separate flags: updated for whether the change succeeded, refresh for whether
     * the list must be reloaded. Load failures and failures of actions on list items come through
     * different callbacks, so each can be handled on its own.
     */
    interface ActivityListListener {

        /**
         * 显示活动列表
         * @param list 活动列表
         */
        void showActivities(List<ActivitiesListBean> list);

        /**
         * 添加活动列表
         * @param list 活动列表
         */
        void appendActivities(List<ActivitiesListBean> list);

        /**
         * 通知是否发朋友圈
         * @param enabled 是否发朋友圈
         */
        void onSendMomentChanged(boolean enabled);

        /**
         * 活动状态有更新
         * @param activityId 活动ID
         * @param updated 更新是否成功
         * @param refresh 是否刷新列表
         */
        void onActivityChanged(String activityId, boolean updated, boolean refresh);

        /**
         * 加载列表失败
         * @param code 失败code
         */
        void onListLoadFailed(int code);

        /**
         * 列表操作失败
         * @param code 失败code
         */
        void onListActionFailed(int code);
    }

}
