/*
 * Response subclass for one hot page: SnsObject entries, tag id strings, SnsHotTagInfo entries and
 * tag JSON strings, plus the skip value iNextSkip.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsHotTagInfo;
import com.syvitia.android.im.core.model.SnsObject;

public class SnsHotPageResponse extends Response {
    public int iNextSkip;
    public String[] pllTagId;
    public SnsObject[] ptObjectList;
    public SnsHotTagInfo[] ptSnsHotTagInfo;
    public SKBuiltinString_t[] ptTagJson;
}
