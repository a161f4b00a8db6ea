/*
 * A SelectableAdapter of TopGamer items typed with String; its protected constructor passes null
 * to the base.
 */
package app.moment.feed.adapter;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.im.core.model.TopGamer;

import app.ui.adapter.SelectableAdapter;

public class TopGamerAdapter extends SelectableAdapter<TopGamer, RecyclerView.ViewHolder, String> {

    protected TopGamerAdapter() {
        super(null);
    }

}
