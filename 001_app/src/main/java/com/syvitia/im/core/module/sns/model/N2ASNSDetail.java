/*
 * Holds a return code, an id, an error message and one SnsObject for a detail result.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.SnsObject;

public class N2ASNSDetail {
    public int mRet;
    public String strId;
    public String mErrorMsg;
    public SnsObject mSnsObject;
}
