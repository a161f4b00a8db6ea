/*
 * Shows a collected activity share as a card in a collection list row. inflateContent must run
 * first: it inflates the activity layout into fragmentLayout and looks up the card views. bindData
 * runs the base row binding, parses the moment with parseMoment, then either hides the card for
 * status 2 or fills it through bindActivities. bindActivities sets the title and start time and
 * stores the moment as the card's default view tag.
 */
package app.collection.moment;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;

import app.imageshow.glide.ViewTags;
import app.ui.util.DateFormatUtils;
import moment.collect.callback.MomentCollectCallback;

/**
 * 活动分享收藏
 *
 */

public class ActivitiesCollectionHolder extends MomentCollectionHolder {

    public View activitiesLayout;
    public GlideImageView activitiesImage;
    public TextView activitiesTitle;
    public TextView activitiesTime;

    public ActivitiesCollectionHolder(View itemView, MomentCollectCallback callback, boolean checkable) {
        super(itemView, callback, checkable);
    }

    /**
     * Precondition: moment.momentActivities must be non-null, because it is read with no check. A
     * null moment returns without changing the card.
     */
    public void bindActivities(Moment moment) {
        if (moment == null) {
            return;
        }
        activitiesTitle.setText(moment.momentActivities.getTitle());
        activitiesTime.setText(DateFormatUtils.formatSeconds(moment.momentActivities.getBeginTime(), "MM-dd HH:mm"));
        activitiesLayout.setVisibility(View.VISIBLE);

        ViewTags.setDefaultTag(activitiesLayout, moment);
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.item_moment_list_activities_collect, fragmentLayout);

        activitiesLayout = fragmentLayout.findViewById(R.id.activities_layout);
        activitiesTitle = (TextView) fragmentLayout.findViewById(R.id.activities_title_txt);
        activitiesTime = (TextView) fragmentLayout.findViewById(R.id.activities_time_txt);

        activitiesImage = (GlideImageView) fragmentLayout.findViewById(R.id.activities_img);
    }

    @Override
    public void bindData(CollectionBean bean, CollectionViewHolder holder, int position) {
        // The base binding runs first, so the header, tags, checkbox and margin are set even when
        // the card ends up hidden.
        super.bindData(bean, holder, position);
        if (bean == null) {
            return;
        }
        // A JsonSyntaxException from parseMoment hides the activity card.
        try {
            if (bean.mMoment != null) {
                Moment moment = parseMoment(bean);
                if (moment == null) {
                    // A null parse result returns without touching the card, so the card keeps the
                    // visibility from its previous bind.
                    return;
                }
                if (moment.getStatus() == 2) {
                    activitiesLayout.setVisibility(View.GONE);
                } else {
                    bindActivities(moment);
                    activitiesLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JsonSyntaxException e) {
            activitiesLayout.setVisibility(View.GONE);
        }
    }
}
