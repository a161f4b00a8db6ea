/*
 * Holds one member's activity statistics; the constructor allocates the three string wrappers so
 * they are non-null, and both counters start at zero.
 */
package com.syvitia.android.im.core.model;

/**
 * 活动统计信息
 */

public class AcMemberStatInfo {
	public SKBuiltinString_t tUserName;
	public SKBuiltinString_t tNickName;
	public SKBuiltinString_t tSmallHeadImg;
	public long iMemberFlag;//成员标记
	public long iJoinCount;//参与度
	
	public AcMemberStatInfo(){
		tUserName = new SKBuiltinString_t();
		tNickName = new SKBuiltinString_t();
		tSmallHeadImg = new SKBuiltinString_t();
	}
}
