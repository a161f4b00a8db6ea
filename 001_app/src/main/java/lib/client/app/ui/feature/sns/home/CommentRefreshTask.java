package lib.client.app.ui.feature.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.im.core.dao.model.Moment;

/**
 * Runs a moment's comment refresh once the list has settled: the row is redrawn from the store,
 * and with popComment the comment screen opens with the keyboard.
 */
public class CommentRefreshTask implements Runnable {

    public final SnsBaseFragment<?> fragment;
    public final Boolean popComment;
    public final String momentId;

    public CommentRefreshTask(SnsBaseFragment<?> fragment, Boolean popComment, String momentId) {
        this.fragment = fragment;
        this.popComment = popComment;
        this.momentId = momentId;
    }

    @Override
    public void run() {
        if (fragment.getSafeActivity() == null) {
            return;
        }
        fragment.refreshMomentItem(momentId);
        if (Boolean.TRUE.equals(popComment)) {
            Moment moment = fragment.getMomentPresenter().getMomentById(momentId);
            if (moment != null) {
                fragment.openCommentScreen(true, momentId, true, moment.getIExtFlag());
            }
        }
    }
}
