/*
 * Builds MentionMsgBean rows from one page of news mention results and stores them on the
 * NewsManager, under the mention type given at construction. The response is returned as it came,
 * and a later successful reply for the same type overwrites the list.
 */
package com.syvitia.im.core.module.news;

import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.android.im.core.response.GetInfoMentionMsgResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a page of news mentions on the news module (mentionsType1 for type 1, mentionsType0 for
 * the others), then hands the reply on to the caller's callback.
 */
public class MentionMsgCallback extends TransferCallback<GetInfoMentionMsgResp, GetInfoMentionMsgResp> {
    private final NewsManager manager;
    private final long mentionType;

    public MentionMsgCallback(NewsManager manager, ResultCallback<GetInfoMentionMsgResp> callback, long mentionType) {
        super(callback);
        this.manager = manager;
        this.mentionType = mentionType;
    }

    @Override
    protected GetInfoMentionMsgResp transfer(int iRet, String errMsg, int iResponseCmdID, GetInfoMentionMsgResp response) {
        // Failure codes and null bodies store nothing and leave the previous list in place.
        if (iRet == 0 && response != null) {
            List<MentionMsgBean> mentions = new ArrayList<>();
            if (response.ptList != null) {
                for (InfoMentionMsg msg : response.ptList) {
                    mentions.add(MentionMsgBean.getMentionMsgBean(msg));
                }
            }
            // Type 1 fills mentionsType1; any other value, such as 0 or 3, fills mentionsType0.
            if (mentionType == 1) {
                manager.mentionsType1 = mentions;
            } else {
                manager.mentionsType0 = mentions;
            }
        }
        // The response is returned even on failure, so the caller's callback still gets the reply.
        return response;
    }
}
