/*
 * Runs one heartbeat pass each time the service receives its heartbeat action; the service
 * schedules nothing itself, so each startHeartbeat call runs one pass. The first block, for a
 * logged-in account, resyncs talk rooms once the module's update interval has passed and sends one
 * batched heartbeat for the talk rooms that are due, using timestamps held on the shared
 * FenneVanModule. The second block runs at most once per 30 seconds, tracked by the static
 * lastCheckTime. It refreshes chat notifications, adds live-center watch time toward a points
 * report and reports online time. Each block has its own try, so an exception in the first still
 * lets the second run.
 */
package com.syvitia.android.fenbevo.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.ReportAddPointsRequest;
import com.syvitia.android.im.core.request.FenneVanHeartbeatRequest;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.app.framework.service.ServiceStarter;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.points.ReportAddPointsCallback;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.fennevan.FenneVanHeartbeatCallback;
import com.syvitia.im.core.module.fennevan.FenneVanModule;
import com.syvitia.im.core.module.fennevan.model.FenneVanHeart;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.acra.ACRA;

public class HeartbeatService extends Service {

    /**
     * Milliseconds; static, so the 30-second gate holds across service instances within one
     * process.
     */
    public static long lastCheckTime = 0L;
    public static long lastReportTime = 0L;
    /**
     * Compared with the class name of the top activity in the running task.
     */
    public static final String liveCenterActivityName = LiveCenterProfileActivity.class.getName();

