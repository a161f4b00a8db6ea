/*
 * Handles a mention-message reply by rebuilding one of the manager's two mention lists, chosen by
 * the mention type the request was sent with, and passes the response itself on unchanged. These
 * are the same lists getMentionMsgList and getOtherMentionMsgList return, so each successful reply
 * replaces their previous contents.
 */
package news.information;

import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.android.im.core.response.GetInfoMentionMsgResp;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class MentionMsgHandler
        extends AbstractResultCallback<GetInfoMentionMsgResp, GetInfoMentionMsgResp> {
    public final InformationManager manager;
    public final long mentionType;

    public MentionMsgHandler(InformationManager manager, CacheHolder<GetInfoMentionMsgResp> callback, long mentionType) {
        super(callback);
        this.manager = manager;
        this.mentionType = mentionType;
    }

    @Override
    public GetInfoMentionMsgResp transform(int errCode, String errMsg, int identity, GetInfoMentionMsgResp reponse) {
        if (errCode == 0 && reponse != null) {
            // Type 1 fills mentionMsgs and type 2 fills otherMentionMsgs. Any other type leaves
            // both lists untouched but still returns the response.
            if (mentionType == 1) {
                InformationManager.getMentionMsgs(manager).clear();
                InfoMentionMsg[] msgs = reponse.ptList;
                // A null ptList counts as length 0, so the chosen list is cleared and left empty.
                int length = msgs == null ? 0 : msgs.length;

                for (int i = 0; i < length; ++i) {
                    InfoMentionMsg temp = msgs[i];
                    InformationManager.getMentionMsgs(manager).add(MentionMsgBean.getMentionMsgBean(temp));
                }
            } else if (mentionType == 2) {
                InformationManager.getOtherMentionMsgs(manager).clear();
                InfoMentionMsg[] msgs = reponse.ptList;
                int length = msgs == null ? 0 : msgs.length;
                for (int i = 0; i < length; ++i) {
                    InfoMentionMsg temp = msgs[i];
                    InformationManager.getOtherMentionMsgs(manager).add(MentionMsgBean.getMentionMsgBean(temp));
                }
            }
            return reponse;
        }
        return null;
    }
}
