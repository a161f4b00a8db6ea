package app.moment.feed.holder;

import android.view.View;

import com.pelvobex.appres.view.CommonPost1;

/**
 * Maps the post header's clicks to listener callbacks: avatar to onMomentHidden, name to
 * onMomentDeleted, more to onMomentPrivacyChanged. Follow and belong do nothing on the game pages.
 */
public class MomentPostActionListener implements CommonPost1.PostActionListener {

    private final MomentPostHolder holder;

    public MomentPostActionListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFollowClick(View v) {
        // Do nothing here
    }

    @Override
    public void onAvatarClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentHidden(holder.position, holder.moment);
        }
    }

    @Override
    public void onNameClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentDeleted(holder.position, holder.moment);
        }
    }

    @Override
    public void onMoreClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentPrivacyChanged(holder.position, holder.moment);
        }
    }

    @Override
    public void onBelongClick(View v) {
        // Do nothing here
    }
}
