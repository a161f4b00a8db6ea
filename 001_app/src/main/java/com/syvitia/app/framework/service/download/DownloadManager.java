/*
 * Runs a background thread that takes pending download tasks and starts them, keeping at most
 * three in the active list. The rest wait in a first-in-first-out pending list, and paused tasks
 * sit in a separate list. DownloadService calls the synchronized pause, resume, cancel, stop and
 * retain methods from its intents. Each task reports back through the DownloadListener callbacks
 * here, which take it out of the active list so its slot frees. The active list object is shared
 * with TaskQueue. When nothing can start, the loop polls again once a second.
 */
package com.syvitia.app.framework.service.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 下载处理线程，同一时间最多3个任务在下载，其余在队列中等待
 */
public final class DownloadManager extends Thread implements DownloadListener {


    /**
     * Loop flag for run(). DownloadService clears it on ACTION_STOP and reads it on ACTION_RESTART
     * to decide whether to start the thread.
     */
    Boolean running = false;
    Context mContext;
    /**
     * Holds the pending list and the very same activeTasks list object passed in the constructor,
     * so changes through either reference are seen by both.
     */
    TaskQueue queue;

    // 正在下载的任务
    List<DownloadTask> activeTasks;

    /**
     * Tasks taken out of downloading or waiting by pauseTask or stopAll; they stay here until
     * resumeTask or cancelTask removes them.
     */
    List<DownloadTask> pausedTasks;

    public DownloadManager(Context context) {
        this.mContext = context;
        // Initial capacity 3 matches the limit of three active tasks enforced in pollNext.
        activeTasks = new ArrayList<DownloadTask>(3);
        pausedTasks = new ArrayList<DownloadTask>();
        queue = new TaskQueue(activeTasks);
    }

    /**
     * Sets the flag before start() so the loop does not exit at once; Thread.start may only be
     * called once per Thread object.
     */
    public final void startRunning() {
        running = true;
        start();
    }

