/*
 * An identity flag plus one SnsObject, allocated up front so it starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

public class NewContentDetailResponse extends Response {
    public long iIdentityFlag;
    public SnsObject tObject = new SnsObject();
}
