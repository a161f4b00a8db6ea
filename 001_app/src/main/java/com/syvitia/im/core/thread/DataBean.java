/*
 * Serializable result holder for a request: return code, message, a typed list and request
 * details.
 */
package com.syvitia.im.core.thread;

import java.io.Serializable;
import java.util.List;

public class DataBean<T> implements Serializable {
	
	private static final long serialVersionUID = -8088037237008750931L;
	
	public int retCode;
	public String message;
	private List<T> list;
	
	public Class _class;
	public String url;
	public long operType;
	public long runTime;
	public boolean snsIsFirstAdd = false;
	public int snsCount = 0;
	public boolean result = false;
	
	/**
	 * 请求是否成功
	 */
	public final boolean isSuccess() {
		// Only return code 0 counts as success.
		return (retCode == 0);
	}
}
