/*
 * Handles a mention message request. On success it ignores the response body and reads the mention
 * list cached in the news module: one list for mentionType 1, the other for any other type. It
 * hands that list, with the original lastId and refresh, to MentionPresenter.dispatchMentions.
 * Errors go to the callback's onError.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.GetInfoMentionMsgResp;
import com.syvitia.im.core.module.news.model.MentionMsgBean;
import app.resources.strings.CoreProvider;

import java.util.List;

public class MentionMsgCallback extends CacheHolder<GetInfoMentionMsgResp> {
    /**
     * mentionType, lastId and refresh are captured at request time, because the response is never
     * consulted for them.
     */
    public final long mentionType;
    public final long lastId;
    public final boolean refresh;
    public final MentionPresenter mentionPresenter;

    public MentionMsgCallback(MentionPresenter mentionPresenter,
                              RefTracker router, long mentionType, long lastId, boolean refresh) {
        super(router);
        this.mentionPresenter = mentionPresenter;
        this.mentionType = mentionType;
        this.lastId = lastId;
        this.refresh = refresh;
    }

    @Override
    public void onEvent(int errCode, GetInfoMentionMsgResp ret) {
        // With no callback attached the result is dropped before any module is read, so
        // dispatchMentions is never reached.
        if (mentionPresenter.getCallback() == null) {
            return;
        }
        if (errCode == 0  ) {
            List<MentionMsgBean> msgs = null;
            if (mentionType == 1L) {
                msgs = CoreProvider.getInstance().getNewsModule().getTypeOneMentions();
            } else {
                msgs = CoreProvider.getInstance().getNewsModule().getOtherTypeMentions();
            }
            // A static helper on MentionPresenter, so the presenter is passed in explicitly.
            MentionPresenter.dispatchMentions(mentionPresenter, msgs, mentionType, lastId, refresh);
        } else {
            mentionPresenter.getCallback().onError(errCode);
        }
    }
}
