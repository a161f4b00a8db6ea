/*
 * Runs downloads on a background thread, with at most three running at once. addTask builds a
 * DownloadTask subclass by reflection, puts it in a pending FIFO and starts the worker thread when
 * it is not alive. The worker loop moves the head of that FIFO into activeTasks and calls execute.
 * Each task reports back through TaskListener: a finish posts a type-1 event and drops the task
 * from activeTasks, while an error only drops it. Pausing moves tasks to pausedTasks and cancels
 * their HTTP call, and removePausedTask puts them back in the pending FIFO.
 */
package app.download.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvitia.app.common.download.DownloadService;

import app.parse.model.ParseTask;
import app.parse.util.ToastUtil;
import app.resources2.StringResourceIds;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadQueue extends Thread implements TaskListener {
	public Context mContext;
	public TaskQueue pendingQueue;
	/**
	 * This is the same list instance that TaskQueue fills in poll, so the three-task limit there
	 * counts these entries; the 3 passed to the constructor is only an initial capacity.
	 */
	public List<DownloadTask> activeTasks;
	public List<DownloadTask> pausedTasks;
	/**
	 * The worker loop checks this flag on each pass, and close clears it so the loop ends after
	 * its current step.
	 */
	public Boolean running = false;

	public DownloadQueue(Context context){
		mContext = context;
		activeTasks = new ArrayList<DownloadTask>(3);
		pausedTasks = new ArrayList<DownloadTask>();
		pendingQueue = new TaskQueue(activeTasks);
	}

	public int getActiveCount() {
		return activeTasks.size();
	}

	public final synchronized DownloadTask takeNext(){
		return pendingQueue.poll();
	}

	public int getPausedCount() {
		return pausedTasks.size();
	}

	/**
	 * Nothing is queued when a storage check fails or when pending, active and paused tasks
	 * already add up to 100; the user sees a toast instead. A failure to build the task, such as a
	 * malformed url or a class without an accessible no-arg constructor, is printed and the task
	 * is dropped.
	 */
	public void addTask(String id, String url, Class<?> taskClass) {
		if(!DeviceUtils.isSDcardEnabel()){
			ToastUtil.showResMessage(StringResourceIds.SDcard_disable, Toast.LENGTH_LONG);
			return;
		}
		if(!DeviceUtils.hasEnoughSdcardSpace()){
			ToastUtil.showResMessage(StringResourceIds.SDcard_disable, Toast.LENGTH_LONG);
			return;
		}
		if (getTotalCount() >= 100) {
			ToastUtil.showResMessage(StringResourceIds.err_msg_task_full, Toast.LENGTH_LONG);
			return;
		}
		DownloadTask task;
		try {
			task = createTask(id, url, taskClass);
			enqueueTask(task);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getPendingCount() {
		return pendingQueue.size();
	}

	/**
	 * A null taskClass gives a null task, which enqueueTask ignores. Otherwise the class must be a
	 * DownloadTask subclass with a no-arg constructor, and init then checks the url and sets the
	 * file names.
	 */
	public final DownloadTask createTask(String id, String url, Class<?> taskClass)
			throws MalformedURLException, IllegalAccessException, InstantiationException {
		DownloadTask task = null;
		if (taskClass != null) {
			task = (DownloadTask) taskClass.newInstance();
			task.init(mContext, id, url, this);
		}
		return task;
	}

	public int getTotalCount() {
		return getPendingCount() + getActiveCount() + getPausedCount();
	}

	/**
	 * 将暂停的任务移回等待队列
	 */
	public synchronized void removePausedTask(String url){
		if(TextUtils.isEmpty(url)){
			return;
		}
		// Iterates a copy because removeFromPaused removes from pausedTasks while the loop runs;
		// every paused task with this url is moved, not only the first.
		for (DownloadTask task : new ArrayList<DownloadTask>(pausedTasks)){
			if (null !=task && url.equals(task.getUrl())){
				removeFromPaused(task);
			}
		}
	}

	public void close() {
		running = false;
		pauseAll();
		stop();
	}

	public final synchronized void pauseAll(){
		// Pending tasks move to pausedTasks in queue order, so they keep their relative order when
		// they are resumed later.
		while (pendingQueue.size() > 0){
			DownloadTask task = pendingQueue.get(0);
			pendingQueue.removeTask(task);
			pausedTasks.add(task);
		}
		
		// Iterates a copy because pauseTask removes each task from activeTasks.
		for (DownloadTask task : new ArrayList<DownloadTask>(activeTasks)) {
			if(null != task){
				pauseTask(task);
			}
		}
	}

	public synchronized void cancelTask(String url){
		if(TextUtils.isEmpty(url)){
			return;
		}
		for (DownloadTask task : activeTasks) {
			if (null != task && url.equals(task.getUrl())) {
				// cancel also deletes the temp and target files, and finishTask posts the finished
				// event even though the download did not complete.
				task.cancel();
				final DownloadTask finishTask = finishTask(task);
				if(null != finishTask){
					// Calls the task's own onTaskFinish hook, which is empty in DownloadTask. The
					// return below skips the pending and paused lists once an active match is
					// found.
					finishTask.onTaskFinish(finishTask);
				}
				return;
			}
		}

		for (int i=0; i<pendingQueue.size(); i++){
			DownloadTask task = pendingQueue.get(i);
			if (null != task && url.equals(task.getUrl())){				
				pendingQueue.removeTask(task);
				// Steps back after a removal so the element that slid into index i is checked too;
				// for example, pending [A, A] with url A removes index 0 and then index 0 again.
				i--;
			}
		}

		for (DownloadTask task : new ArrayList<DownloadTask>(pausedTasks)){
			if (null != task && url.equals(task.getUrl())) {
				pausedTasks.remove(task);
			}
		}
	}

	/**
	 * Leaves the local lists unchanged and hands each url to DownloadService.startPausedTask;
	 * active tasks pass their own canceled flag, while pending and paused ones pass false.
	 */
	public void cancelAll(){
		for (DownloadTask task : activeTasks) {
			DownloadService.startPausedTask(mContext, task.getUrl(), task.isCanceled());
		}
		for (int i=0; i<pendingQueue.size(); i++){
			DownloadTask task = pendingQueue.get(i);
			cancelServiceTask(task.getUrl());
		}
		for (DownloadTask task : pausedTasks){
			cancelServiceTask(task.getUrl());
		}
	}

	/**
	 * Only activeTasks is searched, so a pending or paused task with this url gives false;
	 * isTaskExists below has the same limit.
	 */
	public synchronized boolean hasActiveTask(String url) {
		if (TextUtils.isEmpty(url)){
			return false;
		}
		for (DownloadTask task : activeTasks) {
			if(url.equals(task.getUrl())){
				return true;
			}
		}
		return false;
	}

	public final void enqueueTask(DownloadTask task) {
		if (null != task && task.isQueueable()){
			pendingQueue.offerTask(task);
			// The first task starts the worker, and later tasks are picked up by the loop that is
			// already running.
			if(!isAlive()){
				startWorker();
			}
		}
	}

	public void startWorker(){
		running = true;
		this.start();
	}

	public final void cancelServiceTask(String url){
		DownloadService.startPausedTask(mContext, url, false);
	}

	/**
	 * Posts a type-1 event for any task, but returns the task only if it was active; cancelTask
	 * uses a non-null return to call the task's own hook.
	 */
	public final synchronized DownloadTask finishTask(DownloadTask task){
		ParseTask event = task.createEvent(1);
		EventBus.getDefault().post(event);
		if (activeTasks.contains(task)){
			activeTasks.remove(task);
			return task;
		}
		return null;
	}

	public synchronized void pauseByUrl(String url){
		if (TextUtils.isEmpty(url)){
			return;
		}
		for (DownloadTask task : new ArrayList<DownloadTask>(activeTasks)) {
			if (null != task && url.equals(task.getUrl())) {
				pauseTask(task);
			}
		}
	}

	/**
	 * A task that is not queueable is dropped from pausedTasks without going back to pending, so
	 * it leaves the queue altogether.
	 */
	public final synchronized void removeFromPaused(DownloadTask task) {
		if(null != task){
			pausedTasks.remove(task);
			if(task.isQueueable()){
				pendingQueue.offerTask(task);
			}
		}
	}

	public final synchronized void removeActiveTask(DownloadTask task){
		if (activeTasks.contains(task)){
			activeTasks.remove(task);
		}
	}

	public final synchronized void pauseTask(DownloadTask task){
		if(null != task){
			// markCanceled cancels the HTTP call by its tag; when the resulting error callback
			// arrives, the task is no longer active, so removeActiveTask does nothing.
			task.markCanceled();
			activeTasks.remove(task);
			pausedTasks.add(task);
		}
	}

	public boolean isRunning(){
		return running;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
		// A full active list also makes takeNext return null, so the loop polls once a second
		// until a slot frees up. execute only starts an asynchronous request, so the loop moves on
		// at once.
		while (running) {
			DownloadTask task = takeNext();
			if(null == task){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				LogUtils.debug("DownloadService", "execute :"+task.getUrl());
				task.execute();
			}
		}
	}

	/**
	 * 把 url 不在 urls 中的等待任务移到队尾
	 */
	public synchronized void retainTasks(String[] urls) {
		pendingQueue.removeExcept(urls);
	}

	@Override
	public void onTaskUpdate(DownloadTask task) {
	}

	@Override
	public void onTaskError(DownloadTask task, Throwable error) {
		removeActiveTask(task);
	}

	@Override
	public void onTaskFinish(DownloadTask task) {
		finishTask(task);
	}

	/**
	 * A pending FIFO that also holds the shared active list, so poll can move a task from waiting
	 * to active in one step.
	 */
	private static class TaskQueue {
		public LinkedList<DownloadTask> pendingTasks;
		public List<DownloadTask> activeTasks;

		public static boolean containsUrl(String[] urls, String targetUrl) {
			for (String url : urls) {
				if (targetUrl.equals(url)) {
					return true;
				}
			}
			return false;
		}

		public TaskQueue(List<DownloadTask> activeTasks) {
			this.activeTasks = activeTasks;
			pendingTasks = new LinkedList<DownloadTask>();
		}

		public void offerTask(DownloadTask task) {
			pendingTasks.offer(task);
		}

		public boolean removeTask(DownloadTask task) {
			return pendingTasks.remove(task);
		}

		/**
		 * An index at or past the end gives null, which the callers' null checks skip.
		 */
		public DownloadTask get(int index){
			if (index >= size()){
				return null;
			}
			return pendingTasks.get(index);
		}
		
		/**
		 * With null or empty urls the order stays unchanged. Otherwise, tasks whose url is not in
		 * urls move to the tail in their old relative order, while null tasks, tasks with empty
		 * urls and tasks with listed urls keep their place: pending [A, B, C] with urls {B}
		 * becomes [B, A, C].
		 */
		public void removeExcept(String[] urls) {
			if (urls == null || urls.length == 0)
				return;
			ArrayList<DownloadTask> tempList = new ArrayList<DownloadTask>();
			for (Iterator<DownloadTask> it = pendingTasks.iterator(); it.hasNext();) {
				DownloadTask task = it.next();
				if (null == task) {
					continue;
				}
				String taskUrl = task.getUrl();
				if (TextUtils.isEmpty(taskUrl) || containsUrl(urls, taskUrl)) {
					continue;
				} else {
					// Removed through the iterator so the loop can go on; the task is added back
					// at the tail after the loop.
					it.remove();
					tempList.add(task);
				}
			}
			if (!tempList.isEmpty()) {
				pendingTasks.addAll(tempList);
			}
		}

		public DownloadTask poll() {
			// The limit of three running downloads is kept here: nothing leaves the pending list
			// while activeTasks holds three or more.
			if(activeTasks.size() >= 3){
				return null;
			}
			DownloadTask task = pendingTasks.poll();
			if (null == task){
				return null;
			}
			activeTasks.add(task);
			return task;
		}

		public int size() {
			return pendingTasks.size();
		}
	}

	// The names DownloadService calls the queue's operations by.

	public boolean isTaskExists(String url) {
		return hasActiveTask(url);
	}

	public void pause() {
		pauseAll();
	}

	public void pauseTask(String url) {
		pauseByUrl(url);
	}

	public void deleteTask(String url) {
		cancelTask(url);
	}

	/** Action 10, as the framework's DownloadService names it: the waiting tasks of these urls go first. */
	public void addTasks(String[] urls) {
		retainTasks(urls);
	}
}
