/*
 * Contract for posting a room notice: the presenter manages stored NoticeTemp entries, loads a
 * room's notice title and posts content, reporting success, failure or the loaded notice.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.NoticeTemp;

import java.util.List;

public interface NoticeView extends ActivityPresenter {

    List<NoticeTemp> getNoticeTemps();

    void deleteNoticeTemp(Long id);

    void loadNoticeTitle(long roomId);

    boolean postNotice(String content, long roomId);

    String getNoticeTitle(long id);

    interface NoticeCallback {
        void onPostNoticeSuccess();

        void onNoticeLoaded(String notice);

        void onPostNoticeFailed();
    }
}
