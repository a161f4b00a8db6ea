package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.NoticeTemp;

import java.util.List;

/**
 * Getters return data directly; the void actions return nothing, so any outcome must come through
 * NoticeCallback.
 */
public interface NoticeView extends ActivityPresenter {

    List<NoticeTemp> getNotices();

    void deleteNotice(Long id);

    void markNoticeRead(long roomId);

    boolean checkNoticeExists(String str, long roomId);

    String getNoticeContent(long id);

    interface NoticeCallback {
        void onNoticeDeleted();

        void onNoticeUpdated(String str);

        void onNoticesCleared();
    }
}
