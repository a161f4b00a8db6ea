/*
 * Base class for the reply types here: a BaseResponse header that stays null until set, plus gis,
 * allocated at construction, and giv.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class Response {
	public BaseResponse tBaseResponse;
    public SKBuiltinString_t gis = new SKBuiltinString_t();
    public long giv;
}
