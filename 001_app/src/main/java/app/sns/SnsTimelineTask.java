/*
 * Reconciles one server timeline page with the local moment store in the background and reports it
 * to listeners. It decides between refresh and older-page loading, deletes local moments in the
 * covered time window, saves the new objects and reads back 20 moments for the list. Fields set in
 * doInBackground carry the outcome to notifyListeners, which also clears the manager's syncing
 * flag.
 */
package app.sns;

import android.text.TextUtils;

import app.listener.Listener;
import app.listener.sns.SnsListener;
import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;
import app.chat.room.MomentUtils;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.N2ASNSTimeLine;

import java.util.Collection;
import java.util.List;

public class SnsTimelineTask extends ListenerDispatchTask<N2ASNSTimeLine, Boolean> {
    private final SnsManager snsManager;
    /**
     * 0 selects the timeline queries; any other value selects the source queries.
     */
    private final long sourceType;
    List<Moment> momentList;
    boolean isSuccess = false;
    boolean isRefresh = false;
    boolean isAllData = false;

    public SnsTimelineTask(SnsManager snsManager, CallbackPresenter presenter, N2ASNSTimeLine param, long sourceType) {
        super(presenter, param);
        this.snsManager = snsManager;
        this.sourceType = sourceType;
    }

    @Override
    public Boolean doInBackground(N2ASNSTimeLine param) {
        // 判断是刷新还是加载最新数据
        if (TextUtils.isEmpty(param.strReqMaxId) || "0".equals(param.strReqMaxId)
                || SnsManager.isSyncingOf(snsManager)) {
            //刷新
            isRefresh = true;
        }
        // Read before nRetCode is reset to 0 below. A 207 page is stored and delivered as the last
        // page.
        isSuccess = param.nRetCode == 0 || 207 == param.nRetCode;
        if (!isSuccess) {
            LogUtils.error("SnsModule", "N2A_SNS_TimeLine_Failure_code:" + param.nRetCode);
        } else {
            isAllData = 207 == param.nRetCode;
            // By default the window spans everything: min 0 on refresh and a max of Long.MAX_VALUE
            // minus one unless a request id narrows it.
            long minTimestamp = 0;
            long maxTimestamp = 9223372036854775806L;
            if (!isRefresh) {
                // 获取上一页最后一条消息的消息时间戳（服务器time）
                minTimestamp = param.getEarliestTime();
            }
            // For a strReqMaxId that is neither empty nor "0", the upper bound is that moment's
            // timestamp, or iNewRequestTime when the moment is missing or its timestamp is 0.
            if (!TextUtils.isEmpty(param.strReqMaxId) && !param.strReqMaxId.equals("0")) {
                // 请求的单独时间轴ID
                Moment moment = snsManager.getMomentStore().getMoment(param.strReqMaxId);
                if (moment != null) {
                    maxTimestamp = moment.getTimestamp();
                }
                if (moment == null || 0 == maxTimestamp) {
                    // 该时间轴的最新朋友圈时间
                    maxTimestamp = param.iNewRequestTime;
                }
            }
            List<SnsObject> sobjects = param.getSnsObjList();
            // removeExistingMoments returns the stored subset or null; removeAll then strips that
            // subset from the page list in place.
            List<SnsObject> existing = snsManager.removeExistingMoments(sobjects);
            //丢弃数据库中已存在的数据
            if (existing != null && existing.size() > 0) {
                sobjects.removeAll(existing);
            }

            // 删除该时间段内的本地动态
            List<Moment> needDeleteList = snsManager.getMomentStore().getMomentsInRange(minTimestamp, maxTimestamp, sourceType);
            MomentUtils.logDebug("SnsModule", "timeline_localmoment:" + needDeleteList.size() + ",serverCount:" + sobjects.size() + ",strReqMaxId:" + param.strReqMaxId);
            // Local moments of this source in the min-max window are deleted before the save, so
            // ones the server no longer returns in that window disappear.
            snsManager.getMomentStore().deleteMoments(needDeleteList);
            //插入服务器数据
            param.maxSnsID = snsManager.getMomentStore().saveObjects(sobjects, 5, null);
            // isRefresh is also true while syncing, so a sync with a request id still reads the
            // newest 20 instead of paging from that id.
            if (isRefresh) {
                // 查询出前20条数据
                if (sourceType == 0) {
                    momentList = snsManager.getMomentStore().getTimelineMoments(20);
                } else {
                    momentList = snsManager.getMomentStore().getSourceMoments(20);
                }
            } else {
                // 根据strReqMaxId查询20条数据
                if (sourceType == 0) {
                    momentList = snsManager.getMomentStore().getTimelineMomentsFrom(param.strReqMaxId, 20);
                } else {
                    momentList = snsManager.getMomentStore().getSourceMomentsFrom(param.strReqMaxId, 20);
                }
            }
            MomentUtils.logDebug("SnsModule", "timeline_resultMomentList:" + momentList.size());
            param.nRetCode = 0;
        }
        // Returns true on failure too, so listeners still receive onSnsTagResult.
        return true;
    }

    @Override
    public void notifyListeners(Boolean result, Collection<Listener> listeners) {
        if (result && listeners != null) {
            for (SnsListener l : (Collection<SnsListener>)(Collection<?>)listeners) {
                if (isSuccess) {
                    // 成功返回
                    l.onSnsMomentsPage(param.getCount(), param.maxSnsID, momentList, isRefresh, isAllData);
                } else {
                    // 错误返回
                    l.onSnsTagResult(param.nRetCode, param.errorMsg, isRefresh);
                }
            }
        }
        // Cleared after every dispatch, success or not, ending the sync that forced refresh mode.
        SnsManager.setSyncingOf(snsManager, false);
    }
}
