/*
 * Feeds the elite detail screen. A local read turns every cached ask row into an AskInfo and pairs
 * the list with the first stored elite entry. Network calls page the line with type 4 through
 * iSkip, fetch a single elite entry, and request topic info. A local query reports whether any
 * topic is focused. All results go to the EliteDetailCallback held in view.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.ask.contract.EliteDetailView;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.response.AskEliteLineResponse;
import com.syvitia.android.im.core.response.AskLineResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.AskTopicEntityDao;
import com.syvitia.im.core.dao.model.AskEliteEntity;
import com.syvitia.im.core.dao.model.AskEntity;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.im.core.module.ask.AskManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AskListPresenter extends PresenterDelegate implements EliteDetailView {

    EliteDetailCallback view;
    /**
     * Paging offset shared between calls of setLoadMoreEnabled; reset only on a fresh load.
     */
    int                 iSkip = 0;

    public AskListPresenter(EliteDetailCallback view) {
        this.view = view;
    }

    @Override
    public void loadEliteDetail() {
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        ArrayList<AskInfo> asks = new ArrayList<>();
        // Synchronous read of every cached ask row; null rows are skipped below.
        List<AskEntity> askEntities = askManager.getAskDao().loadAll();
        if (askEntities != null && askEntities.size() > 0) {
            for (AskEntity askEntity : askEntities) {
                if (askEntity == null) {
                    continue;
                }
                AskInfo info = toAskInfo(askEntity);
                asks.add(info);
            }
        }

        AskEliteEntity entity = null;
        // Only the first elite entry is passed on, or null when none are stored.
        List<AskEliteEntity> eliteEntities = askManager.loadElites();
        if (eliteEntities != null && eliteEntities.size() != 0) {
            entity = eliteEntities.get(0);
        }
        if (view != null) {
            view.onEliteDetailChanged(asks, entity);
        }
    }

    /**
     * Copies the stored columns onto a new AskInfo; content and content extras are stored as JSON
     * text and parsed with Gson.
     */
    private static AskInfo toAskInfo(AskEntity entity) {
        AskInfo info = new AskInfo();
        info.llId = entity.getLlId();
        info.tContent = new Gson().fromJson(entity.getTContent(), AskContent.class);
        info.pcUserName = entity.getPcUserName();
        info.pcNickName = entity.getPcNickName();
        info.iCreateTime = entity.getICreateTime();
        info.iTotalCommentCount = entity.getITotalCommentCount();
        info.iContentExCount = entity.getIContentExCount();
        info.ptContentExList = new Gson().fromJson(entity.getPtContentExList(), AskContent[].class);
        info.iPrivacyFlag = entity.getIPrivacyFlag();
        info.iRewardPoints = entity.getIRewardPoints();
        info.iTopicCount = entity.getITopicCount();
        info.iCommentCount = entity.getICommentCount();
        // Topic ids are stored as a comma-separated list. A row saved without topics holds null or
        // an empty string, and gets an empty topic list.
        String ptTopicList[] = TextUtils.isEmpty(entity.getPtTopicList()) ? new String[0] : entity.getPtTopicList().split(",");
        AskTopicInfo[] askTopicInfos = new AskTopicInfo[ptTopicList.length];
        for (int i = 0; i < ptTopicList.length; i++) {
            // Each piece must be a plain decimal long, or parseLong throws: "12,34" yields topics
            // 12 and 34, but "12, 34" fails on the space.
            long iTopicId = Long.parseLong(ptTopicList[i]);
            AskTopicInfo askTopicInfo = new AskTopicInfo();
            // Only the topic id is filled; the other topic fields keep their defaults.
            askTopicInfo.iTopicId = iTopicId;
            askTopicInfos[i] = askTopicInfo;
        }
        info.ptTopicList = askTopicInfos;
        return info;
    }

    @Override
    public void setLoadMoreEnabled(final boolean isAppend) {
        if (!isAppend) {
            this.iSkip = 0;
        }
        final AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Page size 20 matches the 20L more-pages check below.
        askManager.loadLine(4, iSkip, 20, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                AskLineResponse resp = (AskLineResponse) data;
                if (errCode != 0 || resp == null) {
                    if (view != null) {
                        view.onEliteDetailLoaded(errCode, null, isAppend, false);
                    }
                } else {
                    // Updated only on success, so a failed append retries the same offset.
                    iSkip = (int) resp.iSkip;
                    if (view != null) {
                        ArrayList<AskInfo> infos = new ArrayList<>(Arrays.asList(resp.ptList));
                        // iCount of 20 or more means a full page, so more may follow.
                        view.onEliteDetailLoaded(errCode, infos, isAppend,
                                resp.iCount >= 20L);
                    }
                }
            }
        });
    }

    @Override
    public void loadMoreEliteDetail() {
        // The sort id is read from the manager on each call.
        int iSortType = CoreModuleHolder.getInstance().getAskManager().getSortId();
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Offset 0 and count 1 always fetch just the first entry, and iSkip is left untouched.
        askManager.loadEliteLine(iSortType, 0, 1, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                AskEliteLineResponse resp = (AskEliteLineResponse) data;
                AskEliteEntity eliteEntity = null;
                if (errCode == 0 && resp != null) {
                    if (view != null) {
                        // The manager converts the response list; an empty or null result leaves
                        // eliteEntity null.
                        ArrayList<AskEliteEntity> infos = CoreModuleHolder.getInstance().getAskManager().toEliteEntities(resp.ptList);
                        if (infos != null && infos.size() > 0) {
                            eliteEntity = infos.get(0);
                        }
                    }
                }
                if (view != null) {
                    // Called on failure as well, then with null.
                    view.onEliteDetailAdded(eliteEntity);
                }
            }
        });
    }

    @Override
    public boolean hasMore() {
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Local query only: the result is true when at least one stored topic has its focus flag
        // set.
        org.greenrobot.greendao.query.WhereCondition whereFocus = AskTopicEntityDao.Properties.CFoucs.eq(true);
        List<AskTopicEntity> topicEntities = askManager.getTopicDao().queryBuilder().where(whereFocus).build().list();
        return (topicEntities != null && topicEntities.size() > 0);
    }

    @Override
    public void refreshEliteDetail() {
        final String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Passes the current user name and 2L; the response data is unused, and only the code
        // reaches onEliteDetailFailed, success or not.
        askManager.loadTopicInfo(userName, 2L, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                if (view != null) {
                    view.onEliteDetailFailed(errCode);
                }
            }
        });
    }
}
