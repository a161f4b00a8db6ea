/*
 * Turns a fuzzy chat room search reply into a list of the rooms found, and that list is the value
 * this callback yields.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.FuzzySearchChatRoomResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;

public final class FuzzySearchCallback extends TransferCallback {
    final UnionModule unionModule;

    public FuzzySearchCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        FuzzySearchChatRoomResponse fuzzySearchChatRoomResponse = (FuzzySearchChatRoomResponse) data;
        ArrayList arrayList = new ArrayList();
        // A failed code, a null body, or a count of zero or less gives an empty list, never null.
        // Otherwise every element of ptChatRooms is copied, whatever iChatRoomCount says.
        if (!(code != 0 || fuzzySearchChatRoomResponse == null || fuzzySearchChatRoomResponse.iChatRoomCount <= 0)) {
            Collections.addAll(arrayList, fuzzySearchChatRoomResponse.ptChatRooms);
        }
        return arrayList;
    }
}
