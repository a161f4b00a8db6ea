/*
 * Gives every GameDetailCallback method an empty body. A caller can subclass it and override only
 * the results it needs, or pass it where all results should be ignored.
 */
package com.syvitia.android.fenbevo.ui.game.contract.impl;

import com.syvitia.android.fenbevo.ui.game.contract.GameDetailContract;
import com.syvitia.android.im.core.model.GameEvaluation;
import com.syvitia.android.im.core.model.InformationObject;

import java.util.List;

public class EmptyGameDetailCallback implements GameDetailContract.GameDetailCallback {
    @Override
    public void onProfileLoaded(boolean isSuccess, String errMsg) {

    }

    @Override
    public void onEvaluationsLoaded(boolean isSuccess, boolean isFirstPage, List<GameEvaluation> evalList) {

    }

    @Override
    public void onInformationLoaded(boolean isSuccess, List<InformationObject> informationList) {

    }

    @Override
    public void onCommentSent(int retCode) {

    }

    @Override
    public void onFollowChanged(int retCode, boolean nowFollowed) {

    }
}
