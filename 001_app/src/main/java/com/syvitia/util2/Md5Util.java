/*
 * Computes MD5 digests and renders them as lowercase hex, either from raw bytes or from a string
 * encoded as UTF-8.
 */
package com.syvitia.util2;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5校验工具
 * 
 */
public final class Md5Util {

	public static String digestToHex(final byte[] data) {
		String hex = "";
		try {
			final MessageDigest md5 = MessageDigest.getInstance("MD5");
			final byte[] digest = md5.digest(data);
			for (int i = 0; i < digest.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
				// byte 0x0a becomes "10a" and then "0a".
				hex += Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1);
			}
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hex;
	}

	/**
	 * Returns null for null input and "" if hashing fails; otherwise the result is 32 hex
	 * characters.
	 */
	public static String md5Hex(final String string) {
		if (null == string) {
			return null;
		}

		final MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
			final byte[] digest = md5.digest(string.getBytes(Charset.forName("UTF-8")));
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				final int b = digest[i] & 0xFF;
				// Values below 0x10 get a leading zero so each byte gives two digits.
				if (b < 0x10)
					sb.append('0');
				sb.append(Integer.toHexString(b));
			}
			return sb.toString();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
