/*
 * Comment-list presenter that adds a special-info path on top of CommentPresenter. When the stored
 * infoType is 1, each overridden operation calls the special-info module; otherwise it passes the
 * call to the superclass. infoType is written only by scrollToComment, so that call must come
 * first for the special path to be used; until then the field is 0 and every override goes to the
 * superclass. Results on the special path go to the view inherited from CommentPresenter. The
 * inherited commentIds set gains an id when a top-level comment is added and loses one when a
 * comment is removed.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.CommentDetailView;
import com.syvitia.android.fenbevo.ui.news.mvp.CommentListView;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;

public final class InformationCommentPresenter extends CommentPresenter implements CommentDetailView {
    /**
     * Chooses the backend: 1 selects the special-info module, and any other value the superclass
     * path. It is taken from scrollToComment's commentId argument.
     */
    private long infoType;

    /**
     * Stores the list callback in the view field inherited from CommentPresenter, which the
     * special-path callbacks below read.
     */
    public InformationCommentPresenter(CommentListView.CommentListCallback view) {
        this.view=view;
    }

    /**
     * The argument is stored as infoType and not used for anything else here. For example,
     * scrollToComment(1) sends later calls to the special-info module, and scrollToComment(0)
     * sends them back to the superclass.
     */
    @Override
    public void scrollToComment(long commentId) {
        this.infoType = commentId;
    }

    /**
     * On the special path, sends a top-level comment with parent id 0 and no reply user name. On a
     * zero code it shows a toast, then fetches the new comment by the returned id so the view
     * receives the server's record through onCommentAdded.
     */
    @Override
    public void replyToCommentText(final String llInfoId, String content) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().sendComment(llInfoId, 0, 1, content, null, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    SpecialInfoCommentResp addCommentResp=(SpecialInfoCommentResp)resp;
                    if(code==0) {
                        ToastUtil.show(R.string.news_err_comment);
                        CoreModuleHolder.getInstance().getNewsManager().getSpecifyComment(llInfoId, addCommentResp.iCommentId, new ResultCallback(getApiRecycler()) {
                            @Override
                            public void onResult(int code, Object resp) {
                                InformationComment comment=(InformationComment)resp;
                                if (code == 0&&comment != null) {
                                    // The id goes into the inherited commentIds set whether or not
                                    // a view is attached, and before the view is told.
                                    commentIds.add(comment.iCommentId);
                                    if (view != null) {
                                        view.onCommentAdded(comment);
                                    }
                                } else {
                                    if (view != null) {
                                        view.onLoadFailed(code);
                                    }
                                }
                            }
                        });
                    } else {
                        if (view != null) {
                            view.onLoadFailed(code);
                        }
                    }
                }
            });
        } else {
            super.replyToCommentText(llInfoId, content);
        }
    }

    /**
     * On the special path, posts a reply to parentCommentId addressed to replyUserName. It then
     * reloads the comment named in the response and passes it to onCommentLoaded. Unlike
     * replyToCommentText, this path adds no id to commentIds.
     */
    @Override
    public void sendComment(final String llInfoId, final long parentCommentId, String replyUserName,  String content) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().addComment(llInfoId, parentCommentId, content, replyUserName, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object resp) {
                    SpecialInfoCommentResp commentResp=(SpecialInfoCommentResp)resp;
                    if (errCode == 0) {
                        ToastUtil.show(R.string.news_err_reply);
                        CoreModuleHolder.getInstance().getNewsManager().getSpecifyComment(commentResp.llInfoId, commentResp.iCommentId, new ResultCallback(getApiRecycler()) {
                            @Override
                            public void onResult(int code, Object resp) {
                                InformationComment comment=(InformationComment)resp;
                                if (code == 0) {
                                    if(view != null) {
                                        view.onCommentLoaded(comment);
                                    }
                                } else {
                                    if (view != null) {
                                        view.onLoadFailed(code);
                                    }
                                }
                            }
                        });
                    } else {
                        if (view != null) {
                            view.onLoadFailed(errCode);
                        }
                    }
                }
            });
        } else {
            super.sendComment(llInfoId, parentCommentId, replyUserName, content);
        }
    }

    /**
     * On the special path, calls likeComment and reports through onLikeResult: the response's id
     * and like count on success, or the requested id with 0 on failure. For example, a failed call
     * for comment 42 with code 3 gives onLikeResult(3, 42, 0).
     */
    @Override
    public void hideCommentItem(final String llInfoId, final long commentId) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().likeComment(llInfoId, commentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    SpecialInfoCommentResp commentResp=(SpecialInfoCommentResp) resp;
                    if (code == 0) {
                        if(view != null) {
                            view.onLikeResult(code, commentResp.iCommentId, commentResp.iLikeCount);
                        }
                    } else {
                        if (view != null) {
                            view.onLikeResult(code, commentId, 0);
                        }
                    }
                }
            });
        } else {
            super.hideCommentItem(llInfoId, commentId);
        }
    }

    /**
     * Reports results the same way as hideCommentItem, but the special path calls reportInfo and
     * reads an InformationOpResp.
     */
    @Override
    public void blockCommentItem(final String llInfoId, final long commentId) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().reportInfo(llInfoId, commentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object resp) {
                    InformationOpResp commentResp=(InformationOpResp)resp;
                    if (code == 0) {
                        if(view != null) {
                            view.onLikeResult(code, commentResp.iCommentId, commentResp.iLikeCount);
                        }
                    } else {
                        if (view != null) {
                            view.onLikeResult(code, commentId, 0);
                        }
                    }
                }
            });
        } else {
            super.blockCommentItem(llInfoId, commentId);
        }
    }

    /**
     * On the special path, calls supportInfo. A zero code with a response removes that comment id
     * from commentIds before the view gets onCommentDeleted; any other outcome gives onLoadFailed.
     */
    @Override
    public void removeComment(final String llInfoId, final long commentId) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().supportInfo(llInfoId, commentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object resp) {
                    InformationOpResp commentResp=(InformationOpResp)resp;
                    if (errCode == 0 && commentResp != null) {
                        commentIds.remove(commentResp.iCommentId);
                        if(view != null) {
                            view.onCommentDeleted(commentResp.iCommentId);
                        }
                    } else {
                        if (view != null) {
                            view.onLoadFailed(errCode);
                        }
                    }
                }
            });
        } else {
            super.removeComment(llInfoId, commentId);
        }
    }

    /**
     * On the special path, calls replyComment with commentId and parentCommentId, then reloads the
     * comment named by the response's llInfoId and iCommentId and hands it to onCommentLoaded. If
     * either step fails, it ends in onLoadFailed with that step's code.
     */
    @Override
    public void reportCommentItem(final String llInfoId, final long commentId, long parentCommentId) {
        if(infoType == 1) {
            CoreModuleHolder.getInstance().getSpecialInfoModule().replyComment(llInfoId, commentId, parentCommentId, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object resp) {
                    final InformationOpResp commentResp=(InformationOpResp)resp;
                    if (errCode == 0&&commentResp!=null) {
                        CoreModuleHolder.getInstance().getNewsManager().getSpecifyComment(commentResp.llInfoId, commentResp.iCommentId, new ResultCallback(getApiRecycler()) {
                            @Override
                            public void onResult(int code, Object resp) {
                                if (code == 0) {
                                    if (view != null) {
                                        view.onCommentLoaded((InformationComment) resp);
                                    }
                                } else {
                                    if (view != null) {
                                        view.onLoadFailed(code);
                                    }
                                }
                            }
                        });
                    } else {
                        if (view != null) {
                            view.onLoadFailed(errCode);
                        }
                    }
                }
            });
        } else {
            super.reportCommentItem(llInfoId, commentId, parentCommentId);
        }
    }
}
