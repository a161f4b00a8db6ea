/*
 * Response wrapping a VideoMentionMsgInfo array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.VideoMentionMsgInfo;

public class GetVideoMentionMsgResp extends Response {
    public VideoMentionMsgInfo[] ptList;
}
