/*
 * Handles taps in a list of ids for one moment. If the tapped id equals currentId it calls
 * onMomentDeleted, otherwise onMomentSynced, each with the moment id and the tapped id.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {

    public final MomentViewBinder binder;
    public final List ids;
    public final String currentId;
    public final Moment moment;

    public CommentItemClickListener(MomentViewBinder binder, List ids, String currentId, Moment moment) {
        this.binder = binder;
        this.ids = ids;
        this.currentId = currentId;
        this.moment = moment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The comparison uses String.valueOf, so a Long 42 in ids matches currentId "42". ids must
        // line up with the adapter rows, and each entry must be a Long or the casts below throw
        // ClassCastException.
        if (String.valueOf(ids.get(position)).equals(currentId)) {
            binder.actionListener.onMomentDeleted(moment.getMomentId(), (Long) ids.get(position));
        } else {
            binder.actionListener.onMomentSynced(moment.getMomentId(), (Long) ids.get(position));
        }
    }
}
