package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * The first full sync after login: the user, the packed sync key it has so far and its language.
 */
public class NewInitDataRequest extends Request {
	public SKBuiltinString_t tUserName = new SKBuiltinString_t();
	public SKBuiltinBuffer_t tCurrentSynckey = new SKBuiltinBuffer_t();
	public String pcLanguage;
	public long iScene;
}
