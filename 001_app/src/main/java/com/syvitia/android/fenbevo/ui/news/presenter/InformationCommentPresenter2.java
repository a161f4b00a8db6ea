package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.InformationCommentView;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.profile.ProfileCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.news.NewsManager;

public final class InformationCommentPresenter2 extends PresenterDelegate implements
        InformationCommentView {
    final InformationCommentCallback view;
    InformationObject information;

    @Override
    public final void onActivityReady() {
        mUnbindJniOnPause = false;
        super.registerModule(CoreModuleHolder.getInstance().getNewsManager(), new ProfileCallbackAdapter() {
            @Override
            public void onInfoCommentCountChanged(String informationId, long commentId) {
                // Ignores every event until loadInformationItem has stored an item, and any event
                // whose id is not that item.
                if (information != null && information.llId.equals(informationId) && view != null) {
                    view.onInformationDeleted(commentId);
                }
            }
        }, 0);
    }

    public InformationCommentPresenter2(InformationCommentView.InformationCommentCallback informationCommentCallback) {
        this.view = informationCommentCallback;
    }

    @Override
    public final InformationObject getCurrentInformation() {
        return information;
    }

    @Override
    public final void sendReply(String informationId, long replyId,
                                String replyName, String content) {
        ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int iRet, Object response) {
                final InformationCommentResp commentResp = (InformationCommentResp) response;
                if (iRet == 0 && commentResp != null) {
                    ToastUtil.show(R.string.news_err_reply);
                    if (view == null) {
                        return;
                    }
                    view.onOperationFailed(iRet);
                } else {
                    if (view == null) {
                        return;
                    }
                    view.onOperationFailed(iRet);
                }
            }
        };
        CoreModuleHolder.getInstance().getNewsManager().addComment(informationId, replyId, content,
                replyName, resultCallback);
    }

    @Override
    public final void replyToInformation(String informationId, String comment) {
        CoreModuleHolder.getInstance().getNewsManager().postComment(informationId, comment,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int iRet, Object response) {
                        final InformationCommentResp commentResp = (InformationCommentResp) response;

                        if (iRet == 0 && commentResp != null) {
                            ToastUtil.show(R.string.news_err_comment);
                            // Keeps the count on the held item in step with the server, so later
                            // readers of getCurrentInformation see it.
                            if (information != null) {
                                information.iTotalCommentCount = commentResp.iCommentCount;
                            }
                            if (view != null) {
                                view.onCommentCountChanged(iRet, commentResp.iCommentCount);
                            }
                        } else {
                            if (view != null) {
                                // -1 is sent in place of a count when the post fails.
                                view.onCommentCountChanged(iRet, -1);
                            }
                        }
                    }
                });
    }

    @Override
    public final void hideInformation(String informationId, final long commentId) {
        CoreModuleHolder.getInstance().getNewsManager().deleteComment(informationId, commentId,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int iRet, Object response) {
                        InformationCommentResp commentResp = (InformationCommentResp) response;
                        if (iRet == 0) {
                            if (view == null) {
                                return;
                            }
                            // On success the comment id and like count come from the response.
                            view.onFavoriteChanged(iRet, commentResp.iCommentId, commentResp.iLikeCount, true);
                        } else {
                            if (view == null) {
                                return;
                            }
                            // On failure the view gets the requested comment id and a count of 0,
                            // with the flag opposite to the success case.
                            view.onFavoriteChanged(iRet, commentId, 0, false);
                        }
                    }
                });
    }

    @Override
    public final void blockInformation(String informationId, final long commentId) {
        CoreModuleHolder.getInstance().getNewsManager().unlikeInfo(informationId, commentId,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int iRet, Object response) {
                        InformationOpResp informationOpResp = (InformationOpResp) response;
                        if (iRet == 0) {
                            if (view == null) {
                                return;
                            }
                            view.onFavoriteChanged(iRet, informationOpResp.iCommentId, informationOpResp.iLikeCount, false);
                        } else {
                            if (view == null) {
                                return;
                            }
                            // On failure the flag is the reverse of the success case, and the
                            // count is 0.
                            view.onFavoriteChanged(iRet, commentId, 0, true);
                        }
                    }
                });
    }

    @Override
    public final void deleteReply(String informationId, final long commentId,
                                  final long replyId, long state) {
        CoreModuleHolder.getInstance().getNewsManager().reportInfo(informationId, commentId, replyId, state,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int iRet, Object response) {

                        if (view != null) {
                            // A replyId of 0 targets the comment itself, and any other value
                            // targets a reply. The two cases go to different view methods.
                            if (replyId == 0) {
                                view.onReplyResult(iRet, commentId, 2);
                            } else {
                                view.onCommentAdded(iRet, commentId, replyId, 2);
                            }
                        }
                        // The toast is shown even when the view is gone.
                        if (iRet == 0) {
                            ToastUtil.show(R.string.profile_msg_report_succ);
                        } else {
                            ErrorMessages.tryShowErrorToast(iRet);
                        }
                    }
                });
    }

    @Override
    public final void removeInformation(String informationId, final long commentId) {
        CoreModuleHolder.getInstance().getNewsManager().likeInfo(informationId, commentId,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int iRet, Object response) {
                        if (view != null) {
                            view.onReplyResult(iRet, commentId, 4);
                        }
                        if (iRet == 0 && information != null) {
                            information.iTotalCommentCount--;
                            if (view == null) {
                                return;
                            }
                            view.onInformationDeleted(information.iTotalCommentCount);
                        }
                    }
                });
    }

    @Override
    public final void reportInformation(String informationId,
                                        final long commentId, final long replyId) {
        CoreModuleHolder.getInstance().getNewsManager().likeComment(informationId, commentId, replyId,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int iRet, Object response) {
                        if (view == null) {
                            return;
                        }
                        view.onCommentAdded(iRet, commentId, replyId, 4);
                    }
                });
    }

    @Override
    public final boolean isLiked(String likeUserName) {
        AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
        if (info != null && info.getUserName().equals(likeUserName)) {
            return true;
        }
        return false;
    }

    @Override
    public final void loadInformationItem(String informationId) {
        CoreModuleHolder.getInstance().getNewsManager().getInfoDetail(informationId,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int iRet, Object response) {
                        final InformationObject informationObject = (InformationObject) response;
                        // The item is replaced only on success. The view still gets iRet and the
                        // object on failure.
                        if (iRet == 0) {
                            information = informationObject;
                        }
                        if (view == null) {
                            return;
                        }
                        view.onInformationLoaded(iRet, informationObject);
                    }
                });
    }
}
