/*
 * Eager singleton that counts named events in memory, writes them to the app file EVENT_PATH.txt
 * and starts uploads. Each public entry point first runs checkInitialized, which may fill userId
 * from stored preferences, and returns without action if that throws. onEvent and reportEvents
 * both lock EventCache's count table, so counting and flushing do not interleave. reportEvents
 * then appends the ReportCounter summary to the same file, zeroes the stored report counters and
 * starts a ClickEvent upload. saveConfig stores the public configuration fields for AgentUtils'
 * getters to read back.
 */
package com.syvitia.agent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.agent.config.AgentConfig;
import com.syvitia.agent.event.EventCache;
import com.syvitia.report.stats.ReportCounter;
import com.syvitia.report.upload.ClickEvent;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.agent.util.AgentUtils;
import com.syvitia.agent.util.PrefsHelper;
import com.syvitia.util2.LogUtils;

public final class IggAgent {
	public  boolean reportingEnabled = false;

	public String appId;
	public String url;
	public String language;
	public String channel;
	public String userId;

	String defaultEventKey = "09000001";
	String defaultReportKey = "09000002";

	/**
	 * Passed with reportKey to ReportCounter.buildReportSummary in reportEvents; the defaults
	 * above apply until a caller reassigns them.
	 */
	public String eventKey=defaultEventKey;
	public String reportKey=defaultReportKey;
	public Context mContext;

	private static IggAgent instance = new IggAgent();

	/**
	 * @return 返回单例对象
	 */
	public static IggAgent getInstance() {
		return instance;
	}

	private IggAgent() {
	}

	/**
	 * 检查基本登陆数据是否初始化
	 * @throws Exception 未被初始化异常
	 */
	private void checkInitialized() throws Exception {
		// The context check applies only while AgentConfig.debug is true.
		if (mContext == null && AgentConfig.debug) {
			Log.e("IGGAgent","Must Transfer IGGAgent.init(Context mContext, String mUrl, String language, String mChannel) before this");
			throw new Exception();
		}
		if (TextUtils.isEmpty(userId)) {//如果用户id没有设置，尝试从历史SharePreference里读取
			// The fallback reads the stored "userId" entry and defaults to appId, so a set appId
			// also passes this check.
			userId = PrefsHelper.getString(mContext, "userId", appId);
			if (TextUtils.isEmpty(userId)){
				Log.e("IGGAgent", "Must Transfer IGGAgent.bindUserIdentifier(String userid) before this");
				throw new Exception();
			}
		}
	}

	/**
	 * 保存配置数据到缓存
	 */
	public final void saveConfig(Context context) {
		// Empty fields are skipped, so an earlier stored value stays in place; the keys match
		// those read by AgentUtils.getAppId and the other getters.
		if (!TextUtils.isEmpty(appId)) {
			PrefsHelper.putString(context, "app_id", appId);
		}
		if (!TextUtils.isEmpty(url)) {
			LogUtils.debug("IGGAgent", "setUrl, cache = " + url);
			PrefsHelper.putString(context, "url", url);
		} else {
			Log.e("IGGAgent", "URL = null , you must init it");
		}
		if (!TextUtils.isEmpty(userId)) {
			PrefsHelper.putString(context, "userId", userId);
		}
		if (!TextUtils.isEmpty(channel)) {
			PrefsHelper.putString(context, "channel", channel);
		}
		if (!TextUtils.isEmpty(language)) {
			PrefsHelper.putString(context, "language", language);
		}
	}

	/**
	 * 记录一次事件并累加计数，缓存的事件较多时写入文件
	 * @param eventName 事件名称
	 */
	public final void onEvent(String eventName) {
		try {
			checkInitialized();
		} catch (Exception e) {
			return;
		}
		EventCache cache = EventCache.getInstance();
		synchronized (cache.eventCounts) {
			// count stays 0 for an empty name, so then only the table-size test can trigger a
			// flush.
			int count = 0;
			if (!TextUtils.isEmpty(eventName)) {
				if (cache.eventCounts.get(eventName) != null) {
					count = cache.eventCounts.get(eventName).intValue();
				}
				count++;
				cache.eventCounts.put(eventName, count);
			}
			// Example: the sixth call for one name makes count 6 and flushes; five distinct names
			// flush on the fifth put even when each count is 1.
			if (cache.eventCounts.size() >= 5 || count > 5) {
				cache.flush(mContext);
			}
		}
	}

	/**
	 * 把缓存的事件写入文件，重置上报计数并发起上报
	 */
	public final void reportEvents() {
		try {
			checkInitialized();
		} catch (Exception e) {
			return;
		}
		if (TextUtils.isEmpty(instance.url)) {
			LogUtils.error("IGGAgent","URL = null ," + " You must init IGGAgent at Application:Oncreate");
		} else {
			EventCache cache = EventCache.getInstance();
			synchronized (cache.eventCounts) {
				if (cache.eventCounts != null && cache.eventCounts.size() > 0) {
					// Pending counts are appended first, so in the file they come before the
					// summary written next.
					cache.flush(mContext);
				}
				String result = ReportCounter.getInstance().buildReportSummary(mContext, instance.eventKey, instance.reportKey);
				if (!TextUtils.isEmpty(result)) {
					AgentUtils.writeFile(mContext,result, "EVENT_PATH.txt");
				}

				// Both stored counters are zeroed before the upload is started.
				PrefsHelper.putInt(mContext, "report_number", 0);
				PrefsHelper.putInt(mContext, "report_fail_number", 0);
				new ClickEvent().upload(mContext);
			}
		}
	}

	public  final void onEvent(ReportUploader mReporter){
		try {
			checkInitialized();
		} catch (Exception e) {
			return;
		}
		mReporter.upload(mContext);
	}
}
