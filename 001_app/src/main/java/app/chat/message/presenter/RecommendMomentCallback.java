/*
 * Turns the reply to a recommendation request into a MomentInfo for the room screen and records
 * when it succeeded. Only the first moment is used. The listener receives it, then both roomInfo
 * and the chat-room manager store the current time. requestRecommend compares that time by date to
 * allow one request per day.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.chat.model.MomentInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;

import java.util.List;

public class RecommendMomentCallback extends CacheHolder<List<Moment>> {

    public final ChatRoomPresenter presenter;

    public RecommendMomentCallback(ChatRoomPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, List<Moment> moments) {
        // A non-zero code or an empty list leaves the stored time unchanged, so requestRecommend
        // may try again the same day.
        if (code != 0 || moments.isEmpty() || moments.size() == 0) {
            return;
        }
        Moment momentBean = moments.get(0);
        MomentInfo momentInfo = new MomentInfo();
        momentInfo.snsid = momentBean.getMomentId();
        momentInfo.snscontent = momentBean.getContent();
        momentInfo.snsimg = momentBean.getFirstImageSmallUrl();
        momentInfo.snstitle = momentBean.getPcTitle();
        momentInfo.snstype = momentBean.getType();
        momentInfo.longtextSimpleBean = momentBean.longTextSimpleBean;

        if (presenter.recommendListener != null) {
            presenter.recommendListener.onMomentLoaded(momentInfo);
        }

        // The time is stored only after a usable reply and only when a room is cached.
        if (presenter.roomInfo != null) {
            long now = TimeUtils.currentMillis();
            presenter.roomInfo.setIRecommendRequestTime(now);
            CoreProvider.getInstance().chatRoomManager().setRecommendTime(presenter.roomInfo.getRoomId(), now);
        }
    }
}