    @SuppressLint("NewApi")
    @Override
    public final void run() {
        while (running) {
            // Null when three tasks are already active or nothing is pending; a returned task has
            // already been added to the active list.
            DownloadTask nextTask = pollNext();
            if (nextTask != null) {
                LogUtils.debug("DownloadService","execute :" + nextTask.url);
                // runDownload is called on this thread; the task leaves the active list later
                // through onComplete or onError.
                nextTask.runDownload();
            } else {
                // sleep
                try {
                    // Idle wait of one second before polling again; ACTION_STOP interrupts this
                    // sleep so the loop rechecks running.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 重新将url放入队列启动
     * 
     * @param url url
     */
    final void enqueueUrl(String url) {

        // Goes through an ACTION_ADD intent rather than touching the queue directly, so the url
        // passes the service's checks again; paused is always sent as false.
        DownloadService.addUrl(mContext, url, false);
    }

    /**
     * 判断是否有下载任务正在下载
     * 
     * @param url 文件url
     * @return 是否有
     */
    public final synchronized boolean isQueued(String url) {
        // Only the active list is searched; a url that is only pending or paused gives false.
        if (!TextUtils.isEmpty(url)) {
            for (DownloadTask task : activeTasks) {
                if (url.equals(task.url)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 根据url暂停下载任务 任务会被放入暂停队列，可以再重新下载
     * 
     * @param url 文件url
     */
    public final synchronized void pauseTask(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Iterates a copy because moveToPaused removes from activeTasks; every active task
            // with this url is paused, not just the first.
            for (DownloadTask task : new ArrayList<DownloadTask>(activeTasks)) {
                if (task != null && url.equals(task.url)) {
                    moveToPaused(task);
                }
            }
        }
    }

    /**
     * 将所有任务暂停 任务会被放入暂停队列，可以在程序恢复时恢复所有任务
     */
    final synchronized void stopAll() {
        // 将待下载的移到暂停队列中
        for (DownloadTask task : new ArrayList<DownloadTask>(queue.pendingTasks)) {
            // Pending tasks are moved in queue order before the active ones, so pausedTasks ends
            // with the waiting tasks first, then the aborted active ones.
            queue.removePending(task);
            pausedTasks.add(task);
        }

        // 将正在下载的任务停止
        for (DownloadTask task : new ArrayList<DownloadTask>(activeTasks)) {
            if (task != null) {
                moveToPaused(task);
            }
        }
    }

    /**
     * 根据url取消下载任务
     * 
     * @param url 文件url
     */
    public final synchronized void cancelTask(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (DownloadTask task : activeTasks) {
                if (task != null && url.equals(task.url)) {
                    // Abort first so the transfer is cancelled before its temp and destination
                    // files are deleted.
                    task.abort();
                    FileUtils.deleteFileOrDir(task.tempFile,false);
                    FileUtils.deleteFileOrDir(task.destFile,false);

                    // finishTask posts the type 1 event and frees the slot, then the task's own
                    // onComplete hook runs. Only the first active match is handled; the return
                    // skips the pending and paused lists.
                    DownloadTask removed = finishTask(task);
                    if (removed != null) {
                        removed.onComplete(removed);
                    }
                    return;
                }
            }

            for (int i = 0; i < queue.pendingTasks.size(); i++) {
                DownloadTask pendingTask = queue.getPending(i);
                if (pendingTask != null && url.equals(pendingTask.url)) {
                    queue.removePending(pendingTask);
                    // After a removal the next element shifts into position i, so i is decremented
                    // to check that position again.
                    i--;
                }
            }

            for (DownloadTask task : new ArrayList<DownloadTask>(pausedTasks)) {
                if (task != null && url.equals(task.url)) {
                    pausedTasks.remove(task);
                }
            }
        }
    }

    /**
     * 重新开始任务 任务会被移到活动队列
     * 
     * @param url 文件url
     */
    public final synchronized void resumeTask(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (DownloadTask task : new ArrayList<DownloadTask>(pausedTasks)) {
                if (task != null && url.equals(task.url)) {
                    // Every paused task with the url goes to the tail of the pending list, not
                    // straight into the active list; pollNext starts it when a slot is free.
                    requeueTask(task);
                }
            }
        }
    }

    /**
     * 将不在url列表中的待下载任务移到队列尾部
     * 
     * @param urls 文件urls
     */
    public final synchronized void retainPendingUrls(String[] urls) {
        if (urls == null || urls.length == 0) {
            return;
        }

        List<DownloadTask> dels = new ArrayList<DownloadTask>();
        // Example: pending A,B,C,D with urls {B,D} becomes B,D,A,C, with the order inside each
        // group kept; tasks with a null or empty url stay with the kept group.
        for (Iterator<DownloadTask> iterator = queue.pendingTasks.iterator(); iterator.hasNext();) {
            DownloadTask pendingTask = iterator.next();
            if (pendingTask != null) {
                String pendingUrl = pendingTask.url;

                if (!TextUtils.isEmpty(pendingUrl)) {
                    boolean contains = TaskQueue.containsUrl(urls, pendingUrl);

                    if (!contains) {// 不在列表中的，先移出来
                        // Removing through the iterator avoids ConcurrentModificationException
                        // while walking the LinkedList.
                        iterator.remove();
                        dels.add(pendingTask);
                    }
                }
            }
        }

        if (!dels.isEmpty()) {// 重新放入队列尾部
            queue.pendingTasks.addAll(dels);
        }
    }

    /**
     * 暂停任务
     * 
     * @param task 任务
     */
    private synchronized void moveToPaused(DownloadTask task) {

        if (task != null) {
            // abort marks the task paused and cancels its transfer by tag; the task is moved
            // without waiting for the cancel to finish.
            task.abort();
            activeTasks.remove(task);
            pausedTasks.add(task);
        }
    }

    /**
     * 重新启动任务
     * 
     * @param task 任务
     */
    private synchronized void requeueTask(DownloadTask task) {

        if (task != null) {
            pausedTasks.remove(task);

            // A task whose isAccepted returns false has already left pausedTasks and is not
            // queued, so it is dropped.
            if (task.isAccepted()) {
                queue.offer(task);
            }
        }
    }

    /**
     * 结束任务并发送完成事件
     * 
     * @param task 任务
     * @return 任务不在下载列表中时返回null
     */
    private synchronized DownloadTask finishTask(DownloadTask task) {

        // 通知完成下载, 类型1
        DownloadRequest event = task.createEvent(1);
        // The event is posted whether or not the task is still active; null is returned when it
        // was not active, which makes cancelTask skip the task's onComplete hook.
        EventBus.getDefault().post(event);

        if (activeTasks.contains(task)) {
            activeTasks.remove(task);
        } else {
            task = null;
        }

        return task;
    }

    /**
     * 从列表中删除此任务
     * 
     * @param task 任务
     */
    private synchronized void removeActive(DownloadTask task) {

        if (activeTasks.contains(task)) {
            activeTasks.remove(task);
        }
    }

    /**
     * 获取下一个待下载的任务，同时标记为下载中
     * 
     * @return 任务
     */
    private synchronized DownloadTask pollNext() {

        // Checks the limit before polling so a waiting task is never taken out of the pending list
        // without a free slot.
        if (queue.activeTasks.size() >= 3) {
            return null;
        }

        DownloadTask nextTask = queue.pendingTasks.poll();
        if (nextTask != null) {
            queue.activeTasks.add(nextTask);
        }

        return nextTask;
    }

    @Override
    public final void onProgress(DownloadTask task) {

    }

    @Override
    public final void onComplete(DownloadTask task) {

        // Reached from the task's notifyComplete after a clean finish; frees the slot and posts
        // the type 1 event.
        finishTask(task);
    }

    @Override
    public final void onError(DownloadTask task, Throwable e) {

        // Reached on every failed, aborted or zero-size run; only frees the slot, no event is
        // posted here.
        removeActive(task);
    }

    /**
     * 下载队列,包括待下载和正在下载的
     */
    static final class TaskQueue {

        List<DownloadTask> activeTasks;
        LinkedList<DownloadTask> pendingTasks;

        public TaskQueue(List<DownloadTask> activeTasks) {

            this.activeTasks = activeTasks;
            pendingTasks = new LinkedList<DownloadTask>();
        }

        /**
         * 获取待下载的任务
         * 
         * @param index 索引
         * @return 任务
         */
        public final DownloadTask getPending(int index) {

            // An index past the end gives null instead of throwing; a negative index still reaches
            // LinkedList.get.
            if (index >= pendingTasks.size()) {
                return null;
            }

            return pendingTasks.get(index);
        }

        /**
         * 添加任务到等待完成列表
         * 
         * @param task 任务
         */
        public final void offer(DownloadTask task) {

            // Appends to the tail with no duplicate check.
            pendingTasks.offer(task);
        }

        /**
         * url列表中是否存在url
         * 
         * @param urls url列表数组
         * @param url url
         * @return 是否
         */
        static boolean containsUrl(String[] urls, String url) {
            boolean contained = false;
            for (String urlssss : urls) {
                // url is the receiver of equals, so null entries in urls are simply not matched;
                // url itself must be non-null, which retainPendingUrls checks before calling.
                if (url.equals(urlssss)) {
                    contained = true;
                    break;
                }
            }

            return contained;
        }

        /**
         * 从待下载列表移除任务
         * 
         * @param task 任务
         * @return 是否移除
         */
        public final boolean removePending(DownloadTask task) {

            return pendingTasks.remove(task);
        }
    }
}
