/*
 * Background job service that drives a DownloadQueue through integer action codes carried in
 * intents. The static helpers put an action and its extras into an intent and hand it to
 * JobIntentService.enqueueWork with job id 0. onHandleWork reads the action on a worker thread and
 * calls the matching queue method. The queue is built in onCreate, so every branch depends on that
 * having run. A missing or unknown action falls through to the default branch and does nothing.
 */
package com.syvitia.app.common.download;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import app.download.task.DownloadQueue;
import app.util.Logger;

public class DownloadService extends JobIntentService {

	public final static String ACTION = "action";	           //参数action
	public final static int ADD = 6;				               //参数action增加下载任务
	public final static int START_PAUSE_ALL = 2;		       //参数action暂停或者开始下载
	public final static int PAUSE = 3;				           //参数action暂停下载线程
	public final static int CANCEL = 4;			               //参数action取消下载线程
	public final static int DELETE = 5;			               //参数action删除下载任务
	public final static int ADDS = 10;			               //参数action批量增加下载任务
	public final static int CLOSE_DOWNLOADER = 7;			           //参数action关闭下载器

	public final static String URl = "url";			                     //参数url
	public final static String IS_PAUSED = "is_paused";	                 //参数暂停
	public final static String TASK_CALSS = "task_class";	             //参数task_class
	public final static String FILE_NAME = "file_name";			         //参数file_name
	public final static String URLS = "urls";			                 //参数urls
	public final static String DOWNLOAD_ID = "id";			             //参数id

	/**
	 * Built in onCreate, which the service lifecycle runs before onHandleWork. Every action branch
	 * dereferences it without a null check.
	 */
	public DownloadQueue downloader;

	/**
	 * 下载控制
	 * 
	 * @param context
	 *            上下文
	 * @param taskClass
	 *            任务
	 * @param url
	 *            url地址
	 * @param fileName
	 *            文件名字
	 * @param id
	 *            下载id
	 */
	public static void startTask(Context context, Class<?> taskClass, String url, String fileName, String id) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra(ACTION, ADD);
		// A Class object is Serializable, so this stores it with the Serializable overload. The
		// ADD branch reads it back with getSerializableExtra and a cast.
		intent.putExtra(TASK_CALSS, taskClass);
		intent.putExtra(URl, url);
		intent.putExtra(FILE_NAME, fileName);
		intent.putExtra(DOWNLOAD_ID, id);
		enqueueIntent(context, intent);
	}

	/**
	 * 从任务列表中移除
	 * 
	 * @param context
	 * @param url
	 * @param id
	 */
	public static void cancelTask(Context context, String url, String id) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra(ACTION, CANCEL);
		// The CANCEL branch picks the task by url alone, so the id only travels along in the
		// intent.
		intent.putExtra(DOWNLOAD_ID, id);
		intent.putExtra(URl, url);
		enqueueIntent(context, intent);
	}

	public static void enqueueIntent(Context context, Intent work) {
		if (context == null) {
			return;
		}
		// JobIntentService wants one job id per service class, so every request here uses 0. The
		// framework then queues the work and runs it serially.
		JobIntentService.enqueueWork(context, DownloadService.class, 0, work);
	}

	@Override
	public void onHandleWork(Intent intent) {
		if (null == intent) {
			return;
		}
		// -1 is what getIntExtra returns when ACTION is absent. It matches no case and ends in
		// default.
		switch (intent.getIntExtra(ACTION, -1)) {
		case ADD:
			String url = intent.getStringExtra(URl);
			String id = intent.getStringExtra(DOWNLOAD_ID);
			Logger.d("DownloadService","add :" + url);
			try{
				// An empty url, or one already in the queue, is skipped, so sending ADD twice for
				// one url adds a single task. The id is passed through even when it is null.
				if (!TextUtils.isEmpty(url) && !downloader.isTaskExists(url)) {
					Class<?> cls = (Class<?>) intent.getSerializableExtra(TASK_CALSS);
					downloader.addTask(id,url, cls);
				}
			} catch (Throwable e) {
				Logger.e("DownloadService","error class:" + e);
			}
			break;
		case START_PAUSE_ALL:
			// Acts as a toggle: a stopped queue is started, and a running one is paused.
			if (!downloader.isRunning()) {
				downloader.startWorker();
			} else {
				downloader.pause();
			}
			break;
		case PAUSE:
			url = intent.getStringExtra(URl);
			if (!TextUtils.isEmpty(url)) {
				downloader.pauseTask(url);
			}
			break;
		case CANCEL:
			url = intent.getStringExtra(URl);
			if (!TextUtils.isEmpty(url)) {
				downloader.cancelTask(url);
			}
			break;
		case DELETE:
			url = intent.getStringExtra(URl);
			if (!TextUtils.isEmpty(url)) {
				downloader.deleteTask(url);
			}
			break;
		case CLOSE_DOWNLOADER:
			downloader.close();
			break;
		case ADDS:
			String[] urls = intent.getStringArrayExtra(URLS);
			// A null or empty array is ignored, so addTasks always gets at least one url.
			if (null != urls && urls.length > 0) {
				downloader.addTasks(urls);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		downloader = new DownloadQueue(this);
	}

	/**
	 * The queue is closed only by the CLOSE_DOWNLOADER action, not here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 暂停或者开始
	 * 
	 * @param context
	 * @param url
	 * @param isPaused
	 */
	public static void startPausedTask(Context context, String url, boolean isPaused) {
		if (null == context) {
			return;
		}
		Intent intent = new Intent(context, DownloadService.class);
		// Sends action ADD with a url and IS_PAUSED. The ADD branch reads the url, id and task
		// class but does not read IS_PAUSED.
		intent.putExtra(ACTION, ADD);
		intent.putExtra(URl, url);
		intent.putExtra(IS_PAUSED, isPaused);
		enqueueIntent(context, intent);
	}
}
