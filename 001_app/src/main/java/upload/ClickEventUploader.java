/*
 * Uploads the merged click counts from EVENT_PATH.txt, at most once per 24 hours. shouldUpload
 * reads and merges the file into count, then checks the date stored under collect_event_date.
 * buildPayload formats type, count, compact date and time. On success the new date is stored and
 * the file is deleted.
 */
package upload;

import app.sdk.analytics.common.IggUtils;
import app.analytics2.IGGAgent;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.sdk.analytics.common.StorageHelper;
import com.syvitia.util2.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClickEventUploader extends ReportUploader {
	public final String type = "click";// 采集数据类型
	public String count;
	public String date;
	public String time;

	@SuppressLint("SimpleDateFormat")
	public static String getDate() {
		Date dt = new Date(System.currentTimeMillis());
		// Month and day are not zero-padded; this string is what hoursBetween compares against the
		// stored date.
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
		time = String.valueOf(System.currentTimeMillis());//构建时间戳
		// The date field sent here is the compact yyyyMMdd form, not the longer date kept for the
		// 24-hour check.
		return "type=" + type + ";" + "count=" + count + ";" + "date="
				+ getCompactDate() + ";" + "time=" + time + ";";
	}

	@Override
	public boolean shouldUpload(Context context) {
		String content = "";
		try {
			content = IggUtils.readFile(context, "EVENT_PATH.txt");
			count = IggUtils.mergeCounts(content);//统计点击类型并同步
		} catch (Exception e) {
			LogUtils.errorLink("ClickEvent , content = " + content + " ; e.getMessage = " + e.getMessage());
		}
		if (TextUtils.isEmpty(count)) {
			return false;
		}
		date = getDate();
		time = String.valueOf(System.currentTimeMillis());//构建时间戳
		//判断有没上传过
		String preDate = StorageHelper.getString3(context, "collect_event_date", "");
		// While agent initialization is pending, the 24-hour gate is skipped and the upload
		// proceeds.
		if (IGGAgent.getInstance().getInitPending()) {
			return true;
		}
		int hour;
		try {
			// If hoursBetween throws, the stored date is replaced with now and this round is
			// skipped.
			hour = IggUtils.hoursBetween(preDate, date);
		} catch (Exception e) {
			//日期无法比较，重置时间
			StorageHelper.remove(context, "collect_event_date");
			StorageHelper.putString(context, "collect_event_date", date);
			return false;
		}
		// A negative gap means the stored date is in the future, so it is reset to now.
		if (hour < 0) {
			StorageHelper.putString(context,"collect_event_date", date);//重置时间
			return false;//重置一天内不上传
		}
		// For example, a gap of 23 hours returns false and a gap of 24 hours returns true.
		return hour >= 24;//24时只上传一次
	}

	@Override
	public void onUploadSuccess(Context context) {
		// The date recorded here is the one set in shouldUpload, which becomes the start of the
		// next 24-hour window.
		StorageHelper.putString(context, "collect_event_date", date);
		context.deleteFile("EVENT_PATH.txt");
	}

	@Override
	public void onUploadFailed(Context context, String reason) {
	}

}
