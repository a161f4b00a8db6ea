/*
 * Collects device facts for an Android app: external-storage state and free space, a stable
 * 32-character hex device id, network type and IP address, system locale, lock-screen state and
 * SDK-level checks. getDeviceId is the main path. It first returns the id held in the static
 * cachedDeviceId. Failing that, it reads and validates the id file at the external-storage root
 * through readUuidFile and parseStoredUuid. Otherwise it builds an id from getDeviceSeed,
 * normalises it to 32 lowercase hex characters, writes it back with a '#'-delimited suffix and
 * caches it. The network helpers read ConnectivityManager's active network and report it as small
 * integer codes that getNetworkTypeName turns into labels.
 */
package com.syvitia.util2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class DeviceUtil {

	/**
	 * Id kept for the life of the process; getDeviceId trusts it only when it is exactly 32
	 * characters, sets it after reading or building an id, and resets it to null when no seed can
	 * be found.
	 */
	private static String cachedDeviceId;

	/**
	 * True only while external storage is in the mounted state; the SD-card path, free-space and
	 * id-file helpers all gate on this.
	 */
	public static boolean isSDcardEnabel() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * @return 没有SD卡则返回null
	 */
	public static String getSdCardPath() {
		String sdPath = null;
		if (isSDcardEnabel()) {
			File sdPathFile = Environment.getExternalStorageDirectory();
			if (sdPathFile != null) {
				sdPath = sdPathFile.toString();
			}
		}
		return sdPath;
	}

	/**
	 * 获取sdcard空间
	 */
	@SuppressWarnings("deprecation")
	private static long getSdCardAvailableKb() {
		// -1 marks "no card or size unknown", so callers must test for a negative value before
		// comparing sizes.
		long availableKb = -1;
		if(isSDcardEnabel()) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getAbsolutePath());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				try { // API Level >= 18时，通过getAvailableBytes获取可用空间大小
					// If the method is missing at run time the catch leaves availableKb at -1.
					availableKb = sf.getAvailableBytes() / 1024;
				} catch (NoSuchMethodError ignored) {
				}
			} else {
				// The cast to long comes before the multiply so a large card cannot overflow int,
				// e.g. 4096-byte blocks × 1000 free blocks / 1024 = 4000 KB.
				availableKb = (long) sf.getBlockSize() * sf.getAvailableBlocks() / 1024;
			}
		}
		return availableKb;
	}

	/**
	 * 判断SD卡的剩余空间是否足够
	 *
	 * @param sizeKb 剩余空间阀值(KB)
	 * @return SD卡的剩余空间足够时返回true，不足sizeKb或未检测到SD卡时返回false
	 */
	public static boolean isSdCardSpaceEnough(long sizeKb) {
		long availableKb = getSdCardAvailableKb();
		// The availableKb >= 0 test makes a missing card return false even when sizeKb is 0 or
		// negative.
		return availableKb >= 0 && availableKb >= sizeKb;
	}

	/**
	 * 依次获得网卡硬件地址(可能会获得“02:00:00:00:00:00”这样的地址)、Android ID、MAC地址作为种子，
	 * 都获取不到时随机生成UUID
	 */
	private static String getDeviceSeed(Context ctx) {
		// Each step runs only if the previous one left seed empty or equal to the listed
		// placeholder value, so the first usable source wins.
		String seed = null;
		try {
			// 1. 网卡硬件地址
			seed = getWifiMacAddress();

			// 2. 获得android id
			if (TextUtils.isEmpty(seed) || "02:00:00:00:00:00".equals(seed))
				seed = getAndroidID(ctx);

			// 3. 获得MAC地址
			if (TextUtils.isEmpty(seed)
					|| "9774d56d682e549c".equalsIgnoreCase(seed))
				seed = getMAC(ctx);
		}
		catch (Throwable e) {
			// An exception at any step keeps whatever seed was found so far and falls through to
			// the final check.
			e.printStackTrace();
		}
		/** 最后保护 ，防止上面3种都没获取到的情况 */
		if (TextUtils.isEmpty(seed) || seed.contains("000000000000000"))
			seed = generateRandomUuid();
		// Any seed containing a run of fifteen '0' characters is discarded in favour of a random
		// UUID, so this normally returns a non-empty value.
		return seed;
	}



	/**
	 * 读取IGG_UUID8文件中的Device id字符串
	 *
	 * @return 如果IGG_UUID8文件不存在或读取失败返回null
	 */
	private static String readUuidFile() {
		// Null from getUuidFile means no mounted card, and read failures are printed and also
		// reported as null, so parseStoredUuid only ever sees text or null.
		File igguuidFile = getUuidFile();
		if (igguuidFile != null) {
			try {
				return FileUtils.readTextFile(igguuidFile);
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获得存储UUID的文件，即SDCard路径下的IGG_UUID8
	 *
	 * @return UUID文件，在SDCard不存在时为空
	 */
	private static File getUuidFile() {
		File igguuidFile = null;
		try {
			String sdPath = getSdCardPath();
			if (!TextUtils.isEmpty(sdPath)) {
				// The file sits directly under the external-storage root, so it can outlive an app
				// reinstall as long as the card keeps it.
				igguuidFile = new File(sdPath, "IGG_UUID8");
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return igguuidFile;
	}

	/**
	 * 生成一个序列号机制
	 */
	private static String generateRandomUuid() {
		String uuid = null;
		try {
			// A random UUID has 36 characters with four '-'; getDeviceId drops the dashes, leaving
			// exactly 32 hex digits.
			uuid = UUID.randomUUID().toString();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return uuid;
	}

	/**
	 * 获得MAC地址
	 */
	@SuppressLint("MissingPermission")
	private static String getMAC(Context ctx) {
		// Returns whatever WifiInfo reports, or "" if the service lookup throws; getDeviceSeed
		// checks for emptiness itself.
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
		}
		catch (Throwable eee) {
			eee.printStackTrace();
		}

		return mac;
	}

	/**
	 * 获取wifi 网卡接口地址
	 *
	 * @return 卡印
	 */
	private static String getWifiMacAddress() {
		try {
			// Sum of the signed address bytes; if it is 0 the address is rejected and null is
			// returned.
			int sum = 0;
			// default interface name
			String interfaceName = SystemProperties.get("wifi.interface",
					"wlan0");
			// The interface name comes from a system property and is forced back to wlan0 unless
			// it starts with "wlan".
			if (!interfaceName.startsWith("wlan")) {
				interfaceName = "wlan0";
			}

			List<NetworkInterface> networkInterfaces = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface networkInterface : networkInterfaces) {
				// The first interface whose name matches, or whose name is null, decides the
				// result; the loop returns inside this block either way.
				if ((networkInterface.getName() == null)
						|| (networkInterface.getName()
						.equalsIgnoreCase(interfaceName))) {
					byte[] address_bytes = networkInterface
							.getHardwareAddress();
					if (address_bytes == null) {
						return null;
					}
					StringBuilder mac_address = new StringBuilder();
					for (byte byteAdd : address_bytes) {
						sum += byteAdd;
						// Each byte becomes two uppercase hex digits plus ':', so six bytes give
						// "XX:XX:XX:XX:XX:XX:" before the trailing colon is removed below.
						mac_address.append(String.format(Locale.US, "%02X:", byteAdd));
					}
					if (sum == 0) {
						return null;
					}
					if (mac_address.length() > 0) {
						mac_address.deleteCharAt(mac_address.length() - 1);
					}
					return mac_address.toString();
				}
			}
		}
		catch (Throwable e) {
		}
		// Reached when no interface matches or anything throws, as the empty catch swallows all
		// errors.
		return null;
	}


	/**
	 * 获取Android ID 硬件
	 */
	@SuppressLint("HardwareIds")
	public static String getAndroidID(Context ctx) {
		// The value may be null, which getDeviceSeed treats as empty and moves on to the next
		// source.
		return Settings.System.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}


	/**
	 * 获取设备ID，长度为32位。
	 * 1.程序运行过程中缓存的uid
	 * 2.SDCARD上的IGG_UUID8
	 * 3.根据网卡硬件地址、android id、MAC地址生成的设备uid
	 * 4.随机生成uid
	 *
	 * @param ctx
	 * @return 设备ID，无法生成时返回空字符串
	 */
	public static String getDeviceId(Context ctx) {
		/*1.程序运行过程中缓存的uid */
		if (null != cachedDeviceId && cachedDeviceId.length() == 32) {
			// A cached value of any other length is ignored and the file and seed steps run again.
			return cachedDeviceId;
		}
		String deviceId = null;
		String store = readUuidFile();

		//2.读取SDcard上的IGG_UUID8
		deviceId = parseStoredUuid(store);

		if (!TextUtils.isEmpty(deviceId)) {
			cachedDeviceId = deviceId;
		} else {
			//3.根据设备信息生成
			String seed = getDeviceSeed(ctx);
			if (TextUtils.isEmpty(seed)) {
				// Clearing the cache makes the next call try the file and seed sources again.
				cachedDeviceId = null;
				return "";
			}

			/* 统一长度为32位，且只包含特定的字符*/
			int seedLen = seed.length();
			int zeroCount = 0;
			StringBuilder sb = new StringBuilder();
			char ch = 0;
			// Builds exactly 32 characters: hex digits are kept (uppercase lowered), '-' is
			// dropped, other characters map to (code % 16) as a hex digit, and positions past the
			// seed end are padded with '0'. Example: seed "1A:2b" gives '1','a', ':' (58 % 16 =
			// 10) → 'a', '2','b', then 27 padding zeros.
			for (int i = 0; sb.length() < 32; i++) {
				if (i < seedLen) {
					ch = seed.charAt(i);
					if (isHexChar(ch)) {
						if (ch >= 'A' && ch <= 'Z') {
							ch -= 'A';
							ch += 'a';
						}
						sb.append(ch);
						continue;
					}
				} else {
					ch = 0;
				}
				if (ch == 0){
					sb.append('0');
					zeroCount++;
				}else if (ch != '-') { // 去掉-
					int temp = Math.abs(ch) % 16;
					ch = '0';
					if (temp >= 0 && temp <= 9) {
						ch += temp;
					}else if (temp >= 10 && temp <= 15) {
						ch += 'a' - '0';
						ch += temp - 10;
					} else {
						ch += 'f' - '0';
					}
					sb.append(ch);
				}
			}
			deviceId = sb.toString();
			// 如果失败了  就不存入了
			if (zeroCount < 32) {
				File igguuidFile = getUuidFile();
				if (igguuidFile != null) {
					try {
						// The suffix written here is what isUuidFileValid later checks; changing
						// it means updating that check too.
						FileUtils.writeStringToFile(deviceId + "#20180209#", igguuidFile,
								false);
					}
					catch (Throwable e) {
						e.printStackTrace();
					}
				}
				cachedDeviceId = deviceId;
			}
		}
		return deviceId;
	}

	/**
	 * Accepts a suffix of at least 10 characters whose text between the first two '#' parses as an
	 * integer no smaller than the one getDeviceId writes; the suffix written there is exactly 10
	 * characters. Missing '#' or a non-numeric value gives false.
	 */
	private static boolean isUuidFileValid(String dateAndSign) {
		boolean isValid = false;
		try {
			if (!TextUtils.isEmpty(dateAndSign) && dateAndSign.length() >= 10) {
				int splitpos1 = dateAndSign.indexOf('#');
				if (splitpos1 != -1) {
					int splitpos2 = dateAndSign.indexOf('#', splitpos1 + 1);
					if (splitpos2 != -1) {
						int date = Integer.valueOf(dateAndSign.substring(splitpos1 + 1, splitpos2).trim());
						isValid = (date >= 20180209);
					}
				}
			}
		}
		catch (Throwable e) {
		}
		return isValid;
	}

	private static String parseStoredUuid(String store) {
		String deviceId = null;
		if (!TextUtils.isEmpty(store)) {
			try {
                /* 统一长度为32位，且只包含特定的字符*/
				store = store.trim();
				int uuidLen = store.length();
				// Exactly 32 characters or fewer means there is no suffix, so such a file is
				// rejected and a new id is built.
				if (uuidLen <= 32) {
					return null;
				} else if (uuidLen > 32 && !isUuidFileValid(store.substring(32, uuidLen))) {
					return null;
				}

				String seed = store.substring(0, 32);
				uuidLen = seed.length();

				for (int i = 0; i < uuidLen; i++) {
					char ch = seed.charAt(i);
					if (!isHexChar(ch))
						return null;
				}
				// The id is returned as stored, without lowercasing; only its characters are
				// checked to be hex.
				deviceId = seed;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deviceId;
	}

	private static boolean isHexChar(char ch) {
		// True for '0'-'9', 'A'-'F' and 'a'-'f': the character is rejected only when it falls
		// outside all three ranges.
		return !(('0' > ch || '9' < ch) && ('A' > ch || 'F' < ch) && ('a' > ch || 'f' < ch));
	}

	public static byte[] getDeviceIdBytes(Context context) {
		String str = getDeviceId(context);
		if (str == null)
			return null;

		byte[] tmpBytes = str.getBytes();
		byte[] dbBytes = new byte[16];
		// Packs two hex characters per byte, high nibble first, e.g. "1a" → 0x1a (26); characters
		// past the end of the string, or not hex, count as 0.
		for (int loop = 0; loop < 16; loop++) {
			int iHigh = -1;
			if (loop * 2 <= tmpBytes.length - 1) {
				iHigh = hexCharToInt(tmpBytes[loop * 2]);
			}
			int iLow = -1;
			if (loop * 2 + 1 <= tmpBytes.length - 1) {
				iLow = hexCharToInt(tmpBytes[loop * 2 + 1]);
			}
			if (iLow < 0) {
				iLow = 0;
			}
			if (iHigh < 0) {
				iHigh = 0;
			}
			dbBytes[loop] = (byte) (iLow + (iHigh << 4));
		}
		return dbBytes;
	}

	// 把字符转换成整数
	private static int hexCharToInt(byte ch) {
		// Returns -1 for a non-hex byte, which getDeviceIdBytes turns into a 0 nibble.
		int c = -1;
		if (ch >= '0' && ch <= '9') {
			c = ch - '0';
			c += 0;
		} else if (ch >= 'a' && ch <= 'f') {
			c = ch - 'a';
			c += 10;
		} else if (ch >= 'A' && ch <= 'F') {
			c = ch - 'A';
			c += 10;
		}
		return c;
	}

	/*获取系统语言 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.N)
	public static Locale getLocale(Configuration config) {
		// From API 24 the first entry of the configuration's locale list is used; older versions
		// read the single locale field.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
	}

	@TargetApi(Build.VERSION_CODES.N)
	public static Locale getSystemLocale(){
		Configuration config = Resources.getSystem().getConfiguration();
		Locale systemLocale = getLocale(config);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			// Repeats the list lookup with a size check, so an empty list leaves the locale from
			// getLocale in place.
			LocaleList localeList = config.getLocales();
			if (localeList.size() > 0)
			{
				systemLocale = localeList.get(0);
			}
		}
		return systemLocale;
	}




	/* 1. wifi ***********************************************************************/


	public static boolean isWifiEnabled2(Context context) {
		boolean bWifiEnabled = false;
		try {
			// A null context, or a failing service call, reports Wi-Fi as disabled.
			if (context != null) {
				WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				bWifiEnabled = manager.isWifiEnabled();
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return bWifiEnabled;
	}

	/**
	 * Result of getNetworkInfo: nType uses the same codes as getNetworkType2 (0 when not connected
	 * or of another type) and strIP stays null unless Wi-Fi or mobile is active.
	 */
	public static final class NetInfo {
		public int nType;
		public String strIP;
	}

	private static String getIpAddress2() {
		String mIpAddress = null;
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Keeps overwriting, so the result is the last non-loopback address across all
					// interfaces, which may be IPv6; on an exception the value found so far is
					// returned.
					if (!inetAddress.isLoopbackAddress()) {
						mIpAddress = inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		} catch (Throwable e) {
		}
		return mIpAddress;
	}

	public static boolean isNetworkConnected(Context context) {
		boolean bConnect = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				bConnect = true;
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return bConnect;
	}

	/**
	 * 获取网络接入点情况
	 *
	 * @param context
	 * @return 无效网络(itg) : 0 ; 未知网络(other) : 5 ; 2G网络(edge) : 2; 3G和3G以上网络(3g) : 3; WI-FI网络(wifi) : 4
	 */
	public static int getNetworkType2(Context context) {
		int dislplayNetworkType = 0;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// 0 covers both no active network and one that is not yet connected; exceptions caught
			// below also leave 0.
			if (ni == null || !ni.isConnected()) {
				dislplayNetworkType = 0;
			} else {
				String netType = ni.getTypeName();
				if(!ni.isAvailable()){
					LogUtils.debugLink("DeviceUtil  getNetWorkType_woo :"+ ni.toString());
				}
				if ("WIFI".equalsIgnoreCase(netType)) {
					dislplayNetworkType = 4;
				}
				else if ("MOBILE".equalsIgnoreCase(netType)) {
					String mLocalIp = getIpAddress2();
					LogUtils.debugLink("GPRS IP: " + mLocalIp);
					// The IP lookup here only feeds the log; the code depends only on is3GOrAbove.
					dislplayNetworkType = is3GOrAbove(context) ? 3 : 2;
				} else {
					
					// Any connected type other than WIFI or MOBILE is reported as 5, for which
					// getNetworkTypeName has no label.
					dislplayNetworkType = 5;
					LogUtils.errorLink("=== begin other Net Type Ip:");
					String mLocalIp = getIpAddress2();
					LogUtils.errorLink("GPRS IP: " + mLocalIp);
					LogUtils.errorLink("=== End other Net Type Ip:");
				}
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return dislplayNetworkType;
	}

	public static boolean is3GOrAbove(Context context) {
		boolean is3g = false;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only UMTS, the three EVDO revisions, HSDPA, HSUPA, HSPA, LTE, EHRPD and HSPAP count as
		// 3G or above; every other or unknown type is false. Unlike its callers this method has no
		// try block.
		switch (tm.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_CDMA:
				is3g = false;
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				is3g = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				is3g = false;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				is3g = false;
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				is3g = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				is3g = true;
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			default:
				is3g = false;
				break;
		}
		return is3g;
	}

	public static NetInfo getNetworkInfo(Context context) {
		NetInfo pInfo = new NetInfo();
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isConnected()) {
				String netType = ni.getTypeName();
				LogUtils.errorLink("  ==== " + ni.toString());
				if ("WIFI".equalsIgnoreCase(netType)) {
					pInfo.nType = 4;
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiinfo = wifiManager.getConnectionInfo();
					int ipAddress = wifiinfo.getIpAddress();
					String ip = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "."
							+ (ipAddress >> 16 & 0xff) + "." + (ipAddress >> 24 & 0xff);
					pInfo.strIP = ip;
				}
				else if ("MOBILE".equalsIgnoreCase(netType)) {
					String mLocalIp = getIpAddress2();
					LogUtils.errorLink("GPRS IP: " + mLocalIp);
					// For mobile networks the IP comes from the interface scan instead of
					// WifiManager.
					pInfo.nType = is3GOrAbove(context) ? 3 : 2;
					pInfo.strIP = mLocalIp;
				}
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return pInfo;
	}

	public static String getNetworkTypeName(int type) {
		String strNetworkType = "";
		// Code 5 from getNetworkType2 and any other unlisted value fall through to the empty
		// string.
		switch (type) {
			case 3:
				strNetworkType = "3G和3G以上网络";
				break;
			case 2:
				strNetworkType = "2G 网络";
				break;
			case 1:
				strNetworkType = "Wap 网络";
				break;
			case 4:
				strNetworkType = "wifi网络";
				break;
			case 0:
				strNetworkType = "未知网络;";
				break;
		}
		return strNetworkType;
	}

	public static boolean isSdkAtLeast9() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean isSdkAtLeast11() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isSdkAtLeast14() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	public static boolean isSdkAtLeast16() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isSdkAtLeast17(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

	}

	/**
	 * JavaScript interfaces are exposed only from 4.2 on, where just @JavascriptInterface methods
	 * are reachable from the page.
	 */
	public static boolean isJsInterfaceSupported() {
		return isSdkAtLeast17();
	}
	/**
	 * 判断锁屏模式
	 *
	 * @param context
	 * @return true:锁屏状态；false：非锁屏状态
	 */
	public static boolean isKeyguardRestricted(Context context) {
		boolean inKeyguardRestrictedInputMode = false;
		try {
			KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			// Any exception, including a missing service, reports the screen as not locked.
			inKeyguardRestrictedInputMode = km.inKeyguardRestrictedInputMode();
		} catch (Exception ignored) {
		}
		return inKeyguardRestrictedInputMode;
	}

	/**
	 * Bundle.getString(key, defaultValue) exists from API 12 (Honeycomb MR1) on.
	 */
	public static boolean isBundleDefaultSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	/** Views can be drawn through hardware layers from API 11 on. */
	public static boolean isHardwareAccelerationSupported() {
		return isSdkAtLeast11();
	}
}
