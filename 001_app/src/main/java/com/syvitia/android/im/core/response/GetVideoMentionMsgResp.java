package com.syvitia.android.im.core.response;

public class GetVideoMentionMsgResp extends Response {
}
