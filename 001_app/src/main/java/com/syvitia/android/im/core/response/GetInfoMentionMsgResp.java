/*
 * Response wrapping an InfoMentionMsg array, which stays null until something assigns it.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InfoMentionMsg;

public class GetInfoMentionMsgResp extends Response {
    public InfoMentionMsg[] ptList;
}
