/*
 * Loads the comments of one moment for a CommentView. It combines a MomentPresenter, which issues
 * requests and reports events, with background queries of stored comments. Callers set momentId
 * and then call refresh. With sync, refresh restarts paging and requests the moment detail. Fetch
 * results arrive in onCommentsFetched, which stores the next skip and queries the stored comments
 * again. Each new background load cancels the token of the previous one, and onDestroy cancels the
 * last.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.im.core.thread.ResultTask;

import java.util.List;

public final class MomentCommentPresenter extends PresenterDelegate {
    public MomentPresenter model;
    final AccountInfo accountInfo;
    /**
     * Second key passed to queryComments and getUserInfo; it is set on each refresh call that
     * finds a moment.
     */
    String id;
    public String momentId;
    /**
     * Paging offset passed to model.loadComments. It is reset to 0 by a sync refresh and advanced
     * to iNextSkip after each successful fetch.
     */
    long skip = 0;
    private Moment moment;
    CommentView view;
    private bolts.CancellationTokenSource loadTask;

    public interface CommentView {
        void onCommentsLoaded(List<MomentComment> comments, boolean convert, boolean checkEnd);

        void onLoadError(int errCode, boolean pullCache);
    }

    public MomentCommentPresenter(CommentView commentView) {
        this.view = commentView;
        this.model = new MomentPresenter(new EmptyMomentListener() {
            @Override
            public final void onMomentToggled(Moment moment, boolean liked, boolean awardliked) {
                // Events for other moments are ignored, and so is every event while momentId is
                // null. A like or award toggle reloads with convert, checkEnd and forceSync all
                // true.
                if (MomentCommentPresenter.this.momentId != null && MomentCommentPresenter.this.momentId.equals(moment.getMomentId())) {
                    MomentCommentPresenter.this.loadCommentPage(MomentCommentPresenter.this.id, true, true, true);
                }
            }

            @Override
            public final void onMomentError(int errorcode, String momentId) {
                if (MomentCommentPresenter.this.momentId != null && MomentCommentPresenter.this.momentId.equals(momentId)) {
                    MomentCommentPresenter.this.notifyError(errorcode, true);
                }
            }

            @Override
            public final void onCommentsFetched(GetCommentResult getCommentResult) {
                if (MomentCommentPresenter.this.momentId != null && MomentCommentPresenter.this.momentId.equals(getCommentResult.momentId)) {
                    // Only fetch results with iOpType 1 are handled here.
                    if (getCommentResult.iOpType != 1) {
                        return;
                    }
                    if (getCommentResult.isSuccess) {
                        MomentCommentPresenter.this.skip = getCommentResult.iNextSkip;
                        // checkEnd is the inverse of isAllData. Because forceSync is false, this
                        // reload never issues another loadComments request, so a fetch result
                        // cannot trigger a further fetch from here.
                        MomentCommentPresenter.this.loadCommentPage(MomentCommentPresenter.this.id, false, !getCommentResult.isAllData, false);
                        return;
                    }
                    MomentCommentPresenter.this.notifyError(getCommentResult.iRet, getCommentResult.isRefresh);
                }
            }
        });
        this.model.mUnbindJniOnPause = false;
        addPresenter(this.model);
        // Read once at construction and then used for every loaded comment's user info.
        this.accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any pending load after the parent's teardown.
        cancelLoad();
    }

    public final Moment getMoment() {
        // A null result is not cached, so later calls try loading the moment again.
        if (this.moment == null) {
            this.moment = this.model.loadMoment(this.momentId);
        }
        return this.moment;
    }

    final void loadComments(boolean synchResource) {
        // Requests from the current skip; a nonzero return code is reported with pullCache false.
        int ret = this.model.loadComments(this.momentId, this.skip, 1, synchResource);
        if (ret != 0) {
            notifyError(ret, false);
        }
    }

    public final void refresh(String id2, boolean sync) {
        Moment current = getMoment();
        // With no moment loaded, the view receives onLoadError(0, false) and id is left unchanged.
        if (current == null) {
            notifyError(0, false);
            return;
        }
        this.id = id2;
        if (sync) {
            this.skip = 0;
            int ret;
            // Moments of type 2 request their detail through loadMomentDetail, and all others
            // through requestSnsObjectDetail. In both cases the results arrive later through the
            // listener.
            if (current.getIMomentType().intValue() == 2) {
                ret = MomentPresenter.loadMomentDetail(this.momentId);
            } else {
                ret = MomentPresenter.getSnsModule().requestSnsObjectDetail(this.momentId);
            }
            if (ret != 0) {
                notifyError(ret, false);
            }
            return;
        }
        // Without sync, the request continues from the current skip and passes false for resource
        // sync.
        loadComments(false);
    }

    public final void loadCommentPage(final String string2, final boolean convert, final boolean checkEnd, final boolean forceSync) {
        // Each call replaces loadTask, so only the most recent load keeps an uncancelled token.
        cancelLoad();
        this.loadTask = new bolts.CancellationTokenSource();
        // momentId is read at call time and arrives in doInBackground as id.
        bolts.Task.callInBackground(new ResultTask<String, List<MomentComment>>(this.momentId) {
            @Override
            protected final void onPostResult(List<MomentComment> list) {
                List<MomentComment> result = list;
                // The view is checked again at delivery time, because it may be gone by then.
                if (MomentCommentPresenter.this.view != null) {
                    MomentCommentPresenter.this.view.onCommentsLoaded(result, convert, checkEnd);
                }
            }

            @Override
            protected final List<MomentComment> doInBackground(String id) {
                List<MomentComment> comments = MomentCommentPresenter.this.model.snsManager.queryComments(id, string2, 1, 0);
                if (comments != null && !comments.isEmpty()) {
                    // A forced server request is issued from the background thread, and only when
                    // stored comments exist. A null or empty result skips both the request and the
                    // user-info step.
                    if (forceSync) {
                        MomentCommentPresenter.this.loadComments(true);
                    }
                    for (MomentComment comment : comments) {
                        if (comment != null) {
                            // Reads the field id at run time, which may differ from string2 if
                            // refresh changed it in the meantime.
                            comment.getUserInfo(MomentCommentPresenter.this.accountInfo, MomentCommentPresenter.this.id);
                        }
                    }
                }
                // May be null; the list is passed to the view unchanged.
                return comments;
            }
        }, this.loadTask.getToken());
    }

    final void notifyError(int ret, boolean pullCache) {
        if (this.view != null) {
            this.view.onLoadError(ret, pullCache);
        }
    }

    private void cancelLoad() {
        // Does nothing before the first load; otherwise it only signals the token.
        if (this.loadTask != null) {
            this.loadTask.cancel();
        }
    }
}
