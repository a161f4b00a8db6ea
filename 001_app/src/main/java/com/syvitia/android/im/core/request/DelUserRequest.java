/*
 * Deletes the user, sending a password in tPwd, which starts non-null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class DelUserRequest extends Request {
    public SKBuiltinString_t tPwd = new SKBuiltinString_t();
}
