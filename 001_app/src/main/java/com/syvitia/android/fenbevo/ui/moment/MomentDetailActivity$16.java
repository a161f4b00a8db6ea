/*
 * Presenter callback for the detail screen. Most overrides first check that the activity is still
 * alive and that the event concerns the moment on display. They then update the header, the
 * comment list, dialogs or toasts, or hand the work to static handlers on MomentDetailActivity.
 * The activity state read and written here includes moment, dialog, lastTimestamp, flagRefresh,
 * lastComment and the comment adapter's loadMorePosition.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.moment.presenter.EmptyMomentListener;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.util2.LogUtils;

final class MomentDetailActivity$16 extends EmptyMomentListener {

    final MomentDetailActivity activity;

    MomentDetailActivity$16(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMomentReplaced(int action, Moment item) {
        // Callbacks can arrive after the screen has begun finishing; the views are left untouched
        // then.
        if (!activity.isFinishing()) {
            if (item != null) {
                activity.momentViewHelper.refreshState(item, activity.headViewHolder);
                activity.onMomentChanged(item, action);
            }
        }
    }

    @Override
    public void onMomentLoaded(int nCode,int momentAction, Moment item) {
        if (!activity.isFinishing()) {
            // activity.moment may still be null before the first load, so it is checked before its
            // id is compared.
            if (item != null &&
                    activity.moment != null && activity.moment.getMomentId().equals(item.getMomentId())) {
                LogUtils.debug(MomentDetailActivity.TAG, "onSnsCommentFail-nCode:" + nCode + ",momentId:" + item.getMomentId());
                // For -102, momentAction 2 shows the comment message and any other action shows
                // the like message.
                if (nCode == -102) {
                    if(momentAction == 2) {
                        ToastUtil.showRes(R.string.err_txt_sns_comment_too_large);
                    } else {
                        ToastUtil.showRes(R.string.err_txt_sns_like_too_large);
                    }
                } else if (nCode == 205) {
                    // For 205 the default is reversed: action 1 shows the like message and
                    // anything else shows the comment message.
                    if (momentAction == 1) {
                        ToastUtil.showRes(R.string.dynamic_like_failure);
                    } else {
                        ToastUtil.showRes(R.string.dynamic_comment_failure);
                    }
                } else if (nCode == 344 || nCode == 345) {
                    // An already visible dialog makes the method return before onMomentChanged, so
                    // repeated failures do not stack dialogs.
                    if (activity.dialog != null && activity.dialog.isShowing()) {
                        return;
                    }
                    // An existing hidden dialog is shown again instead of being rebuilt, so its
                    // text stays whichever of 344 or 345 first created it.
                    if (activity.dialog != null && !activity.dialog.isShowing()) {
                        activity.dialog.setCanceledOnTouchOutside(false);
                        activity.dialog.show();
                    } else {
                        activity.dialog = DialogUtils.createNoticeResDialog(activity,
                                nCode == 345 ? R.string.wenet_rewards_txt_four : R.string.wenet_rewards_txt_points,
                                R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later,
                                new MomentDetailActivity$14(activity), new MomentDetailActivity$15(activity));
                        activity.dialog.setCanceledOnTouchOutside(false);
                        activity.dialog.show();
                    }
                } else if (nCode == 208 || nCode == 8 || nCode == 202 || nCode == -35) {
                    SpanUtils.showGroupError(activity, nCode == 202);
                    return;
                }else {
                    ErrorMessages.tryShowErrorToast(nCode);
                }
                // Reached after every branch except a visible dialog and the group-error codes, so
                // the activity receives the returned moment along with the action.
                activity.onMomentChanged(item, momentAction);
            }
        }
    }

    @Override
    public void onCommentsFetched(GetCommentResult result) {
        // Only results with iOpType 2 for the displayed moment are passed on, and only while that
        // moment is not deleted.
        if (!activity.isFinishing()
                && activity.moment != null
                && !activity.isDeleted
                && activity.moment.getMomentId().equals(result.momentId)
                && result.iOpType == 2) {
            MomentDetailActivity.handleCommentsResult(activity, result.isSuccess, result.iNextSkip, result.resultCommentCount, result.isAllData);
        }
    }

    @Override
    public void onMomentToggled(Moment item, boolean add, boolean permanent) {
        // The comparison uses momentId, the id the screen was opened with, not activity.moment;
        // item must be non-null.
        if (!activity.isFinishing() && activity.momentId.equals(item.getMomentId())) {
            MomentDetailActivity.handleMomentUpdate(activity, item, add, permanent);
        }
    }

    @Override
    public void onMomentError(int nCode, String momentId) {
        if (!activity.isFinishing() && activity.momentId.equals(momentId)) {
            MomentDetailActivity.handleMomentError(activity, nCode, momentId);
        }
    }

    @Override
    public void onMomentSynced(int nCode, String momentId, long iEventType, String strContent) {
        // Unlike most callbacks here, this one has no finishing check and no id check before it
        // delegates.
        MomentDetailActivity.handleMomentSynced(activity, iEventType, strContent);
    }

    @Override
    public void onReplySynced(int nCode, String notifyId, long iEventType, String strContent) {
        MomentDetailActivity.handleReplySynced(activity, iEventType);
    }

    @Override
    public void onMomentHidden(String err) {
        // Uses destroyed rather than isFinishing, so it still runs while the screen finishes; the
        // waiting dialog is always cleared before the toast.
        if (!activity.destroyed) {
            activity.showWaitingDialog(false);
            // An empty error string is treated as success and shows the submit confirmation.
            if (TextUtils.isEmpty(err)) {
                ToastUtil.showRes(R.string.report_post_txt_submit);
            } else {
                ToastUtil.showText(err);
            }
        }
    }

    @Override
    public void onMomentShown(String momentId) {
        if (!activity.isFinishing() && activity.moment != null
                && activity.moment.getMomentId().equals(momentId)) {
            // Limits reloads to one per second. A shown event 800 ms after the last reload is
            // ignored; one at 1200 ms reloads and resets lastTimestamp.
            if (System.currentTimeMillis() - activity.lastTimestamp >= 1000) {
                activity.lastTimestamp = System.currentTimeMillis();
                MomentDetailActivity.reloadMoment(activity, 1);
            }
        }
    }

    @Override
    public void onCommentAdded(MomentComment item, int index, Moment data) {
        // Only comments sent from this screen are handled here: onCommentSubmitted sets
        // requestSourceType to 1.
        if (!activity.isFinishing() && item.requestSourceType == 1) {
            if (data != null) {
                // The displayed moment is replaced only when the callback carries one.
                activity.moment = data;
            }
            MomentDetailActivity.handleCommentAdded(activity, item, index);
            // Moves to the position equal to the item count, the end of the list, where the new
            // comment appears.
            activity.detailRecyclerView.moveToPosition(activity.commentAdapter.getItemCount());
        }
    }

    @Override
    public void onMomentIndexed(Moment moment, int nCode) {
        if (!activity.isFinishing()) {
            if (moment != null) {
                activity.moment = moment;
            }
            // The comment count is refreshed even on failure; any non-zero code then shows a
            // toast.
            activity.updateCommentCount();
            if (nCode != 0) {
                ErrorMessages.tryShowErrorToast(nCode);
            }
        }
    }

    @Override
    public void onMomentPinned(Moment moment) {
        if (!activity.destroyed && moment != null) {
            // Only the link preview image, title and host are copied onto the displayed moment, so
            // its other fields keep their local values before the preview is redrawn.
            if (activity.moment != null && moment.getMomentId().equals(activity.moment.getMomentId())) {
                activity.moment.setHtmlImage(moment.getHtmlImage());
                activity.moment.setHtmlTitle(moment.getHtmlTitle());
                activity.moment.setHtmlHost(moment.getHtmlHost());
                activity.momentViewHelper.refreshHtmlContent(activity.moment, activity.headViewHolder);
            }
        }
    }

    @Override
    public void onMomentCounted(Moment moment, int balancePoints, int nCode) {
        // No finishing or id check here. Progress is hidden first. A balancePoints of 9, 10 or 12
        // shows one success message, 11 shows another, and any other value shows none.
        super.onMomentCounted(moment, balancePoints, nCode);

        activity.showProgress2("", false, true);
        if (nCode == 0) {
            if (9 == balancePoints || 10 == balancePoints) {
                ToastUtil.showRes(R.string.moments_best_txt_succ);
            } else if (11 == balancePoints) {
                ToastUtil.showRes(R.string.moments_stick_txt_succ);
            } else if (12 == balancePoints) {
                ToastUtil.showRes(R.string.moments_best_txt_succ);
            }
        } else if (nCode == -343) {
            // Any non-zero code other than -343 falls to the generic service error toast below.
            ToastUtil.showRes(R.string.moments_group_hint_stick);
        } else {
            ToastUtil.showRes(R.string.common_txt_serviceerror);
        }
    }

    @Override
    public void onPageFirst(int code) {
        activity.showWaitingDialog(false);
        // -341 and -345 have their own messages; every other code shows ErrorMessages' text.
        if (code == -341) {
            ToastUtil.showRes(R.string.message_collection_msg_fail1);
        } else if (code == -345) {
            ToastUtil.showRes(R.string.message_collection_msg_fail2);
        } else {
            ToastUtil.showText(ErrorMessages.getErrorMessage(code));
        }
    }

    @Override
    public void onListEmpty() {
        MomentDetailActivity.handleListEmpty(activity);
    }

    @Override
    public void onPageNext(int nCode) {
        // Clearing flagRefresh stops a later onMomentMoved from restarting the screen.
        activity.flagRefresh = false;
        activity.showProgress2("", false, true);
        // Unlike onMomentLoaded, this always builds a new dialog and overwrites activity.dialog,
        // even if one is already showing.
        if (nCode == 344 || nCode == 345) {
            int showTxt = nCode == 345 ? R.string.wenet_rewards_txt_four : R.string.wenet_rewards_txt_points;
            activity.dialog = DialogUtils.createNoticeResDialog(activity, showTxt,
                    R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later,
                    new MomentDetailActivity$16$1(this), new MomentDetailActivity$16$2(this));
            activity.dialog.setCanceledOnTouchOutside(false);
            activity.dialog.show();
        } else {
            ErrorMessages.tryShowErrorToast(nCode);
        }
    }

    @Override
    public void onMomentMoved(int iResult, Moment item) {
        // item is taken without a null check, and then the content and the header are rebound. If
        // flagRefresh is set, it is cleared and the detail screen is started again for the same
        // id.
        activity.moment = item;
        activity.bindMomentContent();
        activity.momentViewHelper.bindMoment(activity.moment, activity.headViewHolder, false);
        if (activity.flagRefresh) {
            activity.flagRefresh = false;
            activity.showProgress2("", false, true);
            MomentDetailActivity.start(activity, 3, item.getMomentId(), false, 4, false);
        }
    }

    @Override
    public void onCommentLoaded(int nCode, GetCommentByCommentIdResp resp, int type, int isappend) {
        if (nCode == 0 && resp != null) {
            if (resp.ptCommentList != null && resp.ptCommentList.length > 0) {
                // Sets loadMorePosition to -1 when there is no lastComment, or when the first
                // returned comment is no newer than lastComment. Example: lastComment at 1000 and
                // a first comment at 950 give -1; at 1050 the position is kept.
                if (activity.lastComment == null) {
                    activity.commentAdapter.loadMorePosition = -1;
                } else if (resp.ptCommentList[0].iCreateTime <= activity.lastComment.getTimestamp()) {
                    activity.commentAdapter.loadMorePosition = -1;
                }
            }
            // Type 0 and appended loads treat iBackMore alike. A value of 1 shows the no-more
            // message, or message 0 when the list is empty; any other value re-enables load more.
            // A non-zero type with isappend 0 skips both branches.
            if (type == 0) {
                //下拉刷新，更新加载更多位置
                if (resp.iBackMore == 1) {
                    if (activity.commentAdapter.getItemCount() > 0) {
                        MomentDetailActivity.showLoadMoreMessage(activity, R.string.custom_listview_txt_nomore);
                    } else {
                        MomentDetailActivity.showLoadMoreMessage(activity, 0);
                    }
                } else {
                    activity.setLoadMoreState(true, -1);
                }
            } else if (isappend != 0) {
                //获取更多
                if (resp.iBackMore == 1) {
                    if (activity.commentAdapter.getItemCount() > 0) {
                        MomentDetailActivity.showLoadMoreMessage(activity, R.string.custom_listview_txt_nomore);
                    } else {
                        MomentDetailActivity.showLoadMoreMessage(activity, 0);
                    }
                } else {
                    activity.setLoadMoreState(true, -1);
                }
            }
            // The comment list is refreshed only on success, while a failure just ends load more;
            // in both cases the pull refresh is finished afterwards.
            activity.refreshComments();
        } else {
            activity.finishLoadMore();
        }
        MomentDetailActivity.finishRefresh(activity, false);
    }

}
