/*
 * Does the same as MentionMsgCallback but with the video module. On success it ignores the
 * response body and reads the cached mention list, one list for type 1 and another for every other
 * type. It passes that list, with the request's lastId and refresh, to
 * MentionPresenter.dispatchMentions, so both sources share one dispatch path. Errors go to
 * onError.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.GetVideoMentionMsgResp;
import com.syvitia.im.core.module.news.model.MentionMsgBean;
import app.resources.strings.CoreProvider;

import java.util.List;

/**
 * 视频模块的回调
 */
public class VideoMentionCallback extends CacheHolder<GetVideoMentionMsgResp> {
    /**
     * Fixed when the request is made and sent back unchanged, since the response is not read.
     */
    public final long mentionType;
    public final long lastId;
    public final boolean refresh;
    public final MentionPresenter mentionPresenter;

    public VideoMentionCallback(MentionPresenter mentionPresenter,
                                RefTracker router, long mentionType, long lastId, boolean refresh) {
        super(router);
        this.mentionPresenter = mentionPresenter;
        this.mentionType = mentionType;
        this.lastId = lastId;
        this.refresh = refresh;
    }

    @Override
    public void onEvent(int errCode, GetVideoMentionMsgResp ret) {
        // Without a callback the result is dropped before the video module is read.
        if (mentionPresenter.getCallback() == null) {
            return;
        }
        if (errCode == 0  ) {
            List<MentionMsgBean> msgs = null;
            if (mentionType == 1L) {
                msgs = CoreProvider.getInstance().getVideoModule().getTypeOneMentions();
            } else {
                msgs = CoreProvider.getInstance().getVideoModule().getOtherTypeMentions();
            }
            MentionPresenter.dispatchMentions(mentionPresenter, msgs, mentionType, lastId, refresh);
        } else {
            mentionPresenter.getCallback().onError(errCode);
        }
    }
}
