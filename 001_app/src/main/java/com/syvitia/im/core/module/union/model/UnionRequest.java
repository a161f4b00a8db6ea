package com.syvitia.im.core.module.union.model;

/**
 * Plain holder for one member edit; unset fields stay null or 0.
 */
public class UnionRequest {

	/**
	 *  群成员用户名
	 *  Chat Room member username 
	 */
	public String userName;
	/**
	 *   编辑类型
	 *   editing type
	 */
	public int iEditType;
	/**
	 *   禁言时间
	 *   Silent Time
	 */
	public int iShutupTime;
	/**
	 *   标识
	 *   flag
	 */
	public int iFlag;
}
