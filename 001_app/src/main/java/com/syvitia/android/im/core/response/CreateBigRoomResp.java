package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomItem;

/**
 * The created BigRoomItem, set to an empty instance at construction.
 */
public class CreateBigRoomResp extends Response {
    public BigRoomItem tBigRoomItem = new BigRoomItem();
}
