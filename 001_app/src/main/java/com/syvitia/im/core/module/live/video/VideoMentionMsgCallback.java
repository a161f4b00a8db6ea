/*
 * Turns one page of video mention results into MentionMsgBean rows on the shared
 * VideoCommentModule, under the mention type fixed at construction, and returns the response
 * itself unchanged. Each successful reply replaces the stored list for its type rather than adding
 * to it.
 */
package com.syvitia.im.core.module.live.video;

import com.syvitia.android.im.core.model.VideoMentionMsgInfo;
import com.syvitia.android.im.core.response.GetVideoMentionMsgResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a page of video mentions on the video comment module (mentionsType1 for type 1,
 * mentionsType0 for the others), then hands the reply on to the caller's callback.
 */
public class VideoMentionMsgCallback extends TransferCallback<GetVideoMentionMsgResp, GetVideoMentionMsgResp> {
    private final VideoCommentModule module;
    private final long mentionType;

    public VideoMentionMsgCallback(VideoCommentModule module, ResultCallback<GetVideoMentionMsgResp> callback, long mentionType) {
        super(callback);
        this.module = module;
        this.mentionType = mentionType;
    }

    @Override
    protected GetVideoMentionMsgResp transfer(int iRet, String errMsg, int iResponseCmdID, GetVideoMentionMsgResp response) {
        // An error code or a null body stores nothing, so the module keeps the page it held
        // before.
        if (iRet == 0 && response != null) {
            List<MentionMsgBean> mentions = new ArrayList<>();
            // A null ptList still stores an empty list, which clears the earlier page.
            if (response.ptList != null) {
                for (VideoMentionMsgInfo info : response.ptList) {
                    mentions.add(MentionMsgBean.getMentionMsgBean(info));
                }
            }
            // Only type 1 goes to mentionsType1; 0, 2 or any other value lands in mentionsType0.
            if (mentionType == 1) {
                module.mentionsType1 = mentions;
            } else {
                module.mentionsType0 = mentions;
            }
        }
        return response;
    }
}
