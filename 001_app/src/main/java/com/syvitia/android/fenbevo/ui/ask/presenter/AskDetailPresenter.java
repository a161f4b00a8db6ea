/*
 * Drives the ask detail screen: it reads the locally stored entry for one id and sends profile,
 * comment-page, reply-page, object-op, best-answer and comment requests through the ask manager.
 * Every result goes to the callback held in view, which may be null, so each use checks it first.
 * Before sending, most request methods check isReadyToUse(false); when that fails, some report
 * -65534 to the callback and others return without a call. A few accessors answer straight from
 * the account data in CoreModuleHolder and send no request.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.ask.contract.AskDetailView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.request.GetAskProfileRequest;
import com.syvitia.android.im.core.response.AskCommentResponse;
import com.syvitia.android.im.core.response.GetAskCommentPageResponse;
import com.syvitia.android.im.core.response.GetAskProfileResponse;
import com.syvitia.android.im.core.response.GetAskReplyCommentPageResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.MyAskEntityDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.module.ask.AskManager;
import com.syvitia.im.core.module.ask.AskManager$3;

import java.util.List;

public final class AskDetailPresenter extends PresenterDelegate implements AskDetailView {

    /**
     * Receives every result; it is set only in the constructor and may be null, in which case
     * results are dropped.
     */
    AskDetailCallback view;

    public AskDetailPresenter(AskDetailCallback view) {
        this.view = view;
    }

    @Override
    public void loadMyAsk(final String llId) {
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // The where call combines both conditions, so a row must have this id and an IType of 2.
        org.greenrobot.greendao.query.WhereCondition propAskType = MyAskEntityDao.Properties.IType.eq(2);
        org.greenrobot.greendao.query.WhereCondition propPcLLId = MyAskEntityDao.Properties.LlId.eq(llId);
        List<MyAskEntity> AskDetailInfo = askManager.getMyAskDao().queryBuilder().where(propPcLLId, propAskType).build().list();
        // Stays null when no row matches, so the callback gets null rather than an empty list;
        // with several matches only the first is used.
        MyAskEntity info = null;
        if (AskDetailInfo.size() > 0) {
            info = AskDetailInfo.get(0);
        }
        if (view != null) {
            view.onMyAskLoaded(info);
        }
    }

    @Override
    public void loadAskDetail(final String llId) {
        // When not ready, the callback gets -65534 with null info and no request goes out.
        if (!isReadyToUse(false)) {
            if (view != null) {
                view.onAskLoaded(-65534, null);
            }
            return;
        }
        final AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        ResultCallback cb = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                // data can be null whatever errCode is; the code is then passed on with null info.
                GetAskProfileResponse resp = (GetAskProfileResponse) data;
                if (view != null) {
                    if (resp != null) {
                        view.onAskLoaded(errCode, resp.tAskInfo);
                    } else {
                        view.onAskLoaded(errCode, null);
                    }
                }
            }
        };
        GetAskProfileRequest req = new GetAskProfileRequest();
        req.llId = llId;
        // cb is wrapped in the profile callback together with the manager, and it runs on the
        // callback host.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetAskProfile, req, new AskManager$3(askManager, cb));
    }

    @Override
    public String getSearchKey() {
        return CoreModuleHolder.getInstance().getAccountModule().getNickName();
    }

    @Override
    public String getSortType() {
        return CoreModuleHolder.getInstance().getAccountModule().getUserName();
    }

    @Override
    public long getAskId() {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // Defaults to 0 when no account info is loaded.
        long iIdentityFlag = 0;
        if (accountInfo != null) {
            iIdentityFlag = accountInfo.getIIdentityFlag().longValue();
        }
        return iIdentityFlag;
    }

    @Override
    public boolean isSelf(String pcTopicOwner) {
        // A null or empty owner never counts as self, and no account lookup is made.
        if (TextUtils.isEmpty(pcTopicOwner)) {
            return false;
        }
        // Case-sensitive match against the current account's user name.
        return pcTopicOwner.equals(CoreModuleHolder.getInstance().getAccountModule().getUserName());
    }

    @Override
    public void reportComment(final String llId, final long targetId, int opType) {
        if (!isReadyToUse(false)) {
            if (view != null) {
                view.onRequestFailed(-65534);
            }
            return;
        }
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Sends 2 as the first argument with targetId third and opType sixth; the callback reports
        // the result code through onRequestFailed whatever its value.
        askManager.sendObjectOp(2, llId, targetId, 0, 0, opType, null, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                if (view != null) {
                    view.onRequestFailed(errCode);
                }
            }
        });
    }

    @Override
    public void deleteReply(final String llId, final long skip, final long targetId) {
        if (!isReadyToUse(false)) {
            if (view != null) {
                view.onAskLiked(-65534, skip, targetId);
            }
            return;
        }
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Sends 4 as the first argument with skip and targetId in the third and fourth slots; both
        // are echoed back to the callback so it can find the affected row.
        askManager.sendObjectOp(4, llId, skip, targetId, 0, 0, null, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                if (view != null) {
                    view.onAskLiked(errCode, skip, targetId);
                }
            }
        });
    }

    @Override
    public void setBestComment(final String llId, final long commentId) {
        if (!isReadyToUse(false)) {
            if (view != null) {
                view.onBestAnswerMarked(-65534, llId, commentId);
            }
            return;
        }
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // llId and commentId are echoed to the callback, so it can mark the right entry whatever
        // the outcome.
        askManager.markBestAnswer(llId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                if (view != null) {
                    view.onBestAnswerMarked(errCode, llId, commentId);
                }
            }
        });
    }

    @Override
    public void loadMoreComments(final String llId, final long skip) {
        // Unlike the other request methods, this returns without notifying the callback when not
        // ready.
        if (!isReadyToUse(false)) {
            return;
        }
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        askManager.loadAskComments(llId, skip, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                GetAskCommentPageResponse resp = (GetAskCommentPageResponse) data;
                if (view != null) {
                    if (resp != null) {
                        // More pages are assumed while the server moves the offset: iSkip 20 with
                        // iNextSkip 40 gives true, and equal values give false.
                        view.onCommentsLoaded(errCode, resp.ptCommentList, resp.iNextSkip != resp.iSkip);
                    } else {
                        view.onCommentsLoaded(errCode, null, false);
                    }
                }
            }
        });
    }

    @Override
    public void loadMoreReplies(final String llId, final long targetId, final long skip) {
        if (!isReadyToUse(false)) {
            if (view != null) {
                view.onRepliesAdded(-65534, llId, targetId, (AskReplyCommentInfo[])null);
            }
            return;
        }
        final AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        askManager.loadReplyComments(llId, targetId, skip, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                GetAskReplyCommentPageResponse resp = (GetAskReplyCommentPageResponse) data;
                // Replies are passed only for code 0 with a body; any other case hands the
                // callback a null array with the code.
                if (errCode == 0 && resp != null) {
                    if (view != null) {
                        view.onRepliesAdded(errCode, llId, targetId, resp.ptReplyList);
                    }
                } else {
                    if (view != null) {
                        view.onRepliesAdded(errCode, llId, targetId, (AskReplyCommentInfo[])null);
                    }
                }
            }
        });
    }

    @Override
    public void likeComment(String sortType, final long targetId) {

        if (!isReadyToUse(false)) {
            return;
        }
        final AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // sortType goes in as the first argument with 4 as the type; the result is ignored, so the
        // view hears nothing back.
        askManager.sendComment(sortType, targetId, 4, 0, null, null, null, null, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {

            }
        });
    }

    @Override
    public void replyComment(String llId, final long targetId, String text) {
        final AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // There is no readiness check here, so the request is sent in every state; text goes in
        // the seventh slot with 3 as the type.
        askManager.sendComment(llId, targetId, 3, 0, null, null, text, null, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                AskReplyCommentInfo info = null;
                AskCommentResponse resp = (AskCommentResponse) data;
                if (resp != null) {
                    // Builds a local reply entry from the response so the view can show it without
                    // reloading; the create time is set to 0.
                    info = new AskReplyCommentInfo();
                    info.iCommentId = resp.iCommentId;
                    info.iCreateTime = 0;
                    info.iReplyCommentId = resp.iReplyCommentId;
                    info.pcClientId = resp.pcClientId;
                    AccountInfo accInfo = CoreModuleHolder.getInstance().getAccountInfo();
                    // Without account info the nick name, user name and head image stay null.
                    if (accInfo != null) {
                        info.pcNickName = accInfo.getNickName();
                        info.pcUserName = accInfo.getUserName();
                        info.pcSmallHeadImg = accInfo.getPcSmallHeadImgUrl();
                    }
                    info.tContent = resp.tCommentContent;
                }
                if (view != null) {
                    // info is null when the response is missing, whatever errCode says.
                    view.onReplyAdded(errCode, llId, targetId, info);
                }
            }
        });
    }

    @Override
    public List<AskTopicInfo> getTopics(String llId) {
        // A null or empty id returns null without querying the manager.
        if (TextUtils.isEmpty(llId)) {
            return null;
        }
        return CoreModuleHolder.getInstance().getAskManager().queryTopics(llId);
    }

    @Override
    public boolean isLoading() {
        AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
        // True only when account info exists and isBlackListed() is true; with no account it is
        // false.
        return info != null && info.isBlackListed();
    }
}
