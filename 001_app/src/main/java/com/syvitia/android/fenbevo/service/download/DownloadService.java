/*
 * Android service that controls the sticker DownloadManager through intents carrying the sticker
 * download action and an integer type extra. The types are 2 start or re-announce, 3 pause, 4
 * remove, 5 resume, 6 add and 7 stop. Commands arrive through the onStart callback on the main
 * thread, while downloads run on the manager's own thread. The service cannot be bound. On destroy
 * it resets stickers left in the downloading state.
 */
package com.syvitia.android.fenbevo.service.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.sticker.StickerManager;

import java.net.MalformedURLException;

/**
 * 下载服务，下载所有的下载
 */
public class DownloadService extends Service {

    /**
     * One manager per service instance, created in onCreate and used by every command below.
     */
    private DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = new DownloadManager(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Intents without an action, or with another action, are ignored.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.syvitia.android.fenbevo.service.download.sticker")) {
                int cmd = intent.getIntExtra("type", -1);
                switch (cmd) {
                    //开始下载
                    case 2:
                        // The first start launches the thread. Once it is running, the same
                        // command broadcasts every known task again: running ones with their
                        // cancelled flag, queued and paused ones with false.
                        if (!downloadManager.running) {
                            downloadManager.startDownloads();
                        } else {
                            for (int i = 0; i < downloadManager.runningTasks.size(); i++) {
                                DownloadTask runningTask = downloadManager.runningTasks.get(i);
                                downloadManager.sendAddBroadcast(runningTask.url, runningTask.cancelled);
                            }
                            for (int i = 0; i < downloadManager.pendingQueue.size(); i++) {
                                downloadManager.sendAddBroadcast(downloadManager.pendingQueue.getAt(i).url, false);
                            }
                            for (int i = 0; i < downloadManager.pausedTasks.size(); i++) {
                                downloadManager.sendAddBroadcast(downloadManager.pausedTasks.get(i).url, false);
                            }
                        }
                        break;

                    //取消下载
                    case 3:
                        String url = intent.getStringExtra("url");
                        if (!TextUtils.isEmpty(url)) {
                            // Type 3 only pauses the task, and type 5 can bring it back.
                            downloadManager.cancelActiveTask(url);
                        }
                        break;

                    //移出task
                    case 4:
                        String removeurl = intent.getStringExtra("url");
                        if (!TextUtils.isEmpty(removeurl)) {
                            downloadManager.removeTask(removeurl);
                        }
                        break;

                    //恢复下载
                    case 5:
                        String resumeUrl = intent.getStringExtra("url");
                        if (!TextUtils.isEmpty(resumeUrl)) {
                            downloadManager.resumeTask(resumeUrl);
                        }
                        break;

                    //添加下载
                    case 6:
                        String urlStr = intent.getStringExtra("url");
                        String fileName = intent.getStringExtra("file_name");
                        // Falls back to -1 when the id extra is absent, which gives files named
                        // -1.zip and -1.download.
                        long stickerId = intent.getLongExtra("id", -1);
                        Logger.log("DownloadService", "add :" + urlStr);
                        if (!TextUtils.isEmpty(urlStr)) {

                            // A URL that is already running is ignored with no message. The checks
                            // below stop at the first failure and show a toast.
                            if (!downloadManager.containsUrl(urlStr)) {
                                if (!NetworkUtils.isSdCardAvailable()) {
                                    ToastUtil.showLongTextRes(R.string.SDcard_disable, 1);
                                    break;
                                }
                                // Both storage checks show the same SD card message.
                                if (!NetworkUtils.hasFreeSpace(500L)) {
                                    ToastUtil.showLongTextRes(R.string.SDcard_disable, 1);
                                    break;
                                }
                                // Caps all held tasks, queued, running and paused, at 100. For
                                // example, 90 queued, 3 running and 7 paused already rejects a new
                                // add.
                                if (downloadManager.pendingQueue.size() + downloadManager.runningTasks.size()
                                        + downloadManager.pausedTasks.size() >= 100) {
                                    ToastUtil.showLongTextRes(R.string.err_msg_task_full, 1);
                                    break;
                                }
                                try {
                                    DownloadTask task = downloadManager.createTask(stickerId, urlStr);
                                    downloadManager.pendingQueue.enqueue(task);
                                    // isAlive is false before the first start and again after the
                                    // thread has ended.
                                    if (!downloadManager.isAlive()) {
                                        downloadManager.startDownloads();
                                    }
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;

                    //停止下载
                    case 7:
                        // Clears the loop flag, parks every queued and running task in
                        // pausedTasks, then stops the thread.
                        downloadManager.running = false;
                        downloadManager.pauseAll();
                        downloadManager.stop();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind and must send commands with startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the reset happens as the service goes away.
        StickerManager decalsManager = ImCore.getInstance().getDecalsManager();
        // 服务销毁时把状态为3的贴纸重置为2（下载失败）
        decalsManager.resetDownloadingState();
    }

}
