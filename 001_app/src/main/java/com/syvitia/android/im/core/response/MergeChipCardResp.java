/*
 * Response holding one CardInfo, not allocated here, so it starts null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CardInfo;

public class MergeChipCardResp extends Response {
    public CardInfo tCardInfo;
}
