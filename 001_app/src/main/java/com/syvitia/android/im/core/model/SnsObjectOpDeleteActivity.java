package com.syvitia.android.im.core.model;

/**
 * Extension of a moment's delete operation (type 6).
 */
public class SnsObjectOpDeleteActivity {
	public String pcClientId;
	public long iType;
}
