package shared.app.client.ui.moment.game;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.feed.holder.MomentPostHolder;

/**
 * Posted by BaseGameMonentFragment.postDelayedUpdate after a like change: the moment's row, when
 * it is bound on screen, shows the moment's like count and state again.
 */
public class DelayedUpdateRunnable implements Runnable {
    private final BaseGameMonentFragment fragment;
    private final Boolean like;
    private final String momentId;

    public DelayedUpdateRunnable(BaseGameMonentFragment fragment, Boolean like, String momentId) {
        this.fragment = fragment;
        this.like = like;
        this.momentId = momentId;
    }

    @Override
    public void run() {
        if (fragment.adapter == null || fragment.recyclerView == null) {
            return;
        }
        Moment moment = fragment.adapter.findMomentById(momentId);
        if (moment == null) {
            return;
        }
        int position = fragment.adapter.indexOfMomentId(moment) + fragment.wrapperAdapter.getHeaderCount();
        RecyclerView.ViewHolder vh = fragment.recyclerView.findViewHolderForAdapterPosition(position);
        if (vh instanceof MomentPostHolder) {
            ((MomentPostHolder) vh).updateLike(moment);
        }
    }
}
