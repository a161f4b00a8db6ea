package com.syvitia.android.fenbevo.ui.activities.groupactivity;

import com.syvitia.android.im.core.model.GroupActivityStatInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

/**
 * @ClassName: com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityStatView
 * @Description: 活动统计 presenter
 */
public interface ActivityStatView extends ActivityPresenter {

    /**
     * Reports the outcome of loadStat. code is the return code and should be checked before data
     * is used.
     */
    interface ActivityStatListener {

        /**
         * 统计数据加载结束
         * @param code 返回code
         * @param data 统计数据
         */
        void onStatLoaded(int code, GroupActivityStatInfo data);

    }

    /**
     * 是否活动组
     * @param chatRoomId 活动组ID
     * @return true 为活动组
     */
    boolean isActivityRoom(long chatRoomId);

    /**
     * 加载统计数据
     * @param iBeginTime 统计开始时间
     * @param iEndTime 统计结束时间
     * @param iChatRoomId 活动组ID
     */
    void loadStat(long iBeginTime, long iEndTime, long iChatRoomId);

    /**
     * 获取公会名称
     * @return 公会名称
     */
    String getUnionName();

    /**
     * 获取活动统计信息
     * @return 活动统计信息
     */
    GroupActivityStatInfo getStatInfo();
}
