package com.syvitia.android.im.core.model;

/**
 * The set of sync keys sent with a sync request and returned with its response.
 */
public class SyncKey {
	public long iKeyCount;
	public KeyVal[] ptKey;
}
