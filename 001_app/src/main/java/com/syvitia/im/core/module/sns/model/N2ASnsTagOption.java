/*
 * Holds a return code, a SnsTag and whether the tag was deleted.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.SnsTag;

public class N2ASnsTagOption {
    public int iRet;
    public SnsTag snsTag;
    public boolean isDelTag;
}
