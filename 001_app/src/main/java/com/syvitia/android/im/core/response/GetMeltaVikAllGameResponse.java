/*
 * Response carrying a GBCSimpleGameInfo array in ptLeftGiftList, null until assigned.
 */
package com.syvitia.android.im.core.response;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
public class GetMeltaVikAllGameResponse extends Response {
    public GBCSimpleGameInfo[] ptLeftGiftList;
}
