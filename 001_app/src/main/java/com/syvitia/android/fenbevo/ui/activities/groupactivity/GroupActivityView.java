package com.syvitia.android.fenbevo.ui.activities.groupactivity;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;

import java.util.List;

/**
 * @ClassName: com.syvitia.android.fenbevo.ui.activities.groupactivity.GroupActivityView
 * @Description: 活动模板选择，活动编辑 presenter
 */
public interface GroupActivityView extends ActivityPresenter {

    /**
     * 加载本地模板
     */
    void loadTemplates();

    /**
     * 是否绑定
     * @return 是否绑定
     */
    boolean isRoomBound();

    /**
     * 是否发朋友圈
     * @return true 可发
     */
    boolean isSendMoment();

    /**
     * 是否管理员
     */
    boolean isAdmin();

    /**
     * 更新活动信息
     * @param templates 活动信息
     * @param remindTime 提醒时间
     * @param extFlag 是否活动扩展
     * @param extContent 活动扩展内容
     */
    void updateActivity(ActivitiesTemplate templates, int remindTime, boolean extFlag, String extContent);

    /**
     * 发布活动
     * @param topic 主题
     * @param introduce 内容介绍
     * @param beginTime 活动开始时间
     * @param remindTime 提醒时间
     * @param sendMoment 是否发朋友圈
     * @param applyLimit 申请人数限制
     * @param extFlag 是否活动扩展
     * @param extContent 活动扩展内容
     */
    void createActivity(String topic, String introduce, long beginTime, long remindTime, boolean sendMoment, int applyLimit, boolean extFlag, String extContent);

    /**
     * 删除模板
     * @param templates 模板
     */
    void deleteTemplate(ActivitiesTemplate templates);

    /**
     * 设置聊天室 ID
     */
    void setRoomId(long roomId);

    /**
     * 保存模板
     * @param templates 活动信息
     */
    void saveTemplate(ActivitiesTemplate templates);

    /**
     * 设置活动ID
     * @param activityId 活动ID
     */
    void setActivityName(String activityId);

    /**
     * 获取聊天室 ID
     * @return 聊天室 ID
     */
    long getRoomId();

    /**
     * Callbacks from the template and edit presenter. onActivityPosted reports both a new activity
     * and an update. Code 0 is the success value the presenter checks before posting a moment.
     * activityId is the created id, or the id set through setActivityName, and is null after an
     * update that returned no response object.
     */
    interface GroupActivityTemplateListener {

        /**
         * 显示模板列表
         * @param templates 模板列表
         */
        void showTemplates(List<ActivitiesTemplate> templates);

        /**
         * 发布活动
         * @param code 返回code
         */
        void onActivityPosted(int code, String activityId);

    }

}
