/*
 * Response wrapping a GameLiveRoomItem array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameLiveRoomItem;

public class RecommendLiveResp extends Response {
    public GameLiveRoomItem[] ptRoomList;
}
