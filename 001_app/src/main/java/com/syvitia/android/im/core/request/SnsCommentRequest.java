package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsActionGroup;

/**
 * A comment, reply or like on a moment, with the users it mentions.
 */
public class SnsCommentRequest extends Request {
	public SnsActionGroup tAction;
	public String pcClientId;
	/** Count for ptWithUserList. */
	public int iWithUserListCount;
	public SKBuiltinString_t[] ptWithUserList;
}
