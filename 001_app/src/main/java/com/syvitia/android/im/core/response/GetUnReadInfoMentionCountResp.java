/*
 * Response wrapping an UnReadInfoMentionCount array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.UnReadInfoMentionCount;

public class GetUnReadInfoMentionCountResp extends Response {
    public UnReadInfoMentionCount[] ptList;
}
