/*
 * Drives the top gamer list. loadTopGamers pages the list 20 at a time and keeps iGameId and the
 * server's next skip for the following call; a skip of 0 refreshes the list and any other skip
 * appends to it. The presenter also follows or unfollows users, loads the latest top gamers and
 * checks qualification. Every result goes to TopGamerListener.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetLatestTopGamerResp;
import com.syvitia.android.im.core.response.GetTopGamerListResp;
import com.syvitia.android.im.core.response.TopGamerQualificationResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.util2.DeviceUtil;

import java.util.Arrays;
import java.util.List;

public final class TopGamerPresenter extends BaseSettingPresenter {
    /**
     * Set by each loadTopGamers call, so the next page can reuse it.
     */
    public long iGameId;
    /**
     * Clamped to Integer.MAX_VALUE; a next skip at or above that value means there is no further
     * page.
     */
    public long nextSkip;
    TopGamerListener listener;

    public TopGamerPresenter(TopGamerListener listener) {
        this.listener = listener;
    }

    public void loadTopGamers(long iGameId, final long iSkip) {
        this.iGameId = iGameId;
        CoreModuleHolder.getInstance().getSnsModule();
        SnsModule.getTopGamerList(iGameId, iSkip, 20, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int nReason, Object result) {
                GetTopGamerListResp resp = (GetTopGamerListResp) result;
                if (nReason == 0 && resp != null && resp.ptList != null) {
                    // Example: an iNextSkip of 3000000000 stores 2147483647 and reports hasMore
                    // false, while 40 stores 40 and reports true.
                    if (resp.iNextSkip > Integer.MAX_VALUE) {
                        nextSkip = Integer.MAX_VALUE;
                    } else {
                        nextSkip = resp.iNextSkip;
                    }

                    if (listener != null) {
                        if (iSkip == 0) {
                            listener.onTopGamersRefreshed(Arrays.asList(resp.ptList));
                        } else {
                            listener.onTopGamersLoadedMore(Arrays.asList(resp.ptList));
                        }

                        listener.onHasMore(resp.iNextSkip < Integer.MAX_VALUE);
                    }
                } else {
                    // A reason of 0 with no list is treated as the end of data rather than as an
                    // error.
                    if (nReason != 0) {
                        listener.onError(nReason);
                    } else {
                        listener.onHasMore(false);
                    }
                }
            }
        });
    }

    public void followUser(final String pcUserName, final boolean followed) {
        // With no network it shows a toast and returns without any listener call, onLoading
        // included.
        if (!DeviceUtil.isNetworkConnected(getAppContext())) {
            ToastUtil.show(R.string.common_txt_neterror);
            return;
        }
        if (listener != null) {
            listener.onLoading(true);
        }

        long nRet = CoreModuleHolder.getInstance().getContactModule().followUser(pcUserName, followed, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int nReason, Object result) {
                if (listener != null) {
                    if (nReason == 0) {
                        // The new state is 1 for a follow and 0 for an unfollow, echoing the
                        // requested value.
                        listener.onFollowed(pcUserName, followed ? 1 : 0);

                    } else {
                        listener.onFollowError(nReason);
                    }
                }
            }
        });

        // A direct return of -1 is reported as onFollowError(-1), in addition to anything the
        // callback reports.
        if (nRet == -1 && listener != null) {
            listener.onFollowError(-1);
        }
    }

    /**
     * silent suppresses only onError; a successful reply still delivers the list.
     */
    public void loadLatestTopGamers(final boolean silent) {
        CoreModuleHolder.getInstance().getSnsModule();
        SnsModule.getLatestTopGamer(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int nReason, Object result) {
                GetLatestTopGamerResp resp = (GetLatestTopGamerResp) result;
                if (listener != null) {
                    if (nReason == 0 && resp != null && resp.ptList != null) {
                        listener.onLatestTopGamers(Arrays.asList(resp.ptList));

                    } else {
                        if (!silent) {
                            listener.onError(nReason);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether the current user may apply as a top gamer. The code of the answer
     * (0: may apply) goes to onLatestError, which the screen handles as the qualification result.
     */
    public void checkQualification() {
        SnsModule.getTopGamerQualification(new ResultCallback<TopGamerQualificationResp>(getApiRecycler()) {
            @Override
            public void onResult(int nReason, TopGamerQualificationResp result) {
                if (listener != null) {
                    listener.onLatestError(nReason);
                }
            }
        });
    }

    public interface TopGamerListener {
        void onTopGamersRefreshed(List<TopGamer> topGamers);
        void onTopGamersLoadedMore(List<TopGamer> topGamers);
        void onLatestTopGamers(List<TopGamer> topGamers);
        void onHasMore(boolean hasMore);
        void onLoading(boolean loading);
        void onError(int status);
        void onFollowError(int status);
        void onLatestError(int status);
        void onFollowed(String userName, long newFollowedState);
    }

}
