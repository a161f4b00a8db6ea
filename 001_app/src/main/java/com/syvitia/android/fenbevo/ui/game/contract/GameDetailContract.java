/*
 * Declares what a game detail presenter offers on top of ActivityPresenter. The load and action
 * methods start asynchronous requests, and their outcomes arrive through the nested
 * GameDetailCallback. The getters return whatever the last successful load stored, so callers read
 * them after the matching callback fires.
 */
package com.syvitia.android.fenbevo.ui.game.contract;

import android.app.Activity;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.GameEvaluation;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.List;

public interface GameDetailContract extends ActivityPresenter {

    void loadGameProfile();

    void loadSimpleGameInfo();

    void loadEvaluations();

    void loadInformation();

    void sendComment(String content);

    void rateGame(String evaluationId, boolean isLike);

    void setFollowed(long sessionId, String gameCode, boolean isFollowed);

    void openDownload(Activity activity, SelectGameDetail detail);

    GameDetailInfo getGameDetailInfo();

    GBCSimpleGameInfo getSimpleGameInfo();

    List<SelectGameDetail> getDetailList();

    boolean isExistDownUrl();

    boolean hasMoreEvaluations();

    /**
     * Receives results. In GameDetailPresenter each method runs once per finished request, with
     * either a success flag or the raw return code, where zero means success.
     */
    interface GameDetailCallback {
        void onProfileLoaded(boolean isSuccess, String errMsg);

        void onEvaluationsLoaded(boolean isSuccess, boolean isFirstPage, List<GameEvaluation> evalList);

        void onInformationLoaded(boolean isSuccess, List<InformationObject> informationList);

        void onCommentSent(int retCode);

        void onFollowChanged(int retCode, boolean nowFollowed);
    }
}
