/*
 * Request payload with one user name in a wrapper built at construction.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetUserGamesRequest extends Request {
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
