/*
 * Mutable record of one group: name strings, status and bit fields, membership counts and
 * sequence, owner, contact type and topic.
 */
package com.syvitia.android.im.core.model;

public class ModGroup {
	/**
	 * The four SKBuiltinString_t fields are allocated at construction, so they start non-null,
	 * while the plain String fields start null.
	 */
	public SKBuiltinString_t	tUserName = new SKBuiltinString_t();
	public long	iStatus;
	public long	iBitMask;
	public long	iBitVal;

	public long	iJoinTime;

	public long	iMaxMemberCount;

	public long	iMemberMaxSeq;

	public long	iRoomMemberCount;

	public String	pcChatRoomOwner;
	public int	iContactType;
	public SKBuiltinString_t	tGroupName = new SKBuiltinString_t();
	public SKBuiltinString_t	tPYInitial = new SKBuiltinString_t();
	public SKBuiltinString_t	tQuanPin = new SKBuiltinString_t();
    public String pcTopic;
}
