/*
 * Pairs a network type code with an IP string. Both start at zero and null.
 */
package com.syvitia.android.liveim.msg;

public class P2PNetInfo {
	public int nType;
	public String strIP;
}
