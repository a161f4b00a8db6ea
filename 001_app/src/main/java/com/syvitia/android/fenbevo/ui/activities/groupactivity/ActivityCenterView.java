package com.syvitia.android.fenbevo.ui.activities.groupactivity;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;

import java.util.List;

/**
 * @ClassName: com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityCenterView
 * @Description: 活动 presenter
 */
public interface ActivityCenterView extends ActivityPresenter {

    /**
     * Callback for paged activity center loads. reset echoes the caller's request, so the receiver
     * can replace its list on true and append the page on false.
     */
    interface ActivityCenterListener {

        /**
         * 活动中心Item 数据加载结束
         * @param reset 是否刷新
         * @param hasNext true:还有下一页
         * @param list 数据列表
         */
        void onActivityCenterLoaded(boolean reset, boolean hasNext, List<ActivityCenterInfo> list);

    }

}
