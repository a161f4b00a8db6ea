/*
 * Produces lowercase hex MD5 digests: md5 streams a file through MessageDigest in 2 KB chunks and
 * toHexString renders the 16 digest bytes, while md5String hands strings to Md5Util.
 */
package com.syvitia.im.core.util;

import com.syvitia.util2.FileUtils;
import com.syvitia.util2.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * MD5加密
 */
public final class Md5Utils {
	
	/**
	 * 获取文件的MD5验证码
	 * @param file 要获取MD5验证码的文件
	 * @return  该文件的MD5码
	 */
	public static String md5(File file){
	    FileInputStream fis = null;
		String s = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Any failure, such as a missing file, is caught, so the method returns null instead
			// of a digest.
			fis = new FileInputStream(file);
			int count;
			byte[] buffer = new byte[2048];
			while((count = fis.read(buffer)) != -1){
				md5.update(buffer,0,count);
			}
			s = toHexString(md5.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			FileUtils.close(fis);
		}

		return s;
	}

	static char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
	private static String toHexString(byte[] b){
		   StringBuilder sb = new StringBuilder(16*2);
		   // The loop always covers exactly 16 bytes, the length of an MD5 digest; the mask clears
		   // the sign extension, so byte 0xA3 becomes "a3".
		   for (int i=0; i<16; i++) {
			   sb.append(hexDigits[(b[i] >>> 4)& 0x0f]);
			   sb.append(hexDigits[b[i] & 0x0f]);
		   }
		   return sb.toString();
	  }

	public static String md5String(String str){
		return Md5Util.md5Hex(str);
	}
}
