/*
 * A deprecated selectable adapter over GameCategory items with String keys. Its only constructor
 * is protected and passes null to SelectableAdapter, so only subclasses or code in this package
 * can create one.
 */
package app.moment.feed.adapter;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.adapter.SelectableAdapter;

@Deprecated
public class LegacyMomentAdapter extends SelectableAdapter<GameCategory,
        RecyclerView.ViewHolder, String> {

    protected LegacyMomentAdapter() {
        super(null);
    }

    public void setMoment(Moment stateAgent) {
        throw null;
    }
}
