/*
 * Holds sync key state for one user id and command id: a current key and a maximum key. Every
 * getter except getId turns null into 0, so a fresh record reports both keys as 0.
 */
package com.syvitia.im.core.dao.model;

/**
 * 	SyncKeyInfo 合同定义
 */
public class SyncKeyInfo {
	/**
	 * Returned as stored by getId, so it stays null until set, unlike the Integer fields.
	 */
	private Long id;
	/* 登陆用户的id */
	private Integer userId;
	/* 命令id */
	private Integer cmdId;
	/* 当前的 sync key */
	private Integer currKey;
	/* 最大的 sync key */
	private Integer maxKey;

	public SyncKeyInfo() {
	}

	public SyncKeyInfo(Long id) {
		this.id = id;
	}

	public SyncKeyInfo(Long id, Integer userId, Integer cmdId, Integer currKey, Integer maxKey) {
		this.id = id;
		this.userId = userId;
		this.cmdId = cmdId;
		this.currKey = currKey;
		this.maxKey = maxKey;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId == null ? 0 : userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getCmdId() {
		return cmdId == null ? 0 : cmdId;
	}

	public void setCmdId(Integer cmdId) {
		this.cmdId = cmdId;
	}

	public Integer getCurrKey() {
		// Null reads as 0, the same value getMaxKey gives, so an unset pair reads as current equal
		// to max.
		return currKey == null ? 0 : currKey;
	}

	public void setCurrKey(Integer currKey) {
		this.currKey = currKey;
	}

	public Integer getMaxKey() {
		return maxKey == null ? 0 : maxKey;
	}

	public void setMaxKey(Integer maxKey) {
		this.maxKey = maxKey;
	}

}
