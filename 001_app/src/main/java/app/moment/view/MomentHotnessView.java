/*
 * Hotness contract extending ActivityDelegate rather than MomentView; HotnessCallback has a single
 * abstract method, so a lambda can implement it.
 */
package app.moment.view;

import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

import app.lifecycle.delegate.ActivityDelegate;

public interface MomentHotnessView extends ActivityDelegate {
    void onHotnessUpdated(long mHotnessBean, String momentUiType);

    interface HotnessCallback {
        void onHotnessBeanLoaded(GameTagHotnessMomentBean bean);
    }
}
