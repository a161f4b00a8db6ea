/*
 * Request payload with a name wrapper array and a count that nothing here ties to the array's
 * length.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetUserHeadImgRequest extends Request {
    public SKBuiltinString_t[] ptNameList;
    public long iCount;
}
