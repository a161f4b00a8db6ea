/*
 * Click handler for a searched user row that keeps its holder and user and, on click, opens the
 * SdkManager dialog for that user's name; the row's context must be an Activity, or the cast
 * throws.
 */
package com.syvitia.app.live.ui.search.adapter2;

import android.app.Activity;
import android.view.View;

import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.im.core.module.live.model.LiveUserBean;

public final class LiveUserHolder$1 implements View.OnClickListener {
    final LiveUserHolder this$0;
    final LiveUserBean val$user;

    public LiveUserHolder$1(LiveUserHolder liveUserHolder, LiveUserBean liveUserBean) {
        this$0 = liveUserHolder;
        val$user = liveUserBean;
    }

    @Override
    public void onClick(View view) {
        SdkManager.showDialog((Activity) this$0.itemView.getContext(), val$user.getUsename());
    }
}
