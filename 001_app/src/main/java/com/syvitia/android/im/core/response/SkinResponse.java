/*
 * Response subclass that carries a count, iCount, and a Skin array, ptList.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.Skin;

public class SkinResponse extends Response {
    public long iCount;
    public Skin[] ptList;
}
