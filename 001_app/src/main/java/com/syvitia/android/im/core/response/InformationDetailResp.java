/*
 * Response holding one InformationObject, allocated up front so it starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationObject;

public class InformationDetailResp extends Response {
    public InformationObject tObject = new InformationObject();
}
