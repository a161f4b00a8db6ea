package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.NoticeReadItem;

/**
 * NoticeReadItem entries for members, with no count field.
 */
public class GetGroupNoticeReadFlagResponse extends Response {
    public NoticeReadItem[] ptMemberList;
}
