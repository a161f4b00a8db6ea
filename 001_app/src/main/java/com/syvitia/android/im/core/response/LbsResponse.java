/*
 * LbsContactInfo contacts and LbsGameItem games, with a contact count, an index and a skip count;
 * both arrays start null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.LbsContactInfo;
import com.syvitia.android.im.core.model.LbsGameItem;

public class LbsResponse extends Response {
    public long iContactCount;
    public long iIndex;
    public long iSkipCount;
    public LbsContactInfo[] ptContactList;
    public LbsGameItem[] ptGameInfoList;
}
