package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

/**
 * Besides the presenter contract it extends, implementers must provide the five operations below.
 */
public interface MomentCommentView extends ActivityPresenter {

    public interface MomentCommentListener {
        void onCommentDeleted(int i);

        /**
         * Delivers a loaded page together with whether more pages exist and whether a refresh is
         * in progress.
         */
        void onCommentsLoaded(boolean z, List<MomentCommentMine> list, boolean hasMore, boolean refreshing);

        void onCommentPage(int i, int i2, int i3, boolean z, boolean z2);

        void onMineLoaded(List<MomentCommentMine> list);
    }

    int countComments(String str, int i, long j, String str2, long j2);

    void deleteComment(int i, int i2, String str);

    void onCommentsEnabled(boolean flag);

    void replyComment(int i, String str, String str2, int i2);

    int sendComment(String str, String str2, int i);
}
