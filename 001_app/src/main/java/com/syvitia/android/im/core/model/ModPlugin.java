/*
 * Pairs a Plugin, allocated at construction so it starts non-null, with a flag that marks the kind
 * of change.
 */
package com.syvitia.android.im.core.model;

public class ModPlugin {
	public Plugin	tPlugin = new Plugin();
	/**
	 * 0:新提交数据,1:修改数据,2:删除数据
	 */
	public long	iDeleteFlag;

}
