/*
 * Uploads the merged frame stutter summaries from EVENT_FRAME_PATH.txt, at most once per 24 hours,
 * with the date kept under collect_frame_event_date. shouldUpload calls mergeFrameEvents. That
 * method folds duplicate ids, rewrites the file in merged form and returns the text that becomes
 * count. Then the same date gate used for clicks applies. buildPayload formats the report. On
 * success the date is stored and the file is deleted.
 */
package upload;

import app.sdk.analytics.common.IggUtils;
import app.analytics2.IGGAgent;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.libstatistics.control.model.FrameEvent;

import app.sdk.analytics.common.StorageHelper;
import com.syvitia.util2.LogUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FrameEventUploader extends ReportUploader {
	public final String type = "InterfaceStutterSummary";// 采集数据类型
	public String count;
	public String date;
	public String time;

	@SuppressLint("SimpleDateFormat")
	public static String getDate() {
		Date dt = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
		return sdf.format(dt);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCompactDate() {
		Date dt = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(dt);
	}

	@Override
	public String buildPayload(Context context) {
		time = String.valueOf(System.currentTimeMillis());// 构建时间戳
		return "type=" + type + ";" + "count=" + count + ";" + "date="
				+ getCompactDate() + ";" + "time=" + time + ";";
	}

	@Override
	public boolean shouldUpload(Context context) {
		String content = "";
		try {
			content = IggUtils.readFile(context, "EVENT_FRAME_PATH.txt");
			// Merging also overwrites the file with the compacted records, so records accumulated
			// by repeated saves shrink to one per id.
			count = mergeFrameEvents(context, content);//合并帧事件
		} catch (Exception e) {
			LogUtils.errorLink("FrameEvent , content = " + content
					+ " ; e.getMessage = " + e.getMessage());
		}
		if (TextUtils.isEmpty(count)) {
			return false;
		}
		date = getDate();
		time = String.valueOf(System.currentTimeMillis());
		// 判断有没上传过
		String preDate = StorageHelper.getString3(context, "collect_frame_event_date", "");
		// While agent initialization is pending, the 24-hour gate is skipped.
		if (IGGAgent.getInstance().getInitPending()) {
			return true;
		}
		int hour;
		try {
			// If hoursBetween throws, the stored date is reset to now and nothing is uploaded this
			// round.
			hour = IggUtils.hoursBetween(preDate, date);
		} catch (Exception e) {
			// 日期无法比较，重置时间
			StorageHelper.remove(context, "collect_frame_event_date");
			StorageHelper.putString(context, "collect_frame_event_date", date);
			return false;
		}
		if (hour < 0) {
			StorageHelper.putString(context,"collect_frame_event_date", date);
			return false;// 重置一天内不上传
		}
		// Uploads only when at least 24 hours have passed since the stored date.
		return hour >= 24;// 24时只上传一次
	}

	@Override
	public void onUploadSuccess(Context context) {
		StorageHelper.putString(context, "collect_frame_event_date", date);
		context.deleteFile("EVENT_FRAME_PATH.txt");
	}

	@Override
	public void onUploadFailed(Context context, String reason) {
	}

	public final String mergeFrameEvents(Context context,String content) {
		// Empty content yields "", which makes shouldUpload return false.
		if(content == null || content.equalsIgnoreCase("")){
			return "";
		}
		// Records are split on + and fields on *, in the form id*frame*aveCount; for example
		// "a*3*1+a*5*1+" creates a with skipFrame 3, aveCount 1, then calls conbindFrameEvent(1,
		// 5).
		String[] counts = content.split("\\+");
		Map<String, FrameEvent> mEvents = new HashMap<String, FrameEvent>();
		for (int i=0;i<counts.length;i++) {
			FrameEvent event = null;
			String[] units = counts[i].split("\\*");// 根据星号分隔
			try {
				// Records with fewer than three fields are skipped, and the empty catch also drops
				// records whose numbers do not parse.
				if (units.length > 2) {
					String eventId = units[0];
					int frame = Integer.parseInt(units[1]);
					int aveCount = Integer.parseInt(units[2]);
					if (mEvents.get(eventId) == null) {
						event = new FrameEvent(eventId);
						event.aveCount = aveCount;
						event.skipFrame = frame;
						event.eventId = eventId;
						mEvents.put(eventId, event);
					}else{
						event = mEvents.get(eventId);
						event.conbindFrameEvent(aveCount, frame);
					}
				}
			} catch (Exception e) {
			}
		}

		// Output order follows HashMap iteration and is unspecified.
		StringBuilder builder = new StringBuilder();
		for(Map.Entry<String, FrameEvent> entry : mEvents.entrySet()){
			builder.append(entry.getValue().toString());
		}
		//统一格式后写入文件
		String mContent = builder.toString();
		try {
			// MODE_PRIVATE replaces the existing file, so only the merged text remains.
			FileOutputStream fos = context.openFileOutput("EVENT_FRAME_PATH.txt", Context.MODE_PRIVATE);
			fos.write(mContent.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If no record was valid, this returns an empty string and no upload happens.
		return mContent;
	}
}
