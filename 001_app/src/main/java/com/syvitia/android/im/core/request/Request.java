/*
 * Base class extended by the request types here: a BaseRequest header that stays null until
 * assigned, and a method name string allocated at construction.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class Request {
	public BaseRequest tBaseRequest;
    public SKBuiltinString_t RequestMethod = new SKBuiltinString_t();
    public long af;
}
