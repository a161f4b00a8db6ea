/*
 * Static helpers for the agent: appending to and reading whole files in the app's private storage,
 * hour differences between timestamp strings, reading the app key from manifest metadata, merging
 * name*count+ strings, and reading back what IggAgent.saveConfig stores. Read and parse failures
 * are swallowed and turned into empty, false or default results.
 */
package com.syvitia.agent.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.syvitia.agent.config.AgentConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AgentUtils {

	private static String TAG = "Utils";

	/**
	 * 写文件（追加模式）
	 * @param string 字符串内容
	 * @param charset 写入的文件名
	 * @return 成功写入
	 */
	public static boolean writeFile(Context mContext,String string, String charset) {
		boolean result = false;
		try {
			// MODE_APPEND adds to any existing file, so repeated flushes accumulate in one file;
			// the charset parameter is used as the file name.
			FileOutputStream fileOutputStream = mContext.openFileOutput(charset,Context.MODE_APPEND);
			try {
				// getBytes with no argument uses the platform default charset, the same one
				// readFile's toString decodes with.
				byte[] decode = string.getBytes();
				fileOutputStream.write(decode);
			} finally {
				fileOutputStream.close();
			}
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 读文件
	 * @param charset 读的文件名
	 * @return 内容
	 */
	public static String readFile(Context mContext, String charset) {
		// Returns "" when the file does not exist, reading fails or memory runs out; otherwise the
		// whole file as one string.
		String result = "";
		FileInputStream fileInputStream;
		try {
			fileInputStream = mContext.openFileInput(charset);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = fileInputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			byteArrayOutputStream.close();
			fileInputStream.close();
			return byteArrayOutputStream.toString();
		} catch (FileNotFoundException e) {
		} catch (OutOfMemoryError | IOException e) {
		}

		return result;
	}

	/**
	 * 算这两个时间差几小时
	 * @param dateStr1 时间字符串1
	 * @param dateStr2 时间字符串2
	 * @return 两个时间差值，dateStr2早于dateStr1时返回-1
	 * @throws Exception 时间解析失败
	 */
	public static int hoursBetween(String dateStr1, String dateStr2) throws Exception {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
		Date dt01 = df.parse(dateStr1);
		Date dt02 = df.parse(dateStr2);
		long diff = dt02.getTime() - dt01.getTime();
		if (diff < 0) {
			return -1;
		}
		// Truncates to whole hours: a difference of 9,000,000 ms is 2.5 hours and returns 2; equal
		// times return 0.
		return (int) (diff * 1.0 / (1000 * 3600));
	}


	/**
	 * 获取XML里的AppKey
	 * @return AppKey键值
	 */
	public static String getAppKey(Context context) {
		String appKey = "";

		if (context == null) {
			return appKey;
		}

		try {
			PackageManager pm = context.getPackageManager();
			// GET_META_DATA is needed for metaData to be filled; if the bundle is null the
			// resulting exception lands in the catch below and "" is returned.
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			if (null != appInfo) {
				String KEY = appInfo.metaData.getString(AgentConfig.appKeyMetaName);
				if (null != KEY) {
					appKey = KEY;
				} else {
					if (AgentConfig.debug) {
						Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
					}
				}
			}
		} catch (Exception e) {
			if (AgentConfig.debug) {
				Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
				e.printStackTrace();
			}
		}
		return appKey;
	}

	/**
	 * 处理计数表里的字符串数据，合并重名键的value数值
	 * @param eventCountStr 字符串格式数据
	 * @return 处理后的字串
	 */
	public static String mergeEventCounts(String eventCountStr) {
		if (eventCountStr == null || eventCountStr.equalsIgnoreCase("")) {
			return "";
		}
		Map<String, Long> map = new HashMap<>();
		// Example: "a*2+b*1+a*3" splits into three parts and merges to a=5 and b=1, giving
		// "a*5+b*1" in HashMap order.
		String[] splits = eventCountStr.split("\\+");
		for (String s : splits) {
			String[] ss = s.split("\\*");
			if (ss == null) continue;
			try {
				// Parts without a "*" are skipped, and a count that fails to parse is dropped by
				// the empty catch.
				if (ss.length > 1) {
					long newCount = Long.parseLong(ss[1]);
					Long count = map.get(ss[0]);
					if (count == null) {
						map.put(ss[0], newCount);
					} else {
						map.put(ss[0], newCount + count);
					}
				}
			} catch (Exception e) {
			}
		}

		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Long> entry : map.entrySet()) {
			sb.append(entry.getKey())
					.append('*')
					.append(entry.getValue())
					.append('+');
		}
		if (sb.length() == 0) {
			return "";
		}
		// Drops the trailing "+" so separators appear only between entries.
		return sb.delete(sb.lastIndexOf("+"), sb.length()).toString();
	}





	/**
	 * Each getter returns "" when saveConfig never stored that key.
	 */
	public static String getAppId(Context context) {
		return PrefsHelper.getString(context, "app_id", "");
	}
	public static String getUrl(Context context) {
		return PrefsHelper.getString(context, "url", "");
	}
	public static String getUserId(Context context) {
		return PrefsHelper.getString(context, "userId", "");
	}
	public static String getChannel(Context context) {
		return PrefsHelper.getString(context, "channel", "");
	}
	public static String getLanguage(Context context) {
		return PrefsHelper.getString(context, "language", "");
	}



}
