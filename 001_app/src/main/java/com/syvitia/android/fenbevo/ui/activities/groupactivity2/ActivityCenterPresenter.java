/*
 * Pages through the activity center list. The offset for the next page comes from the server's
 * iNextSkip, and each page is handed to the listener together with the reset flag and whether
 * another page follows.
 */
package com.syvitia.android.fenbevo.ui.activities.groupactivity2;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityCenterView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.activities.model.ActivityCenterInfoBean;

/**
 * @ClassName: com.syvitia.android.fenbevo.ui.activities.groupactivity2.ActivityCenterPresenter
 * @Description: 活动中心
 */
public final class ActivityCenterPresenter extends PresenterDelegate implements ActivityCenterView {

    private Context mContext;
    ActivityCenterListener listener;
    /** 分页偏移，刷新时重置为0 */
    private int skipCount = 0;

    public ActivityCenterPresenter(Context mContext, ActivityCenterListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * With reset true, the offset goes back to 0 before the request, so the listener can replace
     * its list instead of appending to it.
     */
    public void loadActivities(final boolean reset) {
        if(reset){
            skipCount = 0;
        }
        ActivityModule module = CoreModuleHolder.getInstance().getActivityModule();
        module.loadActivityCenter(1, skipCount, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object result) {
                ActivityCenterInfoBean data = (ActivityCenterInfoBean) result;
                // A null result ends the call silently, and the listener is never told.
                if(data == null){
                    return;
                }
                // A failed load leaves the offset as it was, so the next page is asked for again.
                if (code == 0) {
                    skipCount = (int) data.iNextSkip;
                }
                if(listener != null){
                    // Because this runs for any non-null result, the listener is called even on
                    // failure. Example: iNextSkip 20 gives hasNext true and the next call skips
                    // 20, while 0 gives hasNext false.
                    listener.onActivityCenterLoaded(reset, data.iNextSkip > 0, data.activityCenterInfos);
                }
            }
        });
    }

}
