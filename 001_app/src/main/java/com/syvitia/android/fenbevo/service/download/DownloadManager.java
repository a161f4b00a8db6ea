/*
 * Runs one background thread that takes sticker download tasks from a pending queue and hands each
 * one to the shared file downloader. It also keeps running and paused task lists, and the
 * synchronized methods guard these lists with this object's monitor. take() waits in one-second
 * sleeps until fewer than three tasks are running. Each task's listener, built in createTask,
 * sends success and error back to onTaskSuccess and onTaskFailed. Those drop the task from
 * runningTasks, update the sticker record, show a toast and post a DownloadItem on EventBus.
 * Pausing cancels a running download and parks a fresh task for the same URL, which resumeTask
 * puts back in the queue.
 */
package com.syvitia.android.fenbevo.service.download;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.android.fenbevo.service.download.utils.DownloadItem;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.im.core.util.DownloadManager.DownloadRequest;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 贴纸下载线程，维护等待、执行和暂停三个任务列表
 */
public final class DownloadManager extends Thread {

    /**
     * 等待下载的任务队列
     */
    TaskQueue pendingQueue;

    /**
     * Tasks handed to the file downloader; take() holds back new work while this holds 3 or more.
     */
    List<DownloadTask> runningTasks;
    // 进入暂停的任务列表
    List<DownloadTask> pausedTasks;

    /**
     * Loop flag for run(). The loop reads it only before each take, so a thread already waiting
     * inside take keeps waiting after it is cleared. DownloadService reads it to decide between
     * starting the thread and re-announcing tasks.
     */
    Boolean running = false;
    private Context mContext;

    /**
     * Creates the three task holders but does not start the thread; startDownloads does that.
     */
    public DownloadManager(Context context) {
        mContext = context;
        this.pendingQueue = new TaskQueue();
        runningTasks = new ArrayList<>();
        pausedTasks = new ArrayList<>();
    }

    /**
     * The flag is set before start so run enters its loop. A Thread can be started only once, and
     * a second start throws IllegalThreadStateException.
     */
    public final void startDownloads() {
        running = true;
        this.start();
    }

    @SuppressLint("NewApi")
    @Override
    public final void run() {
        super.run();
        while (running) {
            // take returns once a task is queued and fewer than three are running. Adding the task
            // to runningTasks right after this is what makes later takes count it toward that
            // limit.
            final DownloadTask task = pendingQueue.take();
            synchronized (this) {
                runningTasks.add(task);
            }
            Logger.log("DownloadService", "execute :" + task.url);
            // DownloadTask.onProgress measures speed from this timestamp.
            task.startTime = System.currentTimeMillis();
            Logger.log("DownloadTask", "PreExecute:" + task.url);

            DownloadRequest<DownloadTask> request = new DownloadRequest<>();
            request.url = task.url;
            // The downloader writes into the task's .download temp file, which onFinish renames to
            // the .zip once the download is complete.
            request.targetFile = task.tempFile;
            request.skipResume = false; // Not resumable.
            request.readTimeout = 30 * 1000; // 30 seconds
            request.taskId = task.getTaskTag();

            Logger.log("DownloadTask", "doInBackground:" + task.url);
            // With no network the task fails through onFinish, which reaches onTaskFailed and
            // removes it from runningTasks before the next take.
            if (!NetworkUtils.isNetworkAvailable(task.context)) {
                task.error = new NetworkErrorException("Network blocked.");
                task.onFinish(request, false, task.error, false);
                continue;
            }
            // The task itself is passed as the callback, so its onStart, onProgress and onFinish
            // receive this request's events and forward them to the listener.
            com.syvitia.im.core.util.DownloadManager.download(request, task);
        }
    }

    /**
     * Uses the same action string and type value 6 that DownloadService.onStart treats as an add
     * command, carrying one URL and its paused flag.
     */
    final void sendAddBroadcast(String url, boolean paused) {
        // send broadcast
        Intent intent = new Intent("com.syvitia.android.fenbevo.service.download.sticker");
        intent.putExtra("type", 6);
        intent.putExtra("url", url);
        intent.putExtra("is_paused", paused);
        mContext.sendBroadcast(intent);
    }

    /**
     * FIFO of waiting tasks. enqueue and take lock the outer DownloadManager, while getAt, size
     * and remove take no lock of their own.
     */
    final class TaskQueue {

        private Queue<DownloadTask> pending = new LinkedList<>();

        public TaskQueue() {
        }

        public final void enqueue(DownloadTask task) {
            synchronized (DownloadManager.this) {
                pending.offer(task);
            }
        }

