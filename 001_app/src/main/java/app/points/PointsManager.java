/*
 * Sends points and task requests through ApiManager and keeps each user's online-time points
 * progress in MingleConfig, under keys ending in the current user name. Query methods build a
 * request, send it with a NetCmd command and a callback wrapping the caller's CacheHolder, and
 * return sendRequest's int result. For online time, saveOnLineScores stores '#'-joined threshold
 * and score lists, reportOnlineTime is fed elapsed time and reports thresholds it crosses, and the
 * report and reset callbacks feed server time back into updateServerTime. Watch-live time is
 * counted separately by accumulateWatchLiveTime.
 */
package app.points;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.OnLineScoreRole;
import com.syvitia.android.im.core.request.GetFeedRecommendReq;
import com.syvitia.android.im.core.request.GetMeldeLorReceiveInfoRequest;
import com.syvitia.android.im.core.request.GetRoomPointsRankingsRequest;
import com.syvitia.android.im.core.request.GetRoomPointsRequest;
import com.syvitia.android.im.core.request.GetUserPointsDetailsRequest;
import com.syvitia.android.im.core.request.GetUserPointsRequest;
import com.syvitia.android.im.core.request.GetUserTaskInfoReq;
import com.syvitia.android.im.core.request.ReportAddPointsRequest;
import com.syvitia.android.im.core.request.ResetOnLineTimerRequest;
import com.syvitia.android.im.core.request.SetTaskNoticeReq;
import com.syvitia.android.im.core.response.GetFeedRecommendResp;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.android.im.core.response.GetRoomPointsRankingsResponse;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.im.core.response.GetUserPointsDetailsResponse;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.android.im.core.response.GetUserTaskInfoResp;
import com.syvitia.android.im.core.response.SetTaskNoticeResp;

