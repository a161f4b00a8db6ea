/*
 * Wraps an inflated stub that shows a moment's activity title and begin time. The block stays
 * hidden until bind finds a moment with activity data. It is then shown and wired to an
 * ActivitiesClickListener, which reads the listener stored here on every click.
 */
package app.moment.detail.share;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;

import app.imageshow.glide.ViewTags;
import app.skin.SkinUtils;
import app.ui.util.DateFormatUtils;
import sns.moment.callback.MomentActions;

public class ActivitiesViewHolder {
    public View rootView;
    public TextView titleText;
    public TextView timeText;
    public MomentActions mListener;

    public ActivitiesViewHolder(ViewStub stub) {
        rootView = SkinUtils.inflateStub(stub);
        titleText = (TextView)rootView.findViewById(R.id.activities_title_txt);
        timeText = (TextView)rootView.findViewById(R.id.activities_time_txt);
        // Starts hidden so the block only appears once bind has found activity data.
        rootView.setVisibility(View.GONE);
    }

    public static MomentActions getListener(ActivitiesViewHolder holder) {
        return holder.mListener;
    }

    public void setRootVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    /**
     * A null moment, or one without momentActivities, hides the block and returns early; with a
     * null moment the previously stored listener is kept.
     */
    public void bind(Moment item, MomentActions momentActions) {
        if (item == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        mListener = momentActions;
        MomentActivities activities = item.momentActivities;
        if (activities == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        titleText.setText(activities.getTitle());
        timeText.setText(DateFormatUtils.formatSeconds(activities.getBeginTime(), "MM-dd HH:mm"));
        rootView.setVisibility(View.VISIBLE);
        ViewTags.setDefaultTag(rootView, item);
        // The listener keeps a reference to this holder, so a click uses whichever listener the
        // latest bind stored, but the moment stays the one bound here.
        rootView.setOnClickListener(new ActivitiesClickListener(this, item));
        rootView.setVisibility(View.VISIBLE);
    }
}
