/*
 * Holds a post result: return code, client id, resulting SnsObject and error message.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.SnsObject;

public class N2ASNSPost {
    public int iRet;
    public String strClientId;
    public SnsObject snsObject;
    public String errorMsg;
}