import app.chat.room.ConvertUtil;
import app.db.convert.IdentityResultCallback;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PointsManager  extends CallbackPresenter{

	/**
	 * Written only by setInSelfActivity; the activity check that gates reporting reads the
	 * is_active preference instead.
	 */
	public boolean inSelfActivity = false;

	public static int watchScoreType = 1;
	public static int levelScoreType = 2;
	public static int onlineScoreType = 2;
	public static int defaultScoreType = 0;


	public PointsManager() {
		super();
	}

	
	public void setInSelfActivity(boolean inSelfActivity) {
		this.inSelfActivity = inSelfActivity;
	}

	public static boolean isInSelfActivity() {
		return MingleConfig.getInstance().getBoolean("is_active", false);
	}

	/**
	 * Sent with a null listener, so the outcome is neither returned nor handled.
	 */
	public void reportScore(int scoreType) {
		ReportAddPointsRequest request = new ReportAddPointsRequest();
		request.iScoreType = scoreType;
		ApiManager.getInstance().sendRequest(NetCmd.MM_ReportAddPoints, request, null);
	}

	public int getUserTaskInfo(int type, CacheHolder<GetUserTaskInfoResp> holder){
		GetUserTaskInfoReq request = new GetUserTaskInfoReq();
		request.iTaskType = type;
		return ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserTaskInfo, request, new GetUserTaskInfoCallback(this, holder));
	}

	public int getUserPoints(CacheHolder<GetUserPointsResponse> holder) {
		GetUserPointsRequest request = new GetUserPointsRequest();
		return ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserPoints, request, new GetUserPointsCallback(this, holder));
	}

	public int getUserPointsDetails(CacheHolder<GetUserPointsDetailsResponse> holder) {
		GetUserPointsDetailsRequest request = new GetUserPointsDetailsRequest();
		return ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserPointsDetails, request, new GetUserPointsDetailsCallback(this, holder));
	}

	/**
	 * Uses IdentityResultCallback directly, without the errType check that the dedicated callback
	 * subclasses add in transform.
	 */
	public int getMeldeLorReceiveInfo(long iChatRoomId,String llMeldeLorId,long iReceiveFlag,CacheHolder<GetMeldeLorReceiveInfoResponse> holder) {
		GetMeldeLorReceiveInfoRequest request = new GetMeldeLorReceiveInfoRequest();
		request.iChatRoomId = iChatRoomId;
		request.llMeldeLorId = llMeldeLorId;
		request.iReceiveFlag = iReceiveFlag;
		return ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeldeLorReceiveInfo, request, new IdentityResultCallback<>(holder));
	}

	public int getFeedRecommend(CacheHolder<GetFeedRecommendResp> holder) {
		GetFeedRecommendReq request = new GetFeedRecommendReq();
		return ApiManager.getInstance().sendRequest(NetCmd.MM_GetFeedRecommend, request, new GetFeedRecommendCallback(this, holder));
	}

	/**
	 * The notice flag is always sent as 0.
	 */
	public int setTaskNotice(CacheHolder<SetTaskNoticeResp> holder) {
		SetTaskNoticeReq request = new SetTaskNoticeReq();
		request.iIsDailyTaskNotice = 0;
		return ApiManager.getInstance().sendRequest(NetCmd.MM_SetTaskNotice, request, new SetTaskNoticeCallback(this, holder));
	}

	public int getRoomPoints(long roomId, CacheHolder<GetRoomPointsResponse> holder) {
		GetRoomPointsRequest request = new GetRoomPointsRequest();
		request.iRoomId = roomId;
		return ApiManager.getInstance().sendRequest(NetCmd.MM_GetRoomPoints, request, new GetRoomPointsCallback(this, holder));
	}

	public int getRoomPointsRankings(long roomId, long statisticsType, CacheHolder<GetRoomPointsRankingsResponse> holder) {
		GetRoomPointsRankingsRequest request = new GetRoomPointsRankingsRequest();
		request.iRoomId = roomId;
		request.iRoomPointsStatisticsType = statisticsType;
		return ApiManager.getInstance().sendRequest(NetCmd.MM_GetRoomPointsRankings, request, new GetRoomPointsRankingsCallback(this, holder));
	}

	/**
	 * Reports one reached threshold as score type 15 with the stored server time; the callback
	 * receives the threshold for logging and, through reportStats, whether to log a stats event.
	 */
	public void reportOnlinePoints(int time, long sysTime, boolean reportStats) {
		ReportAddPointsRequest request = new ReportAddPointsRequest();
		request.iScoreType = 15;
		request.iOnLineTimeLen = time;
		request.iSysTime = sysTime;
		if (isTestUser()) {
			LogUtils.errorLink("reportAddPoints post");
		}
		ApiManager.getInstance().sendRequest(NetCmd.MM_ReportAddPoints, request, new ReportOnlinePointsCallback(this, time, reportStats));
	}

	public void reportOnlineTime(int time) {
		boolean isGuestLogin = host.isGuestLogin();//游客标志
		boolean isInSelfActivity = isInSelfActivity();//活动标志
		if (isTestUser()) {
			LogUtils.errorLink( "reportAddPoints isGuestLogin " + isGuestLogin + " inSelfActivity " + isInSelfActivity);
		}

		// Nothing is counted or saved for guest logins or while is_active is false.
		if (!isInSelfActivity || isGuestLogin) {
			return;//处于游客 或 活动未开始不上报积分
		}

		if (isTestUser()) {
			LogUtils.errorLink( "reportAddPoints heart");
		}

		String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
		PrefsConfig preferences = MingleConfig.getInstance();
		boolean isReportErr = preferences.getBoolean("key_mypoint_is_report_err_" + userName, false);
		int onlineTime = preferences.getInt("key_mypoint_online_time_" + userName, 0);
		long iSysTime = preferences.getLong("key_mypoint_system_time_" + userName, 0);
		long remainTime = preferences.getLong("key_mypoint_remain_time_" + userName, 0);
		String strTime = preferences.getString("key_mypoint_time_arr_" + userName, "");

		if (isTestUser()) {
			LogUtils.errorLink( "reportAddPoints onlineTime " + onlineTime + " remainTime " + remainTime);
			LogUtils.errorLink( "reportAddPoints strTime " + strTime);
		}

		// Once the elapsed time uses up the remaining time, the server timer is reset instead and
		// this tick's time is not added; for example remainTime 30 and time 60 give -30.
		remainTime -= time;
		if (remainTime <= 0) {
			if (isTestUser()) {
				LogUtils.errorLink( "reportAddPoints resetOnlineTimer");
			}
			resetOnlineTimer();
			return;
		}

		//let save data local
		preferences.putInt2("key_mypoint_online_time_" + userName, onlineTime + time);
		// Both values are saved before the threshold checks, which still compare against the old
		// onlineTime read above.
		preferences.putLong2("key_mypoint_remain_time_" + userName, remainTime);
		preferences.applyChanges();

		// Without a saved threshold list no report is sent.
		if (!TextUtils.isEmpty(strTime)) {
			String[] timeArr = strTime.split("#");

			// Retry after a failed report: scanning down from the last entry to index 1, the
			// highest threshold strictly below the old total is sent again. Example: thresholds
			// 300#600#1800 and onlineTime 700 re-send 600 with reportStats false; entry 0 is never
			// retried here.
			if (isReportErr) {
				for (int i = timeArr.length -1; i >= 1; i--) {
					int timeValue = ConvertUtil.toInt(timeArr[i]);
					if (onlineTime > timeValue) {
						reportOnlinePoints(timeValue, iSysTime, i == timeArr.length -1);
						break;
					}
				}
			}

			// Sends the first threshold crossed by this tick, where old total < t <= old total +
			// time. Example: 290 plus 20 crosses 300; 290 plus 400 crosses 300 and 600 but only
			// 300 is sent. reportStats is true only for the last threshold, and this send can
			// follow a retry in the same call.
			for (int i = 0; i <= timeArr.length -1; i++) {
				int timeValue = ConvertUtil.toInt(timeArr[i]);
				if (onlineTime < timeValue && (onlineTime + time) >= timeValue) {
					reportOnlinePoints(timeValue, iSysTime, i == timeArr.length -1);
					break;
				}
			}
		}

		if (isTestUser()) {
			LogUtils.errorLink( "reportAddPoints heart 2");
		}

	}

	/**
	 * Merges server time into local state. newSysTime is the server time plus the remaining time,
	 * and it is compared by calendar day (yyyy-MM-dd in the default time zone) with the stored
	 * time; both are taken as seconds, hence the factor 1000.
	 */
	public void updateServerTime(long sysTime, long remainTime, long onlineTime) {
		String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
		PrefsConfig preferences = MingleConfig.getInstance();
		long keepSysTime = preferences.getLong("key_mypoint_system_time_" + userName, 0);
		long newSysTime = sysTime + remainTime;

		Date newDate = new Date(newSysTime * 1000L);
		Date oldDate = new Date(keepSysTime * 1000L);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String formatNew = sdf.format(newDate);
		String formatOld = sdf.format(oldDate);

		// No stored time yet: clear the error flag and adopt the server's online total.
		if (TextUtils.isEmpty(formatOld) || keepSysTime == 0) {
			preferences.putBoolean2("key_mypoint_is_report_err_" + userName, false);
			preferences.putInt2("key_mypoint_online_time_" + userName, (int) onlineTime);
		} else if (!formatNew.equals(formatOld) && !TextUtils.isEmpty(formatOld)) {
			// The day changed: clear the error flag, restart the online total at 0 and reset
			// watch-live progress.
			preferences.putBoolean2("key_mypoint_is_report_err_" + userName, false);
			preferences.putInt2("key_mypoint_online_time_" + userName, 0);
			resetWatchLiveState();
		}else if (onlineTime == 0) {

			// Server total is 0 on the same day: reset locally only if the saved total has passed
			// the first threshold or is already 0.
			String strTime = preferences.getString("key_mypoint_time_arr_" + userName, "");
			String[] timeArr = strTime.split("#");
			int firstTime = ConvertUtil.toInt(timeArr[0]);
			int saveTime = preferences.getInt("key_mypoint_online_time_" + userName, 0);

			if (saveTime > firstTime || saveTime == 0) {
				preferences.putBoolean2("key_mypoint_is_report_err_" + userName, false);
				preferences.putLong2("key_mypoint_system_time_" + userName, sysTime);
				preferences.putInt2("key_mypoint_online_time_" + userName, 0);
				resetWatchLiveState();
			}
		} else {
			// Otherwise the local total only grows; a smaller server value is ignored.
			if (onlineTime > preferences.getInt("key_mypoint_online_time_" + userName, 0)) {
				preferences.putInt2("key_mypoint_online_time_" + userName, (int) onlineTime);
			}
		}

		// Every branch ends by storing the new end time and the remaining time that
		// reportOnlineTime subtracts from.
		preferences.putLong2("key_mypoint_system_time_" + userName, newSysTime);
		preferences.putLong2("key_mypoint_remain_time_" + userName, remainTime);
		preferences.applyChanges();
	}

    /**
     * The callback calls updateServerTime with an online total of 0.
     */
    public void resetOnlineTimer(){
        ResetOnLineTimerRequest request = new ResetOnLineTimerRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_ResetOnLineTimer, request, new ResetOnlineTimerCallback(this));
    }

	/**
	 * Zeroes the watch time and clears the reported flag so accumulateWatchLiveTime counts again.
	 */
	public void resetWatchLiveState() {
		String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
		PrefsConfig preferences = MingleConfig.getInstance();
		preferences.putLong2("key_mypoint_watch_live_time_" + userName, 0);
		preferences.putBoolean2("key_mypoint_watch_live_report_status_" + userName, false);
		preferences.applyChanges();
	}

	/**
	 * Joins iTimeLen and iScore values with '#', e.g. scores (300,5) and (600,10) store 300#600
	 * and 5#10. Null or empty scores leave both stored lists unchanged. The lists are applied
	 * before updateServerTime so its zero-total branch reads the new first threshold.
	 */
	public void saveOnLineScores(long sysTime, long leftTime, OnLineScoreRole[] scores, long onlineTime){
		String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
		PrefsConfig preferences = MingleConfig.getInstance();
		StringBuilder timeLenSb = new StringBuilder();
		StringBuilder scoreSb = new StringBuilder();

		if (scores != null && scores.length > 0) {
			for (OnLineScoreRole score : scores) {
				timeLenSb.append(score.iTimeLen).append("#");
				scoreSb.append(score.iScore).append("#");
			}
		}
		if (timeLenSb.length() > 0) {
			timeLenSb.deleteCharAt(timeLenSb.length()-1);
			preferences.putString2("key_mypoint_time_arr_" + userName, timeLenSb.toString());
		}
		if (scoreSb.length() > 0) {
			scoreSb.deleteCharAt(scoreSb.length()-1);
			preferences.putString2("key_mypoint_score_arr_" + userName, scoreSb.toString());
		}
		preferences.applyChanges();

		updateServerTime(sysTime, leftTime, onlineTime);
	}

	public void accumulateWatchLiveTime(int time) {
		String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
		MingleConfig preferences = MingleConfig.getInstance();
		boolean isReportState = preferences.getBoolean("key_mypoint_watch_live_report_status_" + userName, false);
		// Once the report flag is set, every call returns at once.
		if (isReportState){
			return;
		}
		long iTotalWatchTime = preferences.getLong("key_mypoint_watch_live_time_" + userName, 0);
		iTotalWatchTime += time;
		// At 20 * 60 = 1200 units the report is sent as score type 26 and the total is not saved,
		// so each later call before a successful response adds again and sends again.
		if (iTotalWatchTime >= 20 * 60) {
			ReportAddPointsRequest request = new ReportAddPointsRequest();
			request.iScoreType = 26;
            ApiManager.getInstance().sendRequest(NetCmd.MM_ReportAddPoints, request, new ReportAddPointsCallback(this, preferences, userName));
		}
		else {
			preferences.putLong2("key_mypoint_watch_live_time_" + userName, iTotalWatchTime);
			preferences.commitChanges();
		}
	}

	/**
	 * Compares the current user name with one fixed name; a match only turns on the extra
	 * errorLink logging.
	 */
	public final boolean isTestUser() {
		return "U12345678".equals(CoreProvider.getInstance().getCurrentUser().getUserName());
	}

}
