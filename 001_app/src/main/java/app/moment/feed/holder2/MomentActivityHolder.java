/*
 * Binds a feed item that shares an activity by filling a card with the title and start time of the
 * moment's activity. The card is tagged with the moment, and its clicks go to the presenter.
 */
package app.moment.feed.holder2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.imageshow.glide.ViewTags;
import app.ui.util.DateFormatUtils;

public class MomentActivityHolder extends MomentPostViewHolder {
    public View activitiesLayout;
    public TextView activitiesTitle;
    public TextView activitiesTime;
    public ImageView activitiesImg;
    public View rlLayout;

    public MomentActivityHolder(View view) {
        super(view);

        activitiesLayout = view.findViewById(R.id.activities_layout);
        activitiesTitle = (TextView) view.findViewById(R.id.activities_title_txt);
        activitiesTime = (TextView) view.findViewById(R.id.activities_time_txt);
        activitiesImg = (ImageView) view.findViewById(R.id.activities_img);
        rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
    }

    public void bindActivity(Moment moment, MomentItemPresenter presenter){
        activitiesLayout.setVisibility(View.VISIBLE);
        // The moment's activity data is read with no null check, so callers must only pass moments
        // that carry it.
        activitiesTitle.setText(moment.momentActivities.getTitle());
        // The begin time goes to a seconds-based formatter, so it is read as seconds and shown as
        // month-day with 24-hour time.
        activitiesTime.setText(DateFormatUtils.formatSeconds(moment.momentActivities.getBeginTime(), "MM-dd HH:mm"));

        activitiesLayout.setVisibility(View.VISIBLE);
        // The moment tag lets the shared presenter listener tell which item was tapped.
        ViewTags.setDefaultTag(activitiesLayout, moment);
        activitiesLayout.setOnClickListener(presenter);
    }
}
