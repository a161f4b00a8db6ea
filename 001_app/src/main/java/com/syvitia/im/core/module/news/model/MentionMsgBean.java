/*
 * Puts a mention message into one shape for the news module. One factory stores an existing
 * InfoMentionMsg as it is. The other flattens a video mention into room and video ids plus a newly
 * built InfoMentionMsg.
 */
package com.syvitia.im.core.module.news.model;

import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.android.im.core.model.VideoMentionMsgInfo;

public class MentionMsgBean {
    public long iRoomId;
    public long iVideoId;
    public InfoMentionMsg infoMentionMsg;

    /**
     * Room and video ids stay 0 here, since only the video variant sets them.
     */
    public static MentionMsgBean getMentionMsgBean(InfoMentionMsg infoMentionMsg) {
        MentionMsgBean mentionMsgBean = new MentionMsgBean();
        mentionMsgBean.infoMentionMsg = infoMentionMsg;
        return mentionMsgBean;
    }

    public static MentionMsgBean getMentionMsgBean(VideoMentionMsgInfo videoMentionMsgInfo) {
        MentionMsgBean mentionMsgBean = new MentionMsgBean();
        mentionMsgBean.iRoomId = videoMentionMsgInfo.iRoomId;
        mentionMsgBean.iVideoId = videoMentionMsgInfo.iVideoId;

        // Copies only the type, sequence, client id, message and referred message; any other field
        // keeps whatever a new InfoMentionMsg starts with.
        InfoMentionMsg infoMentionMsg = new InfoMentionMsg();
        infoMentionMsg.iMentionType = videoMentionMsgInfo.iMentionType;
        infoMentionMsg.iSeq = videoMentionMsgInfo.iSeq;
        infoMentionMsg.pcClientId = videoMentionMsgInfo.pcClientId;
        infoMentionMsg.tMsg = videoMentionMsgInfo.tMsg;
        infoMentionMsg.tReferMsg = videoMentionMsgInfo.tReferMsg;
        mentionMsgBean.infoMentionMsg = infoMentionMsg;
        return mentionMsgBean;
    }
}