        public final DownloadTask take() {
            while (true) {
                synchronized (DownloadManager.this) {
                    // The cap of three running tasks is checked under the manager's lock, which is
                    // the same lock onTaskSuccess and onTaskFailed hold while they shrink
                    // runningTasks.
                    if (runningTasks.size() < 3) {
                        DownloadTask item = pending.poll();
                        if (item != null) {
                            return item;
                        }
                    }
                }
                try {
                    // Polls once a second instead of waiting for a notify, so a new task or a
                    // freed slot is picked up within about a second. An interrupt is printed and
                    // the loop carries on.
                    sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns null for an index at or past the end. A negative index reaches LinkedList.get,
         * which throws IndexOutOfBoundsException.
         */
        public final DownloadTask getAt(int index) {
            if (index >= size()) {
                return null;
            }
            return ((LinkedList<DownloadTask>) pending).get(index);
        }

        public final int size() {
            return pending.size();
        }

        /**
         * DownloadTask defines no equals, so this removes only that same instance.
         */
        public final boolean remove(DownloadTask nextTask) {
            return pending.remove(nextTask);
        }
    }

    /**
     * Gives true only when a running task's URL equals urlStr, and false otherwise.
     */
    public final boolean containsUrl(String urlStr) {
        for (int i = 0; i < runningTasks.size(); i++) {
            if (runningTasks.get(i).url.equals(urlStr)) {
                return true;
            }
        }
        for (int i = 0; i < pendingQueue.size(); i++) {
            pendingQueue.getAt(i);
        }
        return false;
    }

    /**
     * Pauses every running task with this URL. Its download is cancelled and a fresh task for it
     * waits in pausedTasks until resumeTask is called.
     */
    public final synchronized void cancelActiveTask(String urlStr) {
        for (int i = 0; i < runningTasks.size(); i++) {
            DownloadTask task = runningTasks.get(i);
            if (task != null && task.url.equals(urlStr)) {
                pauseTask(task);
            }
        }
    }

    /**
     * Moves every queued task to pausedTasks as it is, then pauses each running task, which
     * cancels it and parks a fresh copy.
     */
    public final synchronized void pauseAll() {
        for (int i = 0; i < pendingQueue.size(); i++) {
            DownloadTask task = pendingQueue.getAt(i);
            pendingQueue.remove(task);
            pausedTasks.add(task);
            // remove shifted the next task into slot i, so stepping back keeps the loop on that
            // slot. For example, with three queued tasks i stays at 0 until the size drops to 0.
            i--;
        }
        for (int i = 0; i < runningTasks.size(); i++) {
            DownloadTask task = runningTasks.get(i);
            if (task != null) {
                pauseTask(task);
                // pauseTask removed this task from runningTasks, so stepping back rereads the
                // element that moved into the same index.
                i--;
            }
        }
    }

    /**
     * Drops tasks with this URL from the lists that hold them. A running match also deletes its
     * zip, cancels the download and returns without touching the queue or the paused list.
     */
    public final synchronized void removeTask(String urlStr) {
        for (int i = 0; i < runningTasks.size(); i++) {
            DownloadTask task = runningTasks.get(i);
            if (task != null && task.url.equals(urlStr)) {
                // Same <stickerId>.zip name in the sticker download folder that DownloadTask uses
                // for a finished download.
                File deleteFile = new File(StoragePaths.getStickerDownloadPath(), task.stickerId + ".zip");
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
                task.onCancelled();
                // Drops the task from runningTasks, so later callbacks for it do nothing.
                runningTasks.remove(task);
                return;
            }
        }
        for (int i = 0; i < pendingQueue.size(); i++) {
            DownloadTask task = pendingQueue.getAt(i);
            if (task != null && task.url.equals(urlStr)) {
                pendingQueue.remove(task);
            }
        }

        for (int i = 0; i < pausedTasks.size(); i++) {
            DownloadTask task = pausedTasks.get(i);
            if (task != null && task.url.equals(urlStr)) {
                pausedTasks.remove(task);
            }
        }
    }

    /**
     * Moves each paused task with this URL back to the pending queue, where take picks it up once
     * a slot is free.
     */
    public final synchronized void resumeTask(String url) {
        for (int i = 0; i < pausedTasks.size(); i++) {
            DownloadTask task = pausedTasks.get(i);
            if (task != null && task.url.equals(url)) {
                requeuePausedTask(task);
            }
        }
    }

    /**
     * Replaces the task with a new DownloadTask for the same sticker and URL, so a resumed
     * download starts from a new object with reset progress and flags. The old task's later
     * onFinish then finds it missing from runningTasks, and the failure handler does nothing. If
     * the URL does not parse, the task has already left runningTasks and nothing is parked.
     */
    private synchronized void pauseTask(DownloadTask task) {
        if (task != null) {
            task.onCancelled();
            String urlString = task.url;
            try {
                runningTasks.remove(task);
                DownloadTask newTask = createTask(task.stickerId, urlString);
                pausedTasks.add(newTask);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reached only from resumeTask, with the manager's lock already held.
     */
    private synchronized void requeuePausedTask(final DownloadTask task) {
        if (task != null) {
            pausedTasks.remove(task);
            pendingQueue.enqueue(task);
        }
    }

    /**
     * Acts only on tasks still in runningTasks, so callbacks from removed or paused tasks are
     * ignored.
     */
    public final synchronized void onTaskSuccess(DownloadTask downLoadTask) {
        if (runningTasks.contains(downLoadTask)) {
            runningTasks.remove(downLoadTask);

            StickerDetailInfo stickerDataInfo = ImCore.getInstance().getDecalsManager().getStickerByUrl(downLoadTask.url);
            if (null != stickerDataInfo) {
                // Sets state 5 and status bits 32 and 1, then stores the status and the state
                // through two separate updates.
                stickerDataInfo.setState(5);
                stickerDataInfo.setStatusFlag(32L, true);
                stickerDataInfo.setStatusFlag(1L, true);
                ImCore.getInstance().getDecalsManager().updateDecalsInfo(stickerDataInfo.getStickId().longValue(),
                        stickerDataInfo.getStatus().longValue(), stickerDataInfo.getSource().intValue());
                ImCore.getInstance().getDecalsManager().updateStickerState(stickerDataInfo.getStickId().longValue(),
                        stickerDataInfo.getState().intValue());
                // notification
                String content = mContext.getString(R.string.stickers_download_success_text, stickerDataInfo.getDisplayName());
                ToastUtil.showLongText(content, 1);

                // 通知下载完成
                DownloadItem pro = new DownloadItem();
                pro.type = 1;
                pro.url = downLoadTask.url;
                // Subscribers tell events apart by type: 1 here, 9 for failure and 0 for progress.
                EventBus.getDefault().post(pro);
            } else {
                // With no sticker record for the URL, the failure toast is shown with an empty
                // name.
                ToastUtil.showLongText(mContext.getString(R.string.stickers_download_fail_text, ""), 1);
            }
        }
    }

    public final synchronized void onTaskFailed(DownloadTask downLoadTask) {
        if (runningTasks.contains(downLoadTask)) {
            runningTasks.remove(downLoadTask);
            StickerInfo sticker = ImCore.getInstance().getDecalsManager().getStickerByUrl(downLoadTask.url);
            if (sticker != null) {
                // State 2 is also the value DownloadService's destroy hook resets stickers to.
                sticker.setState(2);
                ImCore.getInstance().getDecalsManager().updateStickerState(sticker.getStickId().longValue(),
                        sticker.getState().intValue());
                String content = mContext.getString(R.string.stickers_download_fail_text, sticker.getDisplayName());
                ToastUtil.showLongText(content, 1);

                // 通知下载失败
                DownloadItem pro = new DownloadItem();
                pro.url = downLoadTask.url;
                pro.type = 9;
                EventBus.getDefault().post(pro);
            } else {
                ToastUtil.showLongText(mContext.getString(R.string.stickers_download_fail_text, ""), 1);
            }
        }
    }

    /**
     * Throws MalformedURLException from DownloadTask's URL check. The listener captures this
     * manager, so its success and error callbacks go through the synchronized onTaskSuccess and
     * onTaskFailed.
     */
    final DownloadTask createTask(long stickerId, String urlString) throws MalformedURLException {
        DownloadListener listener = new DownloadListener() {

            @Override
            public final void onProgress(DownloadTask task) {
                Logger.info("Sticker pro: " + task.stickerId + " - " + task.percent);
                // 通知时候更新需要更新UI
                DownloadItem pro = new DownloadItem();
                pro.type = 0;
                // Progress text: speed 120 with 600000 of 1200000 bytes gives "120kbps | 600000 /
                // 1200000", while fileSize carries the percent.
                pro.fileName = task.speed + "kbps | " + task.bytesDone + " / " + task.totalBytes;
                pro.fileSize = task.percent;
                pro.url = task.url;
                EventBus.getDefault().post(pro);
            }

            @Override
            public final void onSuccess(DownloadTask success) {
                // 下载完毕直接通知，更新vo
                onTaskSuccess(success);
            }

            @Override
            public final void onError(DownloadTask error, Throwable throwable) {
                // 错误通知
                onTaskFailed(error);
            }
        };
        return new DownloadTask(mContext, stickerId, urlString, StoragePaths.getStickerDownloadPath(), listener);
    }
}
