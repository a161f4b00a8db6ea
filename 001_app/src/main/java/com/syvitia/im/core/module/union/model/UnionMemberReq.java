package com.syvitia.im.core.module.union.model;

/**
 * union member request
 *
 */
public class UnionMemberReq {
	/**
     *  Member userName
     */
	public String userName;
	/**
	 *  Member displayName
     */
    public String displayName;
    /**
     *  Member smallHeadImgUrl
     */
    public String smallHeadUrl;
	/**
	 *  Member headImgUrl
     */
    public String bigHeadUrl;
	/**
	 *  Member status
     */
    public long iStatus;
	/**
	 *  Member title
     */
    public long titleType;
	/**
	 *  Member flag
     */
    public long iFlag;
	/**
	 *  Whether the flag is cleared
     */
    public boolean isClearFlag;

    /**
     *	禁言时间
     */
    public long iShutUpTime;

}
