/*
 * Client side of the points feature. The request methods forward to ApiManager, and the other
 * methods keep a per-user online-time ledger in MingleConfig under keys suffixed with the
 * account's user name. saveScoreRoles stores the reward thresholds as '#'-joined strings, then
 * calls updateOnlineTime, which tracks the server time, remaining time and accumulated online time
 * and clears them on a new day. reportOnlineTime adds 30 per tick while onlineReportEnabled is set
 * and reports a threshold once it is crossed. When the remaining time runs out, it asks the server
 * to reset the timer, and PointsManager$6 feeds that answer back into updateOnlineTime.
 */
package com.syvitia.im.core.module.points;

import android.text.TextUtils;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.OnLineScoreRole;
import com.syvitia.android.im.core.request.GetMeldeLorReceiveInfoRequest;
import com.syvitia.android.im.core.request.GetRoomPointsRankingsRequest;
import com.syvitia.android.im.core.request.GetRoomPointsRequest;
import com.syvitia.android.im.core.request.GetUserPointsRequest;
import com.syvitia.android.im.core.request.ReportAddPointsRequest;
import com.syvitia.android.im.core.request.ResetOnLineTimerRequest;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.android.im.core.response.GetRoomPointsRankingsResponse;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.android.im.core.response.ReportAddPointsResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.eventbus.model.PonitEvent;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PointsManager  extends ListenerModule {

    public static int SCORE_TYPE_1 = 1;
    public static int SCORE_TYPE_2 = 2;
    public static int SCORE_TYPE_3 = 3;
    public static int SCORE_TYPE_4 = 4;
    public static int SCORE_TYPE_5 = 5;
    public static int SCORE_TYPE_6 = 6;

    public static int REPORT_NONE = 0;
    public static int REPORT_ONE = 1;
    public static int REPORT_TWO = 1;
    public static int REPORT_THREE = 2;
    public static int REPORT_FOUR = 3;

    //是否开启在线时长上报
    public boolean onlineReportEnabled = false;

    /**
     * 得到个人总积分
     */
    public final int getUserPoints(ResultCallback<GetUserPointsResponse> callback) {
        GetUserPointsRequest request = new GetUserPointsRequest();

        // Returns whatever int ApiManager.sendRequest gives for this send. The transfer override
        // passes the response through only on errCode 0, so the callback receives null on any
        // error. getRoomPoints and getRoomPointsRankings follow the same pattern.
        return ApiManager.getInstance().sendRequest(
                NetCmd.MM_GetUserPoints,
                request,
                new IdentityCallback<GetUserPointsResponse>(callback) {
                    @Override
                    protected final GetUserPointsResponse transfer(int errCode, String errMsg, int count, GetUserPointsResponse response) {
                        return errCode == 0 ? response : null;
                    }
                });
    }

    /**
     * 请求聊天室积分
     * @param iRoomId 聊天室ID
     */
    public final int getRoomPoints(long iRoomId, ResultCallback<GetRoomPointsResponse> callback) {
        GetRoomPointsRequest request = new GetRoomPointsRequest();
        request.iRoomId = iRoomId;

        return ApiManager.getInstance().sendRequest(
                NetCmd.MM_GetRoomPoints,
                request,
                new IdentityCallback<GetRoomPointsResponse>(callback) {
                    @Override
                    protected final GetRoomPointsResponse transfer(int errCode, String errMsg, int count, GetRoomPointsResponse response) {
                        return errCode == 0 ? response : null;
                    }
                });
    }

    /**
     * 请求单个聊天室积分排行榜
     * @param iRoomId 群组ID
     * @param iRoomPointsStatisticsType 排行榜的统计类型
     */
    public final int getRoomPointsRankings(long iRoomId, long iRoomPointsStatisticsType,
                                           ResultCallback<GetRoomPointsRankingsResponse> callback) {
        GetRoomPointsRankingsRequest request = new GetRoomPointsRankingsRequest();
        request.iRoomId = iRoomId;
        request.iRoomPointsStatisticsType = iRoomPointsStatisticsType;

        return ApiManager.getInstance().sendRequest(
                NetCmd.MM_GetRoomPointsRankings,
                request,
                new IdentityCallback<GetRoomPointsRankingsResponse>(callback) {
                    @Override
                    protected final GetRoomPointsRankingsResponse transfer(int errCode, String errMsg, int count, GetRoomPointsRankingsResponse response) {
                        return errCode == 0 ? response : null;
                    }
                });
    }

    /**
     * 得到领取礼包的详细信息
     */
    public static int getMeldeLorReceiveInfo(long iChatRoomId, String llMeldeLorId, long iReceiveFlag,
                                            ResultCallback<GetMeldeLorReceiveInfoResponse> callback) {
        GetMeldeLorReceiveInfoRequest request = new GetMeldeLorReceiveInfoRequest();
        request.iChatRoomId = iChatRoomId;
        request.llMeldeLorId = llMeldeLorId;
        request.iReceiveFlag = iReceiveFlag;

        // Unlike the three instance request methods above, this one is static and uses a plain
        // IdentityCallback with no transfer override.
        return ApiManager.getInstance().sendRequest(
                NetCmd.MM_GetMeldeLorReceiveInfo,
                request,
                new IdentityCallback<>(callback));
    }


    public static void reportScoreType(int iScoreType) {
        ReportAddPointsRequest request = new ReportAddPointsRequest();
        request.iScoreType = iScoreType;
        // The callback is null, so the outcome of this report is never observed.
        ApiManager.getInstance().sendRequest(NetCmd.MM_ReportAddPoints,request,null);
    }

    /**
     * 更新 系统时间，剩余待奖励的时间，在线时长
     */
    public static void updateOnlineTime(long iSysTime, long iLeftLenForResetTimer, long onlineTime){
        String userName =  CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        MingleConfig config = MingleConfig.getInstance();

        // The stored value is the end of the previous reward window, which is written below as
        // iSysTime plus iLeftLenForResetTimer; 0 means nothing has been stored yet.
        long sysTime = config.getLong("key_mypoint_system_time_"+userName,0);
        // The seconds are summed and multiplied as longs, for example (200 + 1000) * 1000 =
        // 1,200,000 ms. Only the calendar day is compared, formatted in the device's default time
        // zone.
        Date dateNew  = new Date((iLeftLenForResetTimer + iSysTime)*1000);//系统新的时间加上剩余未奖励时长
        Date dateOld  = new Date(sysTime*1000);
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date_old = sdr.format(dateOld);
        String date_new = sdr.format(dateNew);

        // With nothing stored yet, the error flag is cleared and onlineTime is taken as the
        // starting online time.
        if (!TextUtils.isEmpty(date_old) && sysTime != 0){
            // A different day clears the error flag, zeroes the online time and resets the
            // watch-live state.
            if (!date_old.equals(date_new)  &&  !TextUtils.isEmpty(date_old)){
                config.putBoolean2("key_mypoint_is_report_err_"+userName,false);
                config.putInt2("key_mypoint_online_time_"+userName,0);
                resetWatchLiveStatus();
            }else if(onlineTime==0){
                int iLastTimeLen = ValueUtils.parseInt(config.getString("key_mypoint_time_arr_"+userName,"").split("#")[0]);
                int iTimeLenOnLogin = config.getInt("key_mypoint_online_time_"+userName,0);
                if (iTimeLenOnLogin>iLastTimeLen || iTimeLenOnLogin==0){
                    config.putBoolean2("key_mypoint_is_report_err_"+userName,false);
                    config.putLong2("key_mypoint_system_time_" + userName, iSysTime);
                    config.putInt2("key_mypoint_online_time_"+userName,0);
                    resetWatchLiveStatus();
                }
            }else{
                // Otherwise the larger value is kept, so online time never drops within a day. For
                // example, a stored 120 stays when 90 is passed.
                long ll = config.getInt("key_mypoint_online_time_"+userName,0);
                if (onlineTime>ll){
                    config.putInt2("key_mypoint_online_time_"+userName, (int) onlineTime);
                }
            }
        }else {
            config.putBoolean2("key_mypoint_is_report_err_"+userName,false);
            config.putInt2("key_mypoint_online_time_"+userName,(int) onlineTime);
        }
        // These two writes happen on every path, so each call moves the window end and remaining
        // time forward, and the commit persists everything written above.
        config.putLong2("key_mypoint_system_time_" + userName, (iLeftLenForResetTimer + iSysTime));
        config.putLong2("key_mypoint_remain_time_" + userName, iLeftLenForResetTimer);
        config.commit();
    }

    /**
     * The thresholds and scores are stored as parallel '#'-joined strings with the trailing '#'
     * removed. For example, roles (600, 5) and (1800, 10) give "600#1800" and "5#10". Null or
     * empty roles leave the stored strings untouched, and updateOnlineTime still runs afterward.
     */
    public static void saveScoreRoles(long iSysTime, long iLeftLenForResetTimer, OnLineScoreRole[] scoreRoles, long onlineTime){
        String userName =  CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        MingleConfig config = MingleConfig.getInstance();
        StringBuilder timeLens = new StringBuilder();
        StringBuilder scores = new StringBuilder();
        if(scoreRoles!=null && scoreRoles.length>0){
            for (OnLineScoreRole scoreRole:scoreRoles){
                timeLens.append(scoreRole.iTimeLen).append("#");
                scores.append(scoreRole.iScore).append("#");
            }
        }

        if (timeLens.length()>0){
            timeLens.deleteCharAt(timeLens.length()-1);
            config.putString2("key_mypoint_time_arr_"+userName,timeLens.toString());
        }
        if (scores.length()>0){
            scores.deleteCharAt(scores.length()-1);
            config.putString2("key_mypoint_score_arr_"+userName,scores.toString());
        }
        config.commit();

        //更新时长
        updateOnlineTime(iSysTime, iLeftLenForResetTimer, onlineTime);
    }


    //本地计时器触发，每次固定按30计时
    public final void  reportOnlineTime(int iTimeLenOnline){
        if (onlineReportEnabled){
            String userName =  CoreModuleHolder.getInstance().getAccountInfo().getUserName();
            MingleConfig config = MingleConfig.getInstance();
            boolean isErr = config.getBoolean("key_mypoint_is_report_err_"+userName,false);
            int onlineTime = config.getInt("key_mypoint_online_time_"+userName,0);
            long systemTime = config.getLong("key_mypoint_system_time_"+userName,0);
            long remainTime = config.getLong("key_mypoint_remain_time_"+userName,0);
            String timeArr = config.getString("key_mypoint_time_arr_"+userName,"");

            //剩余待奖励时间用完时，重置计时器
            if (remainTime - 30<=0){
                //发起重置请求
                ResetOnLineTimerRequest request = new ResetOnLineTimerRequest();
                // The reset is sent when 30 or less remains. On that tick the stored online time
                // is not advanced; PointsManager$6 applies the answer.
                ApiManager.getInstance().sendRequest(NetCmd.MM_ResetOnLineTimer,request,new PointsManager$6(this));
            }else {
                // The stored value advances by 30, but the local onlineTime keeps the pre-tick
                // value for the checks below. For example, with a stored 570 and a threshold of
                // 600, 570 < 600 and 600 >= 600, so 600 is reported.
                config.putInt2("key_mypoint_online_time_" + userName, onlineTime + 30);
                config.putLong2("key_mypoint_remain_time_" + userName, remainTime - 30);
                config.commit();

                if (!TextUtils.isEmpty(timeArr) ){
                    String[] timeArray = timeArr.split("#");
                    // After a failed report, the loop scans downward from the highest threshold
                    // and re-reports the first one that onlineTime already exceeds, then returns
                    // before the forward scan. For example, with "600#1800#3600" and 2000, it
                    // reports 1800 with isLast false.
                    if (isErr){
                        //若上次上报失败，上报已达到的最大时间段
                        for (int i= timeArray.length-1;i>0;i--){
                            int aa = ValueUtils.parseInt(timeArray[i]);
                            if (onlineTime > aa){
                                reportOnlineScore(aa,systemTime,i==timeArray.length-1);
                                return;
                            }
                        }
                    }
                    //判断时间是否符合条件
                    for (int i=0;i<=timeArray.length-1;i++){
                        int aa = ValueUtils.parseInt(timeArray[i]);
                        if (onlineTime < aa && onlineTime+30 >= aa) {
                            reportOnlineScore(aa,systemTime,i==timeArray.length-1);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     *
     * @param iOnLineTimeLen 在线时长
     * @param onlineTotalTime 系统时间
     * @param isLast 是否是最大时长
     */
    private void reportOnlineScore(int iOnLineTimeLen,long onlineTotalTime,boolean isLast){
        ReportAddPointsRequest request = new ReportAddPointsRequest();
        request.iScoreType = 15;
        request.iOnLineTimeLen = iOnLineTimeLen;
        // The time sent is the stored window end that reportOnlineTime read, not the current
        // clock.
        request.iSysTime = onlineTotalTime;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ReportAddPoints, request, new ResponseCallback() {
            @Override
            public void onResponse(int errCode, String errMsg, int responseCmdId, Object response) {
                ReportAddPointsResponse reportAddPointsResponse = (ReportAddPointsResponse) response;
                MingleConfig config = MingleConfig.getInstance();
                String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
                // On success, the ledger is refreshed from the server's times and the error flag
                // is cleared. A failure or null response sets the flag instead, which makes the
                // next tick retry through the downward scan.
                if (errCode == 0 && reportAddPointsResponse != null) {
                    // The stored online time read here already includes the 30 added by
                    // reportOnlineTime, so a same-day update keeps the larger value.
                    updateOnlineTime(reportAddPointsResponse.iSysTime, reportAddPointsResponse.iLeftLenForResetTimer, config.getInt("key_mypoint_online_time_" + userName, 0));
                    config.putBoolean2("key_mypoint_is_report_err_" + userName, false);
                    PonitEvent event = new PonitEvent();
                    event.action = 1000;
                    EventBus.getDefault().post(event);
                    if (isLast){
                        IggAgent.getInstance().onEvent("04020540");
                    }

                } else {
                    config.putBoolean2("key_mypoint_is_report_err_" + userName, true);
                }
            }
        });
    }

    /**
     * 重置观看直播时间和上报状态
     */
    private static void resetWatchLiveStatus(){
        // Zeroes the watch-live time and clears the report flag that PointsManager$7 sets. There
        // is no commit here; updateOnlineTime, its only caller in this class, commits afterward.
        String userName =  CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        MingleConfig config = MingleConfig.getInstance();
        config.putLong2("key_mypoint_watch_live_time_" + userName, 0);
        config.putBoolean2("key_mypoint_watch_live_report_status_" + userName, false);
    }

}
