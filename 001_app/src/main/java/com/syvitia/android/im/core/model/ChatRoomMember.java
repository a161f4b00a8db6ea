/*
 * Describes one chat room member; the constructor allocates the three name wrappers and the
 * birthday, while the image URL and city stay null.
 */
package com.syvitia.android.im.core.model;

public class ChatRoomMember {
	public SKBuiltinString_t tMemberName;
	public SKBuiltinString_t tMemberSafeName;
	public SKBuiltinString_t tNickName;
	public String pcSmallImgUrl;
	public int iSex;
	public String pcCity;
	public Birthday tBirthday;

	public ChatRoomMember() {
		tMemberName = new SKBuiltinString_t();
		tMemberSafeName = new SKBuiltinString_t();
		tNickName = new SKBuiltinString_t();
		tBirthday = new Birthday();
	}
}
