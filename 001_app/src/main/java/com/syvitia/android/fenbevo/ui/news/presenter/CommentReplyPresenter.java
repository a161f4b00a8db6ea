/*
 * Presenter for one comment's reply thread. It loads the parent comment and pages of its replies,
 * sends replies, and forwards like, hide, delete, report and block operations to the core modules,
 * returning every result through the ReplyCommentCallback view. Methods that take an infoType use
 * the special-info module when it equals 1 and the NewsManager otherwise. The replyIds set and the
 * iSkip cursor are shared by three paths: reply-list loads, a sent reply and a reply removal.
 * Together they keep a reply that is already shown from reaching the view a second time. Each
 * result callback checks view for null before calling it.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.news.mvp.ReplyCommentView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.im.core.request.GetInfoSpecifyReplyCommentReq;
import com.syvitia.android.im.core.response.GetInformationReplyCommentsResp;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.news.NewsManager;
import com.syvitia.im.core.module.news.SpecifyReplyCommentCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CommentReplyPresenter extends PresenterDelegate implements ReplyCommentView {
    /**
     * Receives every result from this presenter. It can be null, so callbacks test it before each
     * use.
     */
    ReplyCommentView.ReplyCommentCallback view;
    InformationComment currentComment;
    /**
     * Ids of replies already handed to the view. A forced reload clears it, list pages and sent
     * replies add to it, and a removal takes an id out. An id that appears both as a fresh post
     * and in a later page is therefore passed on only once.
     */
    HashSet<Long> replyIds = new HashSet();
    /**
     * Paging offset sent to getInfoReplyComments. A forced reload resets it to 0, and it moves to
     * the server's iNextSkip after a page is handled.
     */
    long iSkip;
    /**
     * Used only by this presenter's view: showTranslation sets it and getTranslateBean returns it.
     */
    private TranslateBean translateBean;

    public CommentReplyPresenter(ReplyCommentView.ReplyCommentCallback v) {
        this.view=v;
    }

    // Shows the result of a sent reply and loads the newly created reply
    private void onReplySent(int errCode, String llInfoId, long iCommentId, long iReplyCommentId) {
        // A zero errCode triggers a fetch of the new reply by its three ids through
        // MM_GetInfoSpecifyReplyComment, so the view gets the server's record of it. Any other
        // code skips the request and goes to onLoadFailed.
        if (errCode == 0) {
            ToastUtil.show(R.string.news_err_reply);
            NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    InformationReplyCommentInfo replyComment = (InformationReplyCommentInfo)resp;
                    if (view != null && code == 0 && replyComment != null) {
                        // The id is recorded before the view is called, so a later
                        // setCommentFavorite page that contains this reply filters it out.
                        replyIds.add(replyComment.iReplyCommentId);
                        view.onReplyDeleted(replyComment);
                    }
                }
            };
            GetInfoSpecifyReplyCommentReq req = new GetInfoSpecifyReplyCommentReq();
            req.llInfoId = llInfoId;
            req.iCommentId = iCommentId;
            req.iReplyCommentId = iReplyCommentId;
            // The request goes through ApiManager directly rather than through NewsManager, with
            // the result callback wrapped in a SpecifyReplyCommentCallback built from the
            // NewsManager.
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetInfoSpecifyReplyComment, req, new SpecifyReplyCommentCallback(newsManager, callback));
        } else {
            if (view != null) {
                view.onLoadFailed(errCode);
            }
        }
    }

    /**
     * Shared by both branches of hideComment. On success the view gets the id and count from the
     * response; on failure it gets the requested id and a count of 0. For example, errCode 5 on
     * comment 42 becomes onLikeChanged(5, 42, 0).
     */
    private void onLikeResult(long iCommentId, int errCode, long respCommentId, long likeCount) {
        if (errCode == 0) {
            if (view != null) {
                view.onLikeChanged(errCode, respCommentId, likeCount);
            }
        } else {
            if (view != null) {
                view.onLikeChanged(errCode, iCommentId, 0);
            }
        }
    }

    /**
     * Returns the comment cached by the last successful removeReply load, or null until one has
     * arrived.
     */
    @Override
    public InformationComment getInformationComment() {
        return currentComment;
    }

    /**
     * Loads the parent comment through getSpecifyComment and caches it in currentComment before
     * notifying the view. A failed or null result leaves the earlier cached comment unchanged.
     */
    @Override
    public void removeReply(String llInfoId, long commentId) {
        CoreModuleHolder.getInstance().getNewsManager().getSpecifyComment(llInfoId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object resp) {
                InformationComment comment = (InformationComment) resp;
                if (code == 0 && comment != null) {
                    currentComment = comment;
                    if (view != null) {
                        view.onCommentLoaded(comment);
                    }
                } else {
                    if (view != null) {
                        view.onLoadFailed(code);
                    }
                }
            }
        });
    }

    /**
     * Loads the next page of replies to commentId, starting at iSkip. Setting force restarts from
     * offset 0 with an empty replyIds set, and force is also passed on to onReplyListLoaded.
     */
    @Override
    public void setCommentFavorite(final String llInfoId, final long commentId, final boolean force) {
        if(force) {
            iSkip = 0;
            replyIds.clear();
        }

        CoreModuleHolder.getInstance().getNewsManager().getInfoReplyComments(llInfoId, commentId, iSkip, 0, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object resp) {
                GetInformationReplyCommentsResp commentsResp=(GetInformationReplyCommentsResp) resp;
                if (errCode == 0&&commentsResp!=null) {
                    if(view != null) {
                        List<InformationReplyCommentInfo> list = new ArrayList<>();
                        // Drops replies whose id is already in replyIds, such as one just posted
                        // through onReplySent. For example, if the set holds {7} and the page has
                        // ids 7 and 8, only 8 is added to the list.
                        for (InformationReplyCommentInfo replyComment : commentsResp.ptReplyList) {
                            if (!replyIds.contains(replyComment.iReplyCommentId)) {
                                replyIds.add(replyComment.iReplyCommentId);
                                list.add(replyComment);
                            }
                        }

                        // This line sits inside the view null check, so the cursor moves only on a
                        // successful page while a view is attached.
                        iSkip = commentsResp.iNextSkip;

                        // The last argument is true when the server moved the cursor. A page with
                        // iSkip 20 and iNextSkip 40 gives true; a page where both are 40 gives
                        // false.
                        view.onReplyListLoaded(commentsResp.pcEditorUserName, list, force, commentsResp.iSkip != commentsResp.iNextSkip);
                    }
                } else {
                    if (view != null) {
                        view.onLoadFailed(errCode);
                    }
                }
            }
        });
    }

    /**
     * Posts content as a reply to iCommentId, addressed to replyName. It uses the special-info
     * module when infoType is 1 and the NewsManager otherwise. Both branches stop at onLoadFailed
     * on a non-zero code or a null response; otherwise they pass the response's ids on to
     * onReplySent.
     */
    @Override
    public void replyToComment(final String llInfoId, final long infoType, final long iCommentId, String replyName, String content) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().addComment(llInfoId, iCommentId, content, replyName, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object resp) {
                    SpecialInfoCommentResp commentResp = (SpecialInfoCommentResp) resp;
                    if (errCode != 0 || commentResp == null) {
                        if (view != null) {
                            view.onLoadFailed(errCode);
                        }
                        return;
                    }
                    // The guard above ensures errCode is 0 here, so onReplySent takes its fetch
                    // path.
                    onReplySent(errCode, commentResp.llInfoId, commentResp.iCommentId, commentResp.iReplyCommentId);
                }
            });
        } else  {
            CoreModuleHolder.getInstance().getNewsManager().addComment(llInfoId, iCommentId, content, replyName, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object resp) {
                    InformationCommentResp commentResp = (InformationCommentResp) resp;
                    if (errCode != 0 || commentResp == null) {
                        if (view != null) {
                            view.onLoadFailed(errCode);
                        }
                        return;
                    }
                    onReplySent(errCode, commentResp.llInfoId, commentResp.iCommentId, commentResp.iReplyCommentId);
                }
            });
        }
    }

    /**
     * Sends iReplyCommentId through the special-info replyComment call or NewsManager.likeComment,
     * depending on infoType. On success the id from the response is removed from replyIds and the
     * view gets onCommentDeleted, so a later page can deliver that id again.
     */
    @Override
    public void updateCommentLike(final String llInfoId, final long infoType, final long iCommentId, long iReplyCommentId) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().replyComment(llInfoId, iCommentId, iReplyCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object resp) {
                    InformationOpResp commentResp=(InformationOpResp)resp;
                    if (view != null) {
                        if (errCode == 0 && commentResp != null) {
                            replyIds.remove(commentResp.iReplyCommentId);
                            view.onCommentDeleted(commentResp.iReplyCommentId);
                        } else {
                            view.onLoadFailed(errCode);
                        }
                    }
                }
            });
        } else {
            CoreModuleHolder.getInstance().getNewsManager().likeComment(llInfoId, iCommentId, iReplyCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    InformationOpResp commentResp = (InformationOpResp) resp;
                    if (view != null) {
                        if (code == 0 && commentResp != null) {
                            replyIds.remove(commentResp.iReplyCommentId);
                            view.onCommentDeleted(commentResp.iReplyCommentId);
                        } else {
                            view.onLoadFailed(code);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends all four ids to NewsManager.reportInfo for either infoType; infoType is simply passed
     * through. The view gets the raw code through onOperationFailed on success as well as on
     * failure.
     */
    @Override
    public void deleteComment(String llInfoId, long infoType, long iCommentId, long iReplyCommentId) {
        CoreModuleHolder.getInstance().getNewsManager().reportInfo(llInfoId, infoType, iCommentId, iReplyCommentId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object resp) {
                if (view != null) {
                    view.onOperationFailed(code);
                }
            }
        });
    }

    /**
     * Calls the special-info likeComment or NewsManager.deleteComment, then routes every outcome
     * through onLikeResult, so both branches end in onLikeChanged.
     */
    @Override
    public void hideComment(String llInfoId, long infoType, final long iCommentId) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().likeComment(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object resp) {
                    SpecialInfoCommentResp commentResp = (SpecialInfoCommentResp) resp;
                    // A missing response is passed on with the requested id and a count of 0.
                    if (commentResp == null) {
                        onLikeResult(iCommentId, errCode, iCommentId, 0);
                        return;
                    }
                    onLikeResult(iCommentId, errCode, commentResp.iCommentId, commentResp.iLikeCount);
                }
            });
        } else {
            CoreModuleHolder.getInstance().getNewsManager().deleteComment(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    InformationCommentResp commentResp = (InformationCommentResp) resp;
                    if (commentResp == null) {
                        onLikeResult(iCommentId, code, iCommentId, 0);
                        return;
                    }
                    onLikeResult(iCommentId, code, commentResp.iCommentId, commentResp.iLikeCount);
                }
            });
        }
    }

    /**
     * Calls the special-info reportInfo or NewsManager.unlikeInfo and reports through
     * onLikeChanged. A zero code sends the response's comment id and like count; any other code
     * sends the requested id and a count of 0.
     */
    @Override
    public void reportComment(String llInfoId, long infoType, final long iCommentId) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().reportInfo(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object resp) {
                    InformationOpResp commentResp = (InformationOpResp) resp;
                    if (errCode == 0) {
                        if (view != null) {
                            view.onLikeChanged(errCode, commentResp.iCommentId, commentResp.iLikeCount);
                        }
                    } else {
                        if (view != null) {
                            view.onLikeChanged(errCode, iCommentId, 0);
                        }
                    }
                }
            });
        } else {
            CoreModuleHolder.getInstance().getNewsManager().unlikeInfo(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    InformationOpResp commentResp = (InformationOpResp) resp;
                    if (code == 0) {
                        if (view != null) {
                            view.onLikeChanged(code, commentResp.iCommentId, commentResp.iLikeCount);
                        }
                    } else {
                        if (view != null) {
                            view.onLikeChanged(code, iCommentId, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Calls the special-info supportInfo or NewsManager.likeInfo. A zero code with a response
     * gives onCommentHidden with the response's comment id; anything else gives onLoadFailed.
     */
    @Override
    public void unlikeComment(String llInfoId, long infoType, final long iCommentId) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().supportInfo(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    InformationOpResp commentResp = (InformationOpResp) resp;
                    if (code == 0 && commentResp != null) {
                        if(view != null) {
                            view.onCommentHidden(commentResp.iCommentId);
                        }
                    } else {
                        if (view != null) {
                            view.onLoadFailed(code);
                        }
                    }
                }
            });
        } else {
            CoreModuleHolder.getInstance().getNewsManager().likeInfo(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    InformationOpResp commentResp = (InformationOpResp) resp;
                    if (code == 0 && commentResp != null) {
                        if(view != null) {
                            view.onCommentHidden(commentResp.iCommentId);
                        }
                    } else {
                        if (view != null) {
                            view.onLoadFailed(code);
                        }
                    }
                }
            });
        }
    }

    /**
     * True only when CoreModuleHolder has account info whose user name equals userName. A null
     * account gives false, and so does a null userName, through equals.
     */
    @Override
    public boolean isCommentLiked(String userName) {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        return accountInfo != null && accountInfo.getUserName().equals(userName);
    }

    @Override
    public TranslateBean getTranslateBean() {
        return translateBean;
    }

    @Override
    public void showTranslation(TranslateBean bean) {
        translateBean = bean;
    }

    /**
     * Makes the same reportInfo call as deleteComment, but with 0 in the comment slot and
     * iCommentId in the reply slot. For example, blockComment(id, t, 42) sends (id, t, 0, 42). The
     * view gets the code through onOperationFailed.
     */
    @Override
    public void blockComment(String llInfoId, long infoType, long iCommentId) {
        CoreModuleHolder.getInstance().getNewsManager().reportInfo(llInfoId, infoType, 0, iCommentId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object resp) {
                if (view != null) {
                    view.onOperationFailed(code);
                }
            }
        });
    }
}
