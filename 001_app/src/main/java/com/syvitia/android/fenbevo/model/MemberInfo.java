/*
 * Holds a member's nickname, avatar URL and long identity flag, all set by the single constructor.
 */
package com.syvitia.android.fenbevo.model;

public class MemberInfo {
	public String nickname;
	public String avatarUrl;
	public long identityFlag;

	public MemberInfo(String nickname, String avatarUrl, long identityFlag) {
		this.nickname = nickname;
		this.avatarUrl = avatarUrl;
		this.identityFlag = identityFlag;
	}

}
