/*
 * Process-wide table from event name to pending count, filled by IggAgent.onEvent and written out
 * by flush. The callers in IggAgent hold the table's own lock around counting and flushing.
 */
package com.syvitia.agent.event;

import android.content.Context;

import com.syvitia.agent.util.AgentUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: 事件缓存单例<br>
 * 一个Hashtable用于缓存事件和计数
 */
public final class EventCache {
	private static EventCache instance = new EventCache();

	public Hashtable<String, Integer> eventCounts;//事件计数

	private EventCache() {
		eventCounts = new Hashtable<>();
	}

	public synchronized static EventCache getInstance() {
		return instance;
	}

	public final void flush(Context mContext) {
		try {
			Iterator<Map.Entry<String, Integer>> it = eventCounts.entrySet().iterator();
			StringBuilder result = new StringBuilder();
			while (it.hasNext()) {
				Map.Entry<String, Integer> entry = it.next();
				String event_id = entry.getKey();
				//处理计数表，加载计数表里的事件
				int count = entry.getValue();
				// Each entry becomes name*count+; for example login=3 yields login*3+, with
				// entries in Hashtable iteration order.
				result.append(event_id).append("*").append(count).append("+");
			}
			if (AgentUtils.writeFile(mContext, result.toString(), "EVENT_PATH.txt")) {
				// Clearing only after a successful append keeps the counts for the next flush if
				// the write fails.
				eventCounts.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
			eventCounts.clear();
		}
	}
}
