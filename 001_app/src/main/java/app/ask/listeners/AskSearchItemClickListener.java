/*
 * Opens the detail screen for a tapped search result, using the result's llId.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.ask.AskSearchActivity;
import com.syvitia.android.im.core.model.SearchAskItem;

public class AskSearchItemClickListener implements AdapterView.OnItemClickListener {

    public final AskSearchActivity owner;

    public AskSearchItemClickListener(AskSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchAskItem item = owner.searchAdapter.getItem(position);
        // Positions the search adapter cannot map give null, and such taps are ignored without
        // opening anything.
        if (item != null) {
            AskDetailActivity.startAskDetail(owner, item.llId);
        }
    }

}
