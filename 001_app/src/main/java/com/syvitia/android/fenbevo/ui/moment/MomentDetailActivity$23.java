/*
 * Runnable that fills a moment view holder's quoted-content area from a Moment, and picks one of
 * two layouts by getICanViewFlag(). When the flag is 1, the text goes through
 * ellipsizeTextWithLinks, and the rewards button is shown with the moment's view price and its own
 * click listener. For any other flag, the text goes through ellipsizeAndLink and the content view
 * itself gets the click listener.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.android.fenbevo.moment.holder.SpacedMomentViewHolder;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

final class MomentDetailActivity$23 implements Runnable {
    final MomentDetailActivity activity;
    final SpacedMomentViewHolder holder;
    final Moment moment;

    MomentDetailActivity$23(MomentDetailActivity detailActivity, SpacedMomentViewHolder viewHolder, Moment targetMoment) {
        activity = detailActivity;
        holder = viewHolder;
        moment = targetMoment;
    }

    @Override
    public final void run() {
        ClickPreventableTextView contentView = holder.referContent;
        if (moment.getICanViewFlag().intValue() == 1) {
            SpanUtils.ellipsizeTextWithLinks(activity, contentView, moment.getUserName(), 6, 1000, moment.getICanViewFlag().intValue());
            holder.referRewardsMore.setTag(moment);
            // The price is turned into a string and put into the rewards format, so a price of 50
            // is shown through circle_posts_txt_rewards with "50".
            holder.referRewardsMore.setText(activity.getResources().getString(R.string.circle_posts_txt_rewards, new Object[] {
                String.valueOf(moment.getIViewPrice())
            }));
            holder.referRewardsMore.setVisibility(View.VISIBLE);
            holder.referRewardsMore.setOnClickListener(new MomentDetailActivity$23$1(this));
        } else {
            SpanUtils.ellipsizeAndLink(activity, contentView, moment.getUserName(), -1, 1000);
            holder.referContent.setTag(moment);
            holder.referContent.setOnClickListener(new MomentDetailActivity$23$2(this));
        }
    }
}
