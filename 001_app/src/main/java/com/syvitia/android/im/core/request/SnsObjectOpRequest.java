package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SnsObjectOp;

/**
 * Operations on moments (delete, like, delete a comment, ...).
 */
public class SnsObjectOpRequest extends Request {
	/** Count for ptOpList. */
	public int iOpCount;
	public SnsObjectOp[] ptOpList;
}
