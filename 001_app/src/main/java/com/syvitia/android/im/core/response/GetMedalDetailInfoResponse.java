/*
 * A medal type plus one MedalDetail, the latter allocated up front so it starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MedalDetail;

public class GetMedalDetailInfoResponse extends Response {
    public long iMedalType;
    public MedalDetail tMedalInfo = new MedalDetail();
}
