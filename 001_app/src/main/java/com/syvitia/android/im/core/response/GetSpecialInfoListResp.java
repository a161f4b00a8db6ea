/*
 * A page of SpecialInfoObject entries with an int next skip and an iRecommentSeat value.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SpecialInfoObject;

public class GetSpecialInfoListResp extends Response {
    public int iNextSkip;
    public long iRecommentSeat;
    public SpecialInfoObject[] ptSpecialInfoList;
}
