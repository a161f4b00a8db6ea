package app.moment.feed.holder;

import android.view.View;

import com.pelvobex.appres.view.CommonPost1;

/**
 * Maps post menu actions to listener callbacks: edit to onMomentHidden, tip to onMomentDeleted,
 * report to onMomentPrivacyChanged. More and preview do nothing.
 */
public class MomentPostActionListener implements CommonPost1.OnActionListener {

    private final MomentPostHolder holder;

    public MomentPostActionListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onMoreClick(View v) {
        // Do nothing here
    }

    @Override
    public void onEditClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentHidden(holder.position, holder.moment);
        }
    }

    @Override
    public void onTipClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentDeleted(holder.position, holder.moment);
        }
    }

    @Override
    public void onReportClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentPrivacyChanged(holder.position, holder.moment);
        }
    }

    @Override
    public void onPreviewClick(View v) {
        // Do nothing here
    }
}
