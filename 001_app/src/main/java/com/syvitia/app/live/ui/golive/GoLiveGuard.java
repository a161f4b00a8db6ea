/*
 * Reports whether going live may proceed: true when the live presenter is active or a
 * GoLiveStartActivity is already on the activity stack.
 */
package com.syvitia.app.live.ui.golive;

import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;

public final class GoLiveGuard {

    public static boolean checkGoLiveAllowed() {
        return GoLivePresenter.isActive() || ActivityStack.getInstance().hasActivityOf(GoLiveStartActivity.class);
    }
}
