/*
 * One page of AskInfo items, with a count and a skip position.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskInfo;


public class AskEliteLineResponse extends Response {
    public long iCount;
    public long iSkip;
    public AskInfo[] ptList;
}
