/*
 * Buffers analytics events in memory and flushes them to private files that the uploaders read
 * later. Click counts per event id are written to EVENT_PATH.txt as id*count+ records. Route
 * events are kept in arrival order and written to EVENT_ROUTE_PATH.txt. Frame events are merged
 * per id and written to EVENT_FRAME_PATH.txt. Each buffer is locked on itself while it is changed.
 * uploadEvents and uploadFrameEvents first flush whatever is still buffered, so the uploaders see
 * the latest data.
 */
package event;

import app.sdk.analytics.common.IggUtils;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.libstatistics.control.model.FrameEvent;
import com.syvitia.libstatistics.control.model.LocalEvent;

import app.analytics2.report.StutterReporter;
import upload.ClickEventUploader;
import upload.FrameEventUploader;
import com.syvitia.util2.LogUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class EventController {

	/**
	 * The instance is created when the class loads, so getInstance always returns this same
	 * object.
	 */
	public static EventController instance = new EventController();//饿汉模式
	public Hashtable<String, Integer> eventCounts = new Hashtable<String, Integer>();
	public LinkedList<LocalEvent> routeEvents = new LinkedList<LocalEvent>();
	public Hashtable<String, FrameEvent> frameEvents = new Hashtable<String, FrameEvent>();
	/**
	 * Counts frame records since the last periodic save; it is reset to 0 after it passes 50.
	 */
	public int frameCounter;

	public static synchronized EventController getInstance() {
		return instance;
	}

	//上报总接口
	public void uploadEvents(Context context) {
		// The lock on eventCounts stops countEvent from adding entries while they are being
		// flushed and uploaded.
		synchronized (eventCounts) {
			if (eventCounts != null && eventCounts.size() > 0) {
				saveEvents(context);//上传前最后一次保存事件到文件
			}
			// Stutter reports are uploaded in the same pass, even when there were no click counts
			// to flush.
			StutterReporter.getInstance().uploadReports(context);
			ClickEventUploader uploader = new ClickEventUploader();//点击事件
			uploader.upload(context);//上传点击事件
		}
	}

	public void uploadFrameEvents(Context context) {
		synchronized (frameEvents) {
			if (frameEvents != null && frameEvents.size() > 0) {
				saveFrameEvents(context);//上传前最后一次保存事件到文件
			}
			FrameEventUploader uploader = new FrameEventUploader();//帧事件
			uploader.upload(context);//上传帧事件
		}
	}

	public void saveFrameEvents(Context context) {
		try {
			StringBuilder builder = new StringBuilder();
			// FrameEventUploader.mergeFrameEvents parses this text by splitting on + and *, so
			// FrameEvent.toString must keep that form.
			for(FrameEvent event : frameEvents.values()){
				builder.append(event.toString());
			}
			IggUtils.writeFile(context,builder.toString(),"EVENT_FRAME_PATH.txt");//写入文件
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The buffer is cleared even when the write throws, so those frame records are lost
			// rather than retried.
			frameEvents.clear();
		}
	}

	//保存事件到文件
	public final void saveEvents(Context context) {
		try {
			String eventId = "";
			int eventCount = 0;
			// For example, counts {a=3, b=1} serialize to "a*3+b*1+", in Hashtable iteration
			// order.
			Iterator<Map.Entry<String, Integer>> it = eventCounts.entrySet().iterator();
			StringBuilder sb = new StringBuilder();
			while (it.hasNext()) {
				Map.Entry<String, Integer> entry = it.next();
				eventId = entry.getKey();
				eventCount = entry.getValue();
				sb.append(eventId);
				sb.append("*");
				sb.append(eventCount);
				sb.append("+");
			}
			//写入文件
			if (IggUtils.writeFile(context,sb.toString(), "EVENT_PATH.txt")) {
				eventCounts.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
			eventCounts.clear();
		}
	}
	public void saveEventRoute(Context context) {
		try {
			//拼接路由事件
			StringBuilder sb = new StringBuilder();
			for(LocalEvent localEvent : routeEvents){
				sb.append(localEvent.toString());
			}
			// Each saved batch ends with one newline.
			sb.append("\n");
			//做备份
			boolean needBackup = IggUtils.copyFileIfLarger(context,1 << 20,"EVENT_ROUTE_PATH.txt", "EVENT_ROUTE_PATH.bak");
			if (needBackup){
				LogUtils.debug("EventController:","backup event route");
			}
			//写入路由文件，事件
			IggUtils.writeFile(context,sb.toString(),"EVENT_ROUTE_PATH.txt");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// clear
			routeEvents.clear();
		}
	}
	//事件计数总接口
	public void countEvent(Context context, String eventId) {
		synchronized (eventCounts) {
			int count = 0;
			// An empty id adds nothing but still reaches the threshold check with count 0, so a
			// map that already holds five ids is saved.
			if (!TextUtils.isEmpty(eventId)) {
				count = (eventCounts.get(eventId) == null) ? 0
						: eventCounts.get(eventId);
				count++;
				eventCounts.put(eventId, count);
			}
			// A save is triggered when five distinct ids are held, or when one id reaches 6 (for
			// example, "a" going from 5 to 6).
			if (eventCounts.size() >= 5 || count > 5) {
				saveEvents(context);
			}
		}
	}

	//记录事件路由，记录访问顺序
	public void recordEventRoute(Context context, String eventId) {
		synchronized (routeEvents) {
			if (!TextUtils.isEmpty(eventId)) {
				// Each event is stamped with the current wall-clock time, which preserves the
				// order of visits.
				routeEvents.offer(new LocalEvent(System.currentTimeMillis(),eventId));
			}
			// The 11th buffered route event triggers a save, and the save empties the list.
			if (routeEvents.size() > 10) {
				saveEventRoute(context);
			}
		}
	}

	//记录页面帧事件
	public void recordFrameEvent(Context context, String eventId, int skipFrame) {
		synchronized (frameEvents) {
			try {
				if (!TextUtils.isEmpty(eventId)) {
					FrameEvent event = frameEvents.get(eventId);
					if (event != null) {
						// An existing entry is merged with a count of 1 and the new skip value.
						event.conbindFrameEvent(1, skipFrame);
					} else {
						event = new FrameEvent(eventId);
						event.aveCount = 1;
						event.skipFrame = skipFrame;
						event.eventId = eventId;
						frameEvents.put(eventId, event);
					}
					frameCounter++;
					// The 51st record since the last reset triggers a save; the counter is then
					// set back to 0.
					if (frameCounter > 50) {
						saveFrameEvents(context);
						frameCounter = 0;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
