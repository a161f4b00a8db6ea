/*
 * Fetches lists of specials through the special-info module and reports them to a single
 * SpecialListCallback. loadList pages by a skip offset: a refresh starts at 0, a load-more reuses
 * the nextSkip saved from the previous success, and isRefreshing exposes which kind the latest
 * call was. openProfile sends a profile request, builds game items in the background while marking
 * each whose package reports an installed version, reports them, then chains a second list request
 * for related specials by the profile's id. Every ResultCallback is built with getApiRecycler().
 */
package com.syvitia.android.fenbevo.ui.special.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import bolts.Task;

import com.syvitia.android.fenbevo.special.SpecialGameItem;
import com.syvitia.android.fenbevo.ui.special.presenter.SpecialListPresenter;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SpecialGameObj;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.im.core.request.GetSpecialInfoProfileReq;
import com.syvitia.android.im.core.response.GetSpecialInfoListResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.specialinfo.SpecialInfoModule;
import com.syvitia.im.core.module.specialinfo.ProfileTransferCallback;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更多专题
 *
 */
public final class SpecialListPresenterImpl extends PresenterDelegate implements SpecialListPresenter {
    /** 列表下次拉取的索引 */
    long nextSkip = 0;
    /**
     * Set on each loadList call before the request goes out, and read back by the activity when
     * the result arrives to choose between replacing and appending.
     */
    private boolean isRefresh = true;
    /**
     * Set once in the constructor; every use below checks it for null first.
     */
    SpecialListPresenter.SpecialListCallback callback;

    public SpecialListPresenterImpl(SpecialListCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isRefreshing() {
        return isRefresh;
    }

    /**
     * 获取专题列表
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void loadList(final boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Example: after a first page returns iNextSkip 20, a load-more sends skip 20, while a
        // refresh sends 0 whatever nextSkip holds.
        long skip = isRefresh ? 0 : nextSkip;
        // This screen asks for COMMENT_TYPE_THIRD with no special id (null), unlike the
        // related-list call in openProfile, which passes COMMENT_TYPE_SECOND and result.llId.
        CoreModuleHolder.getInstance().getSpecialInfoModule().getSpecialInfoList(SpecialInfoModule.COMMENT_TYPE_THIRD, skip, null, new ResultCallback<GetSpecialInfoListResp>(getApiRecycler()) {
            @Override
            public void onResult(int errCode, GetSpecialInfoListResp result) {
                if (callback != null) {
                    if (errCode == 0) {
                        List<SpecialInfoObject> dataList = new ArrayList<>();
                        // nextSkip is stored only on success, so a failed load-more later requests
                        // the same offset again.
                        nextSkip = result.iNextSkip;
                        if (result.ptSpecialInfoList != null && result.ptSpecialInfoList.length > 0) {
                            dataList.addAll(Arrays.asList(result.ptSpecialInfoList));
                        }
                        // hasMore comes from the next skip: any value above 0 means another page
                        // exists, and 0 or less ends paging. A null or empty array still yields an
                        // empty, non-null list.
                        callback.onListResult(errCode, dataList, result.iNextSkip > 0);
                    } else {
                        callback.onListResult(errCode, null, result.iNextSkip > 0);
                    }
                }
            }
        });
    }

    /**
     * 获取游戏列表
     *
     * @param activity
     * @param llInfoId 专题ID
     */
    @Override
    public void openProfile(final Activity activity, final String llInfoId) {
        SpecialInfoModule module = CoreModuleHolder.getInstance().getSpecialInfoModule();
        ResultCallback<SpecialInfoObject> profileCallback = new ResultCallback<SpecialInfoObject>(getApiRecycler()) {
            @Override
            public void onResult(int errCode, final SpecialInfoObject result) {
                if (callback != null) {
                    if (errCode == 0) {
                        // Task.callInBackground runs doInBackground off the calling thread with
                        // the profile as input, and its returned list is passed to onPostResult.
                        Task.callInBackground(new ResultTask<SpecialInfoObject, List<SpecialGameItem>>(result) {
                            @Override
                            protected List<SpecialGameItem> doInBackground(SpecialInfoObject specialInfoObject) {
                                SpecialGameObj[] gameObjs = specialInfoObject.ptGameList;
                                List<SpecialGameItem> dataList = new ArrayList<>();
                                if (gameObjs != null && gameObjs.length > 0) {
                                    for (SpecialGameObj go : gameObjs) {
                                        SpecialGameItem game = new SpecialGameItem();
                                        game.game = go;
                                        // A game counts as installed only when it has a package
                                        // name and getInstalledVersion returns a non-empty string
                                        // for it; otherwise isInstalled keeps its default.
                                        if (!TextUtils.isEmpty(go.pcPackageName) && !TextUtils.isEmpty(ClipboardUtils.getInstalledVersion(activity, go.pcPackageName))) {
                                            game.isInstalled = true;
                                        }
                                        dataList.add(game);
                                    }
                                }
                                return dataList;
                            }

                            @Override
                            protected void onPostResult(List<SpecialGameItem> list) {
                                // The game list is reported first, and only then is the related
                                // list requested with COMMENT_TYPE_SECOND from skip 0 for this
                                // profile's llId; onMoreResult gets true with a list, or false
                                // with null.
                                callback.onGameListResult(result, list);
                                CoreModuleHolder.getInstance().getSpecialInfoModule().getSpecialInfoList(SpecialInfoModule.COMMENT_TYPE_SECOND, 0, result.llId, new ResultCallback<GetSpecialInfoListResp>(getApiRecycler()) {
                                    @Override
                                    public void onResult(int errCode, GetSpecialInfoListResp result) {
                                        if (callback != null) {
                                            if (errCode == 0) {
                                                List<SpecialInfoObject> dataList = new ArrayList<>();
                                                if (result.ptSpecialInfoList != null && result.ptSpecialInfoList.length > 0) {
                                                    dataList.addAll(Arrays.asList(result.ptSpecialInfoList));
                                                }
                                                callback.onMoreResult(true, dataList);
                                            } else {
                                                callback.onMoreResult(false, null);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // On a failed profile request the callback still receives the result
                        // object with a null game list, and no related-list request is made.
                        callback.onGameListResult(result, null);
                    }
                }
            }
        };
        GetSpecialInfoProfileReq req = new GetSpecialInfoProfileReq();
        // The op type is computed by ValueUtils.setFlag from the two QUERY_TYPE constants with the
        // flag argument true.
        req.iOpType = ValueUtils.setFlag(SpecialInfoModule.QUERY_TYPE_FIRST, SpecialInfoModule.QUERY_TYPE_SECOND, true);
        req.llInfoId = llInfoId;
        // The response passes through ProfileTransferCallback together with the module, which
        // hands a SpecialInfoObject on to profileCallback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetSpecialInfoProfile, req, new ProfileTransferCallback(module, profileCallback));
    }
}
