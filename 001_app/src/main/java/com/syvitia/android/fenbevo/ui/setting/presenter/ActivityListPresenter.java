/*
 * Holds the state of a group-activity list screen: the listener that receives loaded activities or
 * errors, the current activity id, and an open flag. ActivityListLoadCallback writes the current
 * activity id on each successful load. When the activity is ready, the presenter registers with
 * the moment module so that isOpen follows the background value of each SNS status notification.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;
import com.syvitia.im.core.util.MomentUtils;

import java.util.List;

/**
 * 群活动列表
 *
 */
public final class ActivityListPresenter extends BaseSettingPresenter {

    ActivityListCallback listener;
    /**
     * Stays the string "0" until a successful load replaces it.
     */
    public String currentActivityId = "0";
    public boolean isOpen = false;

    public ActivityListPresenter(ActivityListCallback callback) {
        listener = callback;
    }

    /**
     * True when MomentUtils finds a union entry for the id, looked up by its decimal string.
     */
    public static boolean hasUserInfo(long userId) {
        return MomentUtils.getUnionById(String.valueOf(userId))  != null;
    }

    @Override
    public void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getMomentModule(), new MomentCallbackAdapter() {
            @Override
            public void onSnsStatusLoaded(String session, boolean noGroups, boolean background) {
                isOpen = background;
            }
        }, 0);
    }

    public interface ActivityListCallback {

        /**
         * 返回活动列表
         */
        void onActivitiesLoaded(List<MyActivitiesInfo> list);

        /**
         * 返回错误
         */
        void onActivitiesError(int iErrCode);
    }
}
