/*
 * Android started service that turns intents into calls on a single DownloadManager thread created
 * in onCreate. Static helpers build intents that carry an action code plus a url, task class, id
 * or url array, and start this service through ServiceStarter. onStart reads the action and
 * dispatches add, pause, resume, cancel, stop, restart or retain. For an add, a task is built by
 * reflection from the class in the intent, set up with the manager as its listener and appended to
 * the pending list. The manager thread is started when the first task is added. The service cannot
 * be bound.
 */
package com.syvitia.app.framework.service.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.service.ServiceStarter;
import com.syvitia.app.framework.service.download.task.Mp3DownloadTask;
import com.syvitia.app.framework.service.download.task.Mp3PreloadTask;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

/**
 * 下载服务, 同一时间最多3个任务在下载，其他会保存到队列中
 */
public class DownloadService extends Service {
    /**
     * Extra keys shared by the static helpers and onStart; both sides must use the same strings.
     */
    public static final String EXTRA_KEY_TASK = "task_class";
    public static final String EXTRA_KEY_URL = "url";
    public static final String EXTRA_KEY_FILENAME = "file_name";
    public static final String EXTRA_KEY_ACTION = "action";
    public static final String EXTRA_KEY_TASK_ID = "id";
    public static final String EXTRA_KEY_PAUSED = "is_paused";
    public static final String EXTRA_KEY_URLS = "urls";

    /**
     * Action codes carried in EXTRA_KEY_ACTION; an intent without that extra reads -1 and falls to
     * the default branch.
     */
    static final int ACTION_ADD = 6;
    public static final int ACTION_RESUME = 5;
    public static final int ACTION_PAUSE = 3;
    static final int ACTION_CANCEL = 4;
    static final int ACTION_STOP = 7;
    public static final int ACTION_RESTART = 2;
    static final int ACTION_RETAIN_URLS = 10;

    private DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // One manager per service instance; its thread is not started here but on the first
        // ACTION_ADD or ACTION_RESTART.
        downloadManager = new DownloadManager(this);

    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Uses the older onStart callback, which the default onStartCommand forwards to; intent
        // may be null when the system restarts the service, hence the check below.
        super.onStart(intent, startId);

