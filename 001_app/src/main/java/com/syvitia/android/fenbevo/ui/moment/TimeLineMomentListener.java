/*
 * Receives moment-loading and moment-action callbacks, as a subclass of EmptyMomentListener, and
 * applies each result to the TimeLineFragment it holds. Depending on the result it updates the
 * fragment's adapter, shows a toast or dialog, or hands the data to one of the fragment's access$
 * methods. Many handlers return early when the adapter is null or getSafeActivity() is null. Many
 * also act for only one tabType, and some compare an incoming id with activityId or unionUsername
 * so results for another list are dropped. Handlers share state through fragment fields such as
 * hasPendingFlag, hotSkip, noticeMaxId, noticeMoments and rewardDialog.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.moment.adapter.MomentAdapter;
import com.syvitia.android.fenbevo.ui.moment.presenter.EmptyMomentListener;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;
import com.syvitia.im.core.module.sns.model.HotMomentBean;
import com.syvitia.util2.LogUtils;

import java.util.List;

final class TimeLineMomentListener extends EmptyMomentListener {

    TimeLineMomentListener(final TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final void onMomentHidden(String momentId) {
        // Passes the id straight to access$18500, without the adapter or activity guard that many
        // other handlers use.
        TimeLineFragment.access$18500(fragment, momentId);
    }

    @Override
    public final void onMomentCounted(Moment moment, int type, int errorCode) {
        // The waiting dialog is closed before the tab check, so it is dismissed even when tabType
        // is not 1 and nothing else happens.
        fragment.showWaitingDialog(false);
        if (fragment.tabType == 1) {
            if (errorCode == 0) {
                // Types 9 and 10 redraw the moment in place. Type 11 removes the local copy and
                // reloads the notice moments for unionId so the notice header is rebuilt. Type 12
                // only shows a toast, and any other type is silent.
                if (9 == type || 10 == type) {
                    fragment.adapter.updateMoment(moment);
                    ToastUtil.show(R.string.moments_best_txt_succ);
                } else {
                    if (11 == type) {
                        ToastUtil.show(R.string.moments_stick_txt_succ);
                        fragment.adapter.removeLocalMoment(moment.getClientId());
                        fragment.noticeMoments = ((MomentPresenter) fragment.getPresenter()).getMomentsPage(fragment.unionId);
                        fragment.updateUnionNotice(fragment.unionNotice, fragment.noticeMoments);
                    } else {
                        if (12 == type) {
                            ToastUtil.show(R.string.moments_best_txt_succ);
                        }
                    }
                }
            } else {
                // On failure, -343 selects the moments_group_hint_stick toast, and every other
                // non-zero code shows the generic service error.
                if (errorCode == -343) {
                    ToastUtil.show(R.string.moments_group_hint_stick);
                } else {
                    ToastUtil.show(R.string.common_txt_serviceerror);
                }
            }
        }
    }

    @Override
    public final void onMomentsMerged(List<Moment> moments, String groupId, List<Moment> histories) {
        // Guard repeated by many handlers below, so data is applied only while both the adapter
        // and a safe activity exist.
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        TimeLineFragment.access$15000(fragment, moments, groupId, histories);
    }

    @Override
    public final void onMediaLoaded(boolean refresh, boolean hasMore, String id, List<MomentMedia> medias, String cookie) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        TimeLineFragment.access$15600(fragment, refresh, hasMore, id, medias, cookie);
    }

    @Override
    public final void onMomentMoved(int direction, Moment moment) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        // The moved moment is redrawn first. If hasPendingFlag was set, the flag is cleared,
        // progress is hidden and the detail screen opens, so one pending request opens the screen
        // at most once.
        fragment.adapter.updateMoment(moment);
        if (fragment.hasPendingFlag) {
            fragment.hasPendingFlag = false;
            fragment.showProgress("", false);
            MomentDetailActivity.start(fragment.getActivity(), 3, moment.getMomentId(), false, 4, false);
        }
    }

    @Override
    public final void onMomentUpdated(Moment moment) {
        TimeLineFragment.openMoment(fragment, moment);
    }

    @Override
    public final void onMomentFlagged(String momentId, boolean isCancel, boolean success) {
        if (fragment.getSafeActivity() == null || fragment.adapter == null) {
            return;
        }
        TimeLineFragment.access$14800(fragment, momentId, isCancel, success);
    }

    @Override
    public final void onHotMoments(HotMomentBean result, boolean more, boolean refresh) {
        // Hot results are applied only on tab 6.
        if (fragment.adapter == null || fragment.getSafeActivity() == null || fragment.tabType != 6) {
            return;
        }
        if (result != null) {
            // Only a result with a non-empty pllTagId array is stored as hotMoment and rendered
            // through loadHotMoment. In both cases nextSkip becomes hotSkip for the next page, and
            // the moments go to access$15100.
            if (result.pllTagId != null && result.pllTagId.length > 0) {
                fragment.hotMoment = result;
                TimeLineFragment.loadHotMoment(fragment, result);
            }
            fragment.hotSkip = result.nextSkip;
            TimeLineFragment.access$15100(fragment, result.moments, refresh, more);
        } else {
            // A null result goes to access$6300, the same call used for page errors and empty
            // pages.
            TimeLineFragment.access$6300(fragment);
        }
    }

    @Override
    public final void onGameTagMoments(GameTagHotnessMomentBean result, boolean more, boolean refresh) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        if (result != null) {
            // Same flow as onHotMoments without the tab check or the hotMoment header: hotSkip
            // advances to nextSkip and the moments go to access$15100.
            fragment.hotSkip = result.nextSkip;
            TimeLineFragment.access$15100(fragment, result.moments, refresh, more);
        } else {
            TimeLineFragment.access$6300(fragment);
        }
    }

    @Override
    public final void onPageFirst(int ret_val) {
        fragment.showWaitingDialog(false);
        // Codes -341 and -345 map to dedicated collection-failure strings. Any other code shows
        // the text from ErrorMessages.getErrorMessage.
        if(ret_val==-341) {
            ToastUtil.show(R.string.message_collection_msg_fail1);
        } else if(ret_val==-345) {
            ToastUtil.show(R.string.message_collection_msg_fail2);
        }else {
            ToastUtil.showText(ErrorMessages.getErrorMessage(ret_val));
        }
    }

    @Override
    public final void onPageNext(int ret_val) {
        // The pending flag and progress are reset before the code is checked, so after this call a
        // later onMomentMoved will not open the detail screen.
        fragment.hasPendingFlag = false;
        fragment.showProgress("", false);
        // Only 344 and 345 build the reward dialog, and any other value goes to tryShowErrorToast.
        // For example, 345 picks the wenet_rewards_txt_four text, while 344 keeps
        // wenet_rewards_txt_points.
        if (ret_val != 344 && ret_val != 345) {
            ErrorMessages.tryShowErrorToast(ret_val);
            return;
        }
        int id = R.string.wenet_rewards_txt_points;
        if (ret_val == 345) {
            id = R.string.wenet_rewards_txt_four;
        }
        // The dialog is kept in fragment.rewardDialog. Its earn button opens the points page
        // through TimeLinePointsDialogListener, its later button only dismisses, and touches
        // outside it do not cancel it.
        fragment.rewardDialog = DialogUtils.createNoticeResDialog(fragment.getActivity(), id, R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later, new TimeLinePointsDialogListener(fragment), new TimeLineDismissListener(fragment));
        fragment.rewardDialog.setCanceledOnTouchOutside(false);
        fragment.rewardDialog.show();
    }

    @Override
    public final void onPageError(int ret_val) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        TimeLineFragment.access$6300(fragment);
    }

    @Override
    public final void onPageEmpty(int ret_val) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        TimeLineFragment.access$6300(fragment);
    }

    @Override
    public final void onPageRetry(int ret_val) {
        // Unlike onPageError, this handler has no guard: it closes the waiting dialog and shows
        // the generic service error.
        fragment.showWaitingDialog(false);
        ToastUtil.show(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onMomentResult(boolean more, int hisRet, Moment moment) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
           return;
        }
        TimeLineFragment.access$15300(fragment, more, hisRet, moment);
    }

    @Override
    public final void onMomentLoaded(int code, int actionType, Moment moment) {
        // A null moment is also dropped here, so access$13300 receives a non-null moment from this
        // path.
        if (fragment.adapter == null || fragment.getSafeActivity() == null || moment == null) {
            return;
        }
        TimeLineFragment.access$13300(fragment, code, moment, actionType);
    }

    @Override
    public final void onMomentReplaced(int direction, Moment m) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        // Only direction 7 with a non-null moment is handled.
        if (m == null || direction != 7) {
            return;
        }
        IGGAgent.getInstance().onEvent("03010020");
        MomentAdapter adapter = fragment.adapter;
        int index = adapter.indexOfMoment(m);
        // The adapter's own moment at the matching index takes the award flag and count from m, is
        // written back to the list, and a full redraw follows. A moment not in the adapter (index
        // -1) changes nothing.
        if (index != -1) {
            Moment target = adapter.getMoment(index);
            target.setIAwardFlag(m.getIAwardFlag());
            target.setIAwardCount(m.getIAwardCount());
            if (target != null && index != -1) {
                adapter.moments.set(index, target);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onListEmpty() {
        TimeLineFragment.access$16400(fragment);
    }

    @Override
    public final void onMomentSynced(int direction, String groupId, long timestamp, String momentId) {
        // Both sync callbacks skip when the adapter has no rows. A moment sync shows the
        // translation for that moment id, while a reply sync passes false and an empty id, so
        // replyId is not used.
        if (fragment.getSafeActivity() == null || fragment.adapter.isEmpty()) {
            return;
        }
        fragment.adapter.showTranslation(true, groupId, momentId);
    }

    @Override
    public final void onReplySynced(int direction, String groupId, long timestamp, String replyId) {
        if (fragment.getSafeActivity() == null || fragment.adapter.isEmpty()) {
            return;
        }
        fragment.adapter.showTranslation(false, groupId, "");
    }

    @Override
    public final void onRefreshEnd() {
        // Only tab 0 reacts to the end of a refresh, by calling access$18300 with false.
        if (fragment.getSafeActivity() == null || fragment.tabType != 0) {
            return;
        }
        TimeLineFragment.access$18300(fragment, false);
    }

    @Override
    public final void onTopGamers(List<TopGamer> topGamers) {
        // Top gamers apply only on tab 4. The list keeps at most one synthetic Moment with status
        // 999 that carries atTopGamerList. For example, with 10 rows the entry becomes the fourth
        // row, and with 2 rows it goes last.
        if (fragment.tabType != 4) {
            return;
        }
        MomentAdapter adapter = fragment.adapter;
        if (adapter.moments.size() > 0) {
            // min is the size before the old entry is removed. When min is above 3, at least 3
            // rows remain after the removal, so add(3, ...) stays in range.
            int min = adapter.moments.size();

            // drop the previous top gamer entry, marked by status 999
            for (Moment moment : adapter.moments) {
                if (moment.getStatus() == 999) {
                    adapter.moments.remove(moment);
                    // Breaking right after the removal stops the for-each loop from continuing
                    // over a changed list. It also means only the first status 999 row is removed.
                    break;
                }
            }

            // A null or empty topGamers leaves no entry in the list, though setTopGamers below
            // still receives it.
            if (topGamers != null && topGamers.size() > 0) {
                Moment filter = new Moment();
                filter.atTopGamerList = topGamers;
                filter.setStatus(999);
                if (3 >= min) {
                    adapter.moments.add(filter);
                } else {
                    adapter.moments.add(3, filter);
                }
            }

            if (adapter.recommendAdapter != null) {
                adapter.recommendAdapter.notifyDataSetChanged();
            }

            adapter.notifyDataSetChanged();
        }

        // Runs even when the adapter list is empty, so the adapter's topGamers is replaced on
        // every tab 4 call.
        fragment.adapter.setTopGamers(topGamers);
    }

    @Override
    public final void onUserBlocked(String username) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        fragment.adapter.removeLocalMoment(username);
    }

    @Override
    public final void onTags(String[] sendTagsMoms) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        MomentAdapter ma = fragment.adapter;
        boolean hasChange = false;
        // A row is marked when its client id equals a non-empty id in sendTagsMoms and its status
        // is not already 11. It then gets status 11 and a timestamp in epoch seconds. hasChange
        // decides whether the redraw and the failed-post tip happen.
        if (sendTagsMoms != null && sendTagsMoms.length != 0) {
            int count = ma.getCount();
            for (int i = 0; i < count; ++i) {
                Moment moment = ma.moments.get(i);
                String[] clientIds = sendTagsMoms;
                int idCount = sendTagsMoms.length;

                for (int j = 0; j < idCount; ++j) {
                    String momentId = clientIds[j];
                    if (!TextUtils.isEmpty(momentId) && momentId.equals(moment.getClientId()) && moment.getStatus() != 11) {
                        moment.setTimestamp(System.currentTimeMillis() / 1000L);
                        moment.setStatus(11);
                        hasChange = true;
                        break;
                    }
                }
            }

            if (hasChange) {
                ma.notifyDataSetChanged();
            }
        }

        if (hasChange) {
            fragment.showFailedPostTip();
        }

        // checkFailedPosts runs on every call that passes the guard, even when there were no ids
        // or nothing changed.
        fragment.checkFailedPosts();
    }

    @Override
    public final void onUserUnblocked(String momentId) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        // The boolean from markRePosted decides whether the failed-post tip is shown. The
        // failed-post check runs either way.
        if (fragment.adapter.markRePosted(momentId)) {
            fragment.showFailedPostTip();
        }

        fragment.checkFailedPosts();
    }

    @Override
    public final void onMomentListRefreshed(boolean foregroundRefresh, List<Moment> statusList, List<Moment> replaceList) {
        LogUtils.error("TimeLineFragment", "onCheckTimelineBySending_statusList:" + statusList.size() + ",replaceList:" + replaceList.size());
        // access$19400(false) and checkFailedPosts run before the activity and empty checks, so
        // they happen even when the lists are not applied.
        TimeLineFragment.access$19400(fragment, false);
        fragment.checkFailedPosts();
        if (fragment.getSafeActivity() == null || fragment.adapter.isEmpty()) {
            return;
        }

        // Only a foreground refresh applies the lists, status updates first and server
        // replacements second.
        if (foregroundRefresh) {
            fragment.adapter.updateTempStatus(statusList);
            fragment.adapter.replaceMomentsFromServer(replaceList);
        }
    }

    @Override
    public final void onMomentShown(String shareUserName) {
        if (!TextUtils.isEmpty(shareUserName)) {
            fragment.refreshMomentComment(shareUserName);
        }
    }

    @Override
    public final void onMomentPinned(Moment moment) {
        // A pinned moment updates its row only when an activity exists and the adapter has rows.
        if (fragment.getSafeActivity() == null || moment == null || fragment.adapter.getCount() == 0) {
            return;
        }
        fragment.adapter.updateMoment(moment);
    }

    @Override
    public final void onMomentToggled(Moment moment, boolean isCancel, boolean success) {
        // Toggle results update the row only while wasPaused is false. The isCancel and success
        // flags are not read.
        if (!fragment.wasPaused && moment != null) {
            fragment.adapter.updateMoment(moment);
        }
    }

    @Override
    public final void onMoments(int cacheTime, String code, List<Moment> result, boolean success, boolean hasMore) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        TimeLineFragment.access$13600(fragment, cacheTime, code, result, success, hasMore);
    }

    @Override
    public final void onMomentsPaged(int cacheTime, int msgType, int count, boolean hasMore, boolean success) {
        if (fragment.getSafeActivity() == null) {
            return;
        }
        // With cacheTime 0, an empty adapter and tab 0 or 4, the moment database is queried with
        // 0L for tab 0 and 1L for tab 4. A non-empty returned string triggers refreshData.
        if (cacheTime == 0 && fragment.adapter.getCount() <= 0 && (fragment.tabType == 0 || fragment.tabType == 4)) {
            String lastId = MomentPresenter.getSnsModule().momentDb.getUnreadCount(fragment.tabType == 0 ? 0L : 1L);
            if (!TextUtils.isEmpty(lastId)) {
                fragment.refreshData();
            }
        }
    }

    @Override
    public final void onMomentsEnabled(boolean enabled) {
        // The enabled flag is not read, so the waiting dialog is shown on every call.
        fragment.showWaitingDialog(true);
    }

    @Override
    public final void onRefreshStart() {
        if (fragment.tabType == 1) {
            fragment.updateUnionNotice(fragment.unionNotice, fragment.noticeMoments);
        }
    }

    @Override
    public final void onTopicMoments(String momentId, String errorMsg, String inviteId, boolean sending, boolean failed) {
        if (fragment.adapter == null
                || fragment.getSafeActivity() == null
                || fragment.tabType != 5
                || TextUtils.isEmpty(momentId)) {
            return;
        }
        // A blank errorMsg passes 1 as the last query argument, otherwise 3.
        int moUsername = TextUtils.isEmpty(errorMsg) ? 1 : 3;
        List<Moment> list;

        // When sending, the query has no anchor id. Otherwise it continues after the adapter's
        // last moment id. Each query asks for up to 20 rows.
        if(sending) {
            list=((MomentPresenter)fragment.getPresenter()).queryMomentsByTag(momentId, (String) null, 20, moUsername);
        } else {
            list=((MomentPresenter)fragment.getPresenter()).queryMomentsByTag(momentId, fragment.adapter.getLastMomentId(),20,moUsername);
        }
        if (fragment.tabType == 5 && list.size()>0) {
            try {
                // noticeMaxId takes the last item's comment time. Exceptions are swallowed so
                // the list is still updated.
                fragment.noticeMaxId = list.get(list.size()-1).getLastCommentTime();
            } catch (Exception e) {
            }
        }
        // The list goes to access$15200 with sending and failed as the two flags and -1 as the
        // type.
        TimeLineFragment.access$15200(fragment, list, sending, failed, -1);
    }

    @Override
    public final void onReplyStatus(int cacheTime, String code, boolean success) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        // Reply status is applied only on tab 5 with a non-empty code.
        if(fragment.tabType == 5 && !TextUtils.isEmpty(code))
            TimeLineFragment.access$19000(fragment, success);
    }

    @Override
    public final void onActivityMomentsFailed(int cacheTime, String code, int type, boolean success) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        // Activity failures apply only on tab 2, and only when code equals the fragment's
        // activityId.
        if(fragment.tabType == 2 && !TextUtils.isEmpty(code) && code.equals(fragment.activityId)) {
            TimeLineFragment.access$18800(fragment, success);
        }
    }

    @Override
    public final void onActivityMoments(String groupId, String momentId, int timestamp, boolean refresh, boolean hasMore) {
        if (fragment.adapter == null
                || fragment.getSafeActivity() == null
                || fragment.tabType != 2
                || TextUtils.isEmpty(groupId)
                || !groupId.equals(fragment.activityId)) {
            return;
        }
        List<Moment> list;
        // A refresh reloads the first 20 activity moments, and a load-more continues after the
        // adapter's last moment id. The result goes to access$15200 with type 0.
        if(refresh) {
            list = ((MomentPresenter)this.fragment.getPresenter()).snsManager.queryMomentsByActivity(fragment.activityId, null, 20);
        } else {
            list = ((MomentPresenter)this.fragment.getPresenter()).snsManager.queryMomentsByActivity(fragment.activityId, fragment.adapter.getLastMomentId(), 20);
        }
        TimeLineFragment.access$15200(this.fragment, list, refresh, hasMore, 0);
    }

    @Override
    public final void onAuthChanged(String sid, boolean suc) {
        TimeLineFragment.access$14500(fragment, sid, suc);
    }

    @Override
    public final void onMomentsListed(String tagId, String cookie, int timestamp, boolean refresh, boolean hasMore, int type, String from) {
        if (fragment.adapter == null
                || fragment.getSafeActivity() == null
                || fragment.tabType != 1
                || TextUtils.isEmpty(tagId)
                || !tagId.equals(fragment.unionUsername)) {
            return;
        }
        List<Moment> list;
        if(refresh) {
            // A refresh reads the first page of 20 for unionId with momentFilterType. A load-more
            // continues after the adapter's last moment id with the same filter.
            list = ((MomentPresenter)fragment.getPresenter()).getMomentPage(fragment.unionId, 20,fragment.momentFilterType);
        } else {
            list = ((MomentPresenter)fragment.getPresenter()).snsManager.queryUnionMomentsFiltered(fragment.unionId, fragment.adapter.getLastMomentId(), 20, fragment.momentFilterType);
        }
        // With filter type 1, the last row's comment time becomes noticeMaxId, as in the tab 5
        // handler, and any exception is ignored.
        if (fragment.tabType == 1 && fragment.momentFilterType==1 && list.size()>0) {
            try {
                fragment.noticeMaxId = list.get(list.size()-1).getLastCommentTime();
            } catch (Exception e) {
            }
        }
        TimeLineFragment.access$15200(fragment, list, refresh, hasMore, type);
        // When from is "0", type is not 3 and unionId is non-empty, loadUserPage is also requested
        // for unionUsername with "0", 3 and 0L.
        if("0".equals(from) && type!=3 && !TextUtils.isEmpty(fragment.unionId)) {
            ((MomentPresenter) fragment.getPresenter()).loadUserPage(fragment.unionUsername, "0", 3, 0L);
        }
    }

    @Override
    public final void onMomentsListFailed(int cacheTime, String id, int type, boolean success) {
        if (fragment.adapter == null
                || fragment.getSafeActivity() == null
                || fragment.tabType != 1
                || TextUtils.isEmpty(id)
                || !id.equals(fragment.unionUsername)) {
            return;
        }
        // Union list failures are forwarded, with only the success flag, when the tab is 1 and id
        // equals unionUsername.
        TimeLineFragment.access$18800(fragment, success);
    }

    @Override
    public final void onCommentAdded(MomentComment added, int result, Moment m) {
        // The error toast shows for a non-zero result when there is no safe activity or
        // requestSourceType is not 0. The comment's moment is refreshed in every case.
        if ((fragment.getSafeActivity() == null || added.requestSourceType != 0) && result != 0) {
            ErrorMessages.tryShowErrorToast(result);
        }
        fragment.refreshMomentComment(added.getMomentId());
    }

    @Override
    public final void onMomentJoined(String momentId, String flag, boolean success) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        // On success the row is removed by momentId. On failure the local row keyed by flag is
        // removed.
        if (success) {
            fragment.adapter.removeMomentById(momentId);
        } else {
            fragment.adapter.removeLocalMoment(flag);
        }
        return;
    }

    @Override
    public final void onMomentsFailed(int cacheTime, String id, boolean more) {
        if (fragment.adapter == null || fragment.getSafeActivity() == null) {
            return;
        }
        TimeLineFragment.access$13700(fragment, cacheTime, more);
    }

    @Override
    public final void onMomentWarning(int ret_val, String name) {
        ToastUtil.showText(ErrorMessages.getErrorMessage(ret_val));
    }

    @Override
    public final void onMomentTimed(String name, long time) {
        fragment.showWaitingDialog(false);
        // The first gamer whose pcUserName equals name gets iFollowed set to time. setTopGamers
        // runs whenever the list is non-empty, even when no gamer matched.
        List<TopGamer> gamers = fragment.adapter.topGamers;
        if(gamers != null && gamers.size()>0) {
            for (TopGamer gamer : gamers) {
                if(!TextUtils.isEmpty(gamer.pcUserName) && gamer.pcUserName.equals(name)) {
                    gamer.iFollowed = time;
                    break;
                }
            }

            fragment.adapter.setTopGamers(gamers);
        }
    }

    @Override
    public final void onNoticeLoaded(boolean loadmore, UnionNotice newNotice) {
        // The newly loaded notice replaces the shown one, and the current noticeMoments are kept.
        fragment.updateUnionNotice(newNotice, fragment.noticeMoments);
    }

    @Override
    public final void refreshList() {
        fragment.refreshData();
    }
}