    /**
     * Builds the intent with the action that onStartCommand checks; a SecurityException from
     * starting is sent to ACRA, while other exceptions propagate to the caller.
     */
    public static void startHeartbeat(Context context) {
        try {
            Intent intent = new Intent(context, HeartbeatService.class);
            intent.setAction("intent_action_heartbeat");
            ServiceStarter.startService(context, intent);
        } catch (SecurityException e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Initialises the core holder before any start command uses it; getApplicationContext
        // needs the base context, so this must follow super.attachBaseContext.
        CoreModuleHolder.getInstance().init(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; the pass is skipped and the service stays
        // sticky.
        if (intent == null) {
            return Service.START_STICKY;
        }
        String action = intent.getAction();
        if ("intent_action_heartbeat".equals(action)) {
            try {
                FenneVanModule fenneVanModule = CoreModuleHolder.getInstance().getFenneVanModule();
                if (CoreModuleHolder.getInstance().getAccountModule().isLogined()) {
                    // Seconds, the unit of every talk-room time compared below.
                    long timeCur = System.currentTimeMillis() / 1000;
                    long diff = timeCur - 0;
                    if (diff >= 30) {
                        // resetHeartBeatList can still leave the list null, so it is checked again
                        // below.
                        if (fenneVanModule.heartBeatList == null) {
                            fenneVanModule.resetHeartBeatList();
                        }

                        if (fenneVanModule.heartBeatList == null) {
                            LogUtils.debug(FenneVanModule.TAG, "fenneVanHeart list = null");
                        } else {
                            // Zero means the time has not been loaded yet. If the stored value is
                            // also absent it stays 0, so the next check syncs at once.
                            if (fenneVanModule.lastUpdateTime == 0) {
                                fenneVanModule.lastUpdateTime = MingleConfig.getInstance().getLong("talk_room_last_update_time", 0L);
                            }
                            // Example: lastUpdateTime 1000, fenneVanUpdateTime 600 and timeCur
                            // 1600 give 600 >= 600, so a sync runs and lastUpdateTime becomes 1600
                            // in memory.
                            if (timeCur - fenneVanModule.lastUpdateTime >= fenneVanModule.fenneVanUpdateTime) {
                                fenneVanModule.syncTalkRooms(false);
                                fenneVanModule.lastUpdateTime = timeCur;
                            }

                            // Collect the talk rooms whose heartbeat is due
                            List<Long> roomIds = new ArrayList<>();
                            // Holds the list's lock while reading and updating lLastTime, so other
                            // code locking the same list cannot interleave.
                            synchronized (fenneVanModule.heartBeatList) {
                                Iterator<FenneVanHeart> it = fenneVanModule.heartBeatList.iterator();
                                while (it.hasNext()) {
                                    FenneVanHeart rh = it.next();
                                    // On the first pass, every room with a nonzero member status
                                    // is sent regardless of timing. After that, only the current
                                    // room is sent, once its span has elapsed, e.g. lLastTime 100
                                    // with span 30 is due at timeCur 130. lLastTime is stamped
                                    // before the request goes out.
                                    if ((fenneVanModule.isFirst && rh.iMemberStatus != 0) || (timeCur - rh.lLastTime >= rh.lHeartBeatSpanTime && rh.lFennevanId == fenneVanModule.currentFenneVanId)) {
                                        roomIds.add(rh.lFennevanId);
                                        rh.lLastTime = timeCur;
                                    }
                                }
                            }

                            // An empty batch sends nothing; this also ensures index 0 exists for
                            // the log below.
                            if (roomIds.size() > 0) {
                                long[] detailRoomIds = new long[roomIds.size()];
                                for (int i = 0; i < roomIds.size(); i++) {
                                    detailRoomIds[i] = roomIds.get(i);
                                }

                                LogUtils.debug(FenneVanModule.TAG, "post heart list size = " + detailRoomIds.length);
                                LogUtils.debug(FenneVanModule.TAG, "post heart fennevanId[0] = " + detailRoomIds[0]);
                                FenneVanHeartbeatRequest fenneVanHeartbeatRequest = new FenneVanHeartbeatRequest();
                                // The count must match the array length.
                                fenneVanHeartbeatRequest.iCount = detailRoomIds.length;
                                fenneVanHeartbeatRequest.piUinList = detailRoomIds;
                                ApiManager.getInstance().sendRequest(NetCmd.MM_FenneVanHeartbeat, fenneVanHeartbeatRequest, new FenneVanHeartbeatCallback(fenneVanModule));
                            }

                            // Cleared even when no room was due, but only when the list is
                            // non-null.
                            fenneVanModule.isFirst = false;
                        }
                    }
                }
            } catch (Exception e) {
                ACRA.getErrorReporter().handleException(e, AppConfig.debug);
            }

            try {
                long currentTime = System.currentTimeMillis();
                // 30 000 ms between passes.
                if (currentTime - lastCheckTime >= 1000 * 30) {
                    NotifyManager.getChatNotifier(getApplicationContext()).refresh();
                    // Check whether the live center page is in the foreground
                    Context context = getBaseContext();
                    boolean isLiveCenterIsActive = false;
                    if (context != null
                            && MingleConfig.getInstance().getBoolean("is_active", false)) {
                        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
                        // The isEmpty check guards get(0).
                        if (!list.isEmpty() && list.size() > 0 && list.get(0).topActivity.getClassName().equals(liveCenterActivityName)) {
                            isLiveCenterIsActive = true;
                        }
                    }
                    if (isLiveCenterIsActive) {
                        PointsManager pointsManager = CoreModuleHolder.getInstance().getPointsManager();
                        // The user name makes the watch-time counter and the report flag per user.
                        String key = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
                        MingleConfig config = MingleConfig.getInstance();
                        String _key = "key_mypoint_watch_live_report_status_" + key;
                        // Once the report flag for this user is true, watch time stops
                        // accumulating.
                        if (!config.getBoolean(_key, false)) {
                            // Accumulate watch time; report points once 20 minutes are reached
                            String keyScore = "key_mypoint_watch_live_time_" + key;
                            // Each pass counts as 30 seconds. A stored 1170 becomes 1200 and the
                            // report is sent, with the counter left unchanged here. A stored 600
                            // becomes 630 and is saved.
                            long score = config.getLong(keyScore, 0) + 30;
                            if (score >= (20 * 60)) {
                                ReportAddPointsRequest request = new ReportAddPointsRequest();
                                request.iScoreType = 26;
                                ApiManager.getInstance().sendRequest(NetCmd.MM_ReportAddPoints, request, new ReportAddPointsCallback(pointsManager, config, key));
                            } else {
                                config.putLong2(keyScore, score);
                            }
                        }
                    }
                    // Online time depends only on the active flag, not on which page is shown.
                    boolean isVisible = false;
                    context = getBaseContext();
                    if (context != null) {
                        isVisible = MingleConfig.getInstance().getBoolean("is_active", false);
                    }
                    if (isVisible) {
                        // Reports the same 30 seconds that separate passes.
                        CoreModuleHolder.getInstance().getPointsManager().reportOnlineTime(30);
                    }

                    // Set only when the pass ends without an exception; otherwise the next start
                    // command retries at once.
                    lastCheckTime = currentTime;
                }
            } catch (Exception e) {
                ACRA.getErrorReporter().handleException(e, AppConfig.debug);
            }
        }
        return Service.START_STICKY;
    }

}
