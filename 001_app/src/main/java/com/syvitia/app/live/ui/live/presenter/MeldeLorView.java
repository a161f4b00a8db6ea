package com.syvitia.app.live.ui.live.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.MeldeLorDetail;
import com.syvitia.livecore.model.MeldeLorMember;

import java.util.List;

/**
 * Gift bag screen contract. onMeldeLorCount reports a count; detail and members arrive through
 * MeldeLorCallback.
 */
public interface MeldeLorView extends ActivityPresenter {

    void onMeldeLorCount(final int count);

    public interface MeldeLorCallback {

        void onMeldeLorDetail(final MeldeLorDetail meldeLorDetail);

        void onMeldeLorMembers(final List<MeldeLorMember> list);
    }
}