        if (intent != null) {
            int action = intent.getIntExtra(EXTRA_KEY_ACTION, -1);
            switch (action) {
                case ACTION_RESTART: {
                    // If the thread is not running it is started with whatever is already queued;
                    // otherwise every known url is sent back through an ACTION_ADD intent.
                    if (!downloadManager.running) {
                        downloadManager.startRunning();
                    } else {
                        // 重新将所有任务放入队列
                        for (DownloadTask task : downloadManager.activeTasks) {
                            // These intents carry only the url and the paused flag, with no task
                            // class, and ACTION_ADD ignores urls that are still active.
                            addUrl(downloadManager.mContext, task.url, task.paused);
                        }
                        for (int i = 0; i < downloadManager.queue.pendingTasks.size(); i++) {
                            downloadManager.enqueueUrl(downloadManager.queue.getPending(i).url);
                        }
                        for (DownloadTask pause : downloadManager.pausedTasks) {
                            downloadManager.enqueueUrl(pause.url);
                        }
                    }
                    break;
                }

                case ACTION_ADD : {
                    String url = intent.getStringExtra(EXTRA_KEY_URL);
                    String id = intent.getStringExtra(EXTRA_KEY_TASK_ID);
                    LogUtils.debug("DownloadService","add :" + url);
                    try {
                        // A url that is already active is ignored without a message; pending or
                        // paused duplicates pass this check.
                        if (!TextUtils.isEmpty(url) && !downloadManager.isQueued(url)) {
                            // 新任务
                            Class<? extends DownloadTask> clazz = (Class<? extends DownloadTask>) intent
                                    .getSerializableExtra(EXTRA_KEY_TASK);
                            // Both storage checks show the same SD card message and end the add
                            // without queuing anything.
                            if (!DeviceUtil.isSDcardEnabel()) {
                                ToastUtil.showToast(R.string.SDcard_disable, 1);
                                break;
                            }
                            if (!DeviceUtil.isSdCardSpaceEnough(500L)) {
                                ToastUtil.showToast(R.string.SDcard_disable, 1);
                                break;
                            }
                            // 队列中的任务总数上限
                            if (downloadManager.queue.pendingTasks.size() + downloadManager.activeTasks.size()
                                    + downloadManager.pausedTasks.size() >= 100) {
                                ToastUtil.showToast(R.string.err_msg_task_full, 1);
                                break;
                            }
                            try {
                                DownloadTask task = null;
                                // Without a task class in the intent no task is created, and the
                                // add does nothing.
                                if (clazz != null) {
                                    // newInstance needs a public no-argument constructor. Its
                                    // failures, setup's MalformedURLException for a bad url and a
                                    // class that does not extend DownloadTask are all caught below
                                    // and only printed.
                                    task = clazz.newInstance();
                                    task.setup(downloadManager.mContext, id, url, downloadManager);
                                }
                                if (task != null && task.isAccepted()) {
                                    downloadManager.queue.offer(task);
                                    // isAlive is false before the first start, so the first
                                    // accepted task starts the thread.
                                    if (!downloadManager.isAlive()) {
                                        downloadManager.startRunning();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils.error("DownloadService","error class:"+e);
                    }
                    break;
                }
                case ACTION_PAUSE : {
                    String url = intent.getStringExtra(EXTRA_KEY_URL);
                    if (!TextUtils.isEmpty(url)) {
                        downloadManager.pauseTask(url);
                    }
                    break;
                }
                case ACTION_RESUME : {
                    String url = intent.getStringExtra(EXTRA_KEY_URL);
                    if (!TextUtils.isEmpty(url)) {
                        downloadManager.resumeTask(url);
                    }
                    break;
                }
                case ACTION_STOP: {
                    // Clear the flag first so the loop exits once interrupt wakes it from its
                    // sleep; stopAll then moves pending and active tasks into the paused list.
                    downloadManager.running = false;
                    downloadManager.stopAll();
                    downloadManager.interrupt();
                    break;
                }
                case ACTION_CANCEL : {
                    String url = intent.getStringExtra(EXTRA_KEY_URL);
                    if (!TextUtils.isEmpty(url)) {
                        downloadManager.cancelTask(url);
                    }
                    break;
                }
                case ACTION_RETAIN_URLS : {
                    String[] urls = intent.getStringArrayExtra(EXTRA_KEY_URLS);
                    // An empty or missing array leaves the queue untouched.
                    if (urls != null && urls.length > 0) {
                        downloadManager.retainPendingUrls(urls);
                    }
                    break;
                }
                default : {
                    break;
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service only works through started intents.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stickers left downloading (state 3) go back to 2, download failed
        CoreModuleHolder.getInstance().getStickerManager().resetDownloadingState();
    }

    /**
     * 开始按类名并发下载任务
     * 
     * @param context 上下文
     * @param url 下载网址
     * @param taskId 下载标志ID
     */
    public static void startSimpleDownload(Context context, String url,String taskId) {
        // taskId is used both as the file name extra and as the task id.
        startTask(context, Mp3DownloadTask.class, url,taskId,taskId);
    }

    /**
     * 开始按类名并发下载任务
     * 
     * @param context 上下文
     * @param url 下载网址
     * @param taskId 下载标志ID
     */
    public static void startBulkDownload(Context context, String url, String taskId) {
        startTask(context, Mp3PreloadTask.class, url,taskId,taskId);
    }

    /**
     * 将任务ID对应的下载任务取消
     */
    public static void cancelDownload(Context context, String url, String taskId) {
        // ACTION_CANCEL in onStart reads only the url to find the task.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_KEY_ACTION, ACTION_CANCEL);
        intent.putExtra(EXTRA_KEY_TASK_ID, taskId);
        intent.putExtra(EXTRA_KEY_URL, url);
        ServiceStarter.startService(context, intent);
    }

    /**
     * 开始按类名并发下载任务
     * 
     * @param context 上下文
     * @param clazz 下载的任务类, 需继承自DownloadTask, 一般使用startSimpleDownload或startBulkDownload
     */
    public static void startTask(Context context, Class<?> clazz, String url, String fileName, String id) {
        // The class travels as a Serializable extra and is instantiated in onStart.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_KEY_ACTION, ACTION_ADD);
        intent.putExtra(EXTRA_KEY_TASK, clazz);
        intent.putExtra(EXTRA_KEY_URL, url);
        intent.putExtra(EXTRA_KEY_FILENAME, fileName);
        intent.putExtra(EXTRA_KEY_TASK_ID, id);
        ServiceStarter.startService(context,intent);
    }

    /**
     * 重新开始任务, 重新下载文件
     * 
     * @param context 上下文
     * @param url 下载的url
     * @param paused 是否暂停
     */
    public static void addUrl(Context context, String url, boolean paused) {
        // The intent carries no EXTRA_KEY_TASK, so onStart creates no task from it.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_KEY_ACTION, ACTION_ADD);
        intent.putExtra(EXTRA_KEY_URL, url);
        intent.putExtra(EXTRA_KEY_PAUSED, paused);
        ServiceStarter.startService(context,intent);
    }

    /**
     * 将不在url列表中的待下载任务移到队列尾部，正在下载和暂停的任务不受影响
     * 
     * @param context 上下文
     * @param urls url数组
     */
    public static void retainUrls(Context context, String[] urls) {
        // An empty or null array is ignored by onStart.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_KEY_ACTION, ACTION_RETAIN_URLS);
        intent.putExtra(EXTRA_KEY_URLS, urls);
        ServiceStarter.startService(context,intent);
    }
}
