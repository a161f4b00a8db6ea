package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

/**
 * Answer to operations on moments (delete, like, ...): one result per operation.
 */
public class SnsObjectOpResponse extends Response {
	public int[] piOpRetList;
	public String pcClientId;
	public SnsObject tSnsObject;
	public String pcUserDailyLikeProcess;
}
