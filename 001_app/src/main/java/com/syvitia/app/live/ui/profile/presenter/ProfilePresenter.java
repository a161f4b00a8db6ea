/*
 * Drives the profile screen. It gathers the cached account, the live profile, member info, top
 * contributors and the fund account, and passes each result to the FundListener. onActivityReady
 * registers listeners so that live data changes reload the fund account and unread comment totals
 * reach the view. refresh requests the live profile, then logs in, and only after login succeeds
 * does it load member info and the fund account. The contributor request is nested after member
 * info because it needs the user id.
 */
package com.syvitia.app.live.ui.profile.presenter;

import com.syvitia.android.im.core.response.GetLiveProfileResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.app.live.ui.profile.contract.FundPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.callback.LiveCallbackAdapter;
import com.syvitia.im.core.module.live.video.UnreadMentionListener;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.UserModel;

import java.util.List;

public final class ProfilePresenter extends PresenterDelegate implements FundPresenter{
    FundPresenter.FundListener view;

    public ProfilePresenter(final FundPresenter.FundListener view) {
        this.view = view;
    }

    @Override
    public final void onActivityReady() {
        super.onActivityReady();
        // Every data change from the live module starts a new fund account fetch; success and
        // failure go to separate view callbacks.
        super.registerModule(CoreModuleHolder.getInstance().getLiveModule(), new LiveCallbackAdapter() {
            @Override
            public final void onDataChanged() {
                super.onDataChanged();
                LiveCore.getInstance().getFundAccount(new LiveApiCallBack<FundAccountModel>(getApiRecycler()) {
                    @Override
                    public final void onResult(int i, String s, FundAccountModel fundAccountModel) {
                        if (i == 0) {
                            view.onFundAccountLoaded(fundAccountModel);
                        } else {
                            view.onAccountError(i, s);
                        }
                    }
                });
            }
        }, 0);
        // Unread totals from the video comment module are passed to onBalanceUpdated whenever a
        // view is attached.
        super.registerModule(CoreModuleHolder.getInstance().getVideoCommentModule(), new UnreadMentionListener() {
            @Override
            public final void setUnreadTotal(long unReadTotal) {
                if (view != null) {
                    view.onBalanceUpdated(unReadTotal);
                }
            }
        }, 0);
    }

    @Override
    public final void loadFundAccount() {
        // Reads the cached AccountInfo without a request. If either the account or the view is
        // missing, nothing is reported.
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && view != null) {
            view.onRecordLoaded(accountInfo.getUserName(), accountInfo.getNickName(), accountInfo.getSex());
            view.onWithdrawResult(accountInfo.getSex(), accountInfo.getPcSmallHeadImgUrl(),
                    accountInfo.getPcBigHeadImgUrl(), accountInfo.getIIdentityFlag());
        }
    }

    @Override
    public final boolean isLoading() {
        // Reports whether a login token exists, not whether any request is in progress.
        return LiveLoginHelper.hasLoginToken(getAppContext());
    }

    @Override
    public final String getCurrentAccountId() {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // Returns the account's big head image URL, or null when no account info is cached.
        return accountInfo != null ? accountInfo.getPcBigHeadImgUrl() : null;
    }

    @Override
    public final boolean hasMore() {
        // Delegates to the live module's hasEaringRed flag.
        return CoreModuleHolder.getInstance().getLiveModule().hasEaringRed();
    }

    @Override
    public final long getLastUpdateTime() {
        // Returns the video comment module's comment note count.
        return CoreModuleHolder.getInstance().getVideoCommentModule().getCommentNoteCount();
    }

    @Override
    public final void refresh() {
        CoreModuleHolder.getInstance().getLiveModule();
        // Requests the live profile with argument 0. On code 0, the followed and following counts
        // and the room cover go to the view; otherwise only the code is reported.
        LiveModule.getLiveProfile(0,new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int code, Object response) {
                final GetLiveProfileResponse profileResponse = (GetLiveProfileResponse)response;
                if (view != null) {
                    if (code != 0) {
                        view.onStatusChanged(code);
                    } else {
                        view.onTransferResult(profileResponse.iFollowedCount, profileResponse.iFollowingCount, profileResponse.pcRoomCover);
                    }
                }
            }
        });

        // The member, contributor and fund requests start only after login succeeds; a login
        // failure only calls onFundStart.
        LiveLoginHelper.loginWithCallback(getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Captures the outer presenter so that the nested callbacks reach its view and API
                // recycler.
                final ProfilePresenter presenter = ProfilePresenter.this;
                LiveApiCallBack liveApiCallBack = new LiveApiCallBack<UserModel>(presenter.getApiRecycler()) {
                    @Override
                    public final void onResult(final int code, final String tipsMsg, final UserModel userModel) {
                        if (presenter.view != null) {
                            if (code == 0) {
                                presenter.view.onUserLoaded(userModel);
                                // The contributor request needs the user id from this response, so
                                // it runs only after member info succeeds. It asks for the top 6
                                // from offset 0.
                                int userId = userModel.userid;

                                LiveCore.getInstance().getBroadcasterContribution(userId, 0, 6, new LiveApiCallBack<List<NewContributionTop>>(presenter.getApiRecycler()) {
                                    @Override
                                    public final void onResult(final int code, final String tipsMsg, final List<NewContributionTop> newContributionTops) {
                                        if (presenter.view != null) {
                                            if (code == 0) {
                                                    presenter.view.onTopListLoaded(newContributionTops);
                                            } else {
                                                presenter.view.onFundError(code, tipsMsg);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // On failure the view is told the fund data is empty before the
                                // error is reported.
                                presenter.view.onFundEmpty();
                                presenter.view.onFundError(code, tipsMsg);
                            }
                        }
                    }
                };
                // Member info and the fund account are requested one after the other, and the fund
                // request does not depend on the member result.
                LiveCore.getInstance().getMemberInformation(0, liveApiCallBack);
                LiveCore.getInstance().getFundAccount(new LiveApiCallBack<FundAccountModel>(presenter.getApiRecycler()) {
                    @Override
                    public final void onResult(int i, String s, FundAccountModel fundAccountModel) {
                        if (i == 0) {
                            presenter.view.onFundAccountLoaded(fundAccountModel);
                        } else {
                            presenter.view.onAccountError(i, s);
                        }
                    }
                });
            }

            @Override
            public void onLoginFailure() {
                view.onFundStart();
            }
        }, getApiRecycler());
    }
}
