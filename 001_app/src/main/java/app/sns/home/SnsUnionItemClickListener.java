/*
 * Turns a tapped filter row into a filter type, logs an event for it, and reloads the union feed.
 */
package app.sns.home;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.home.SnsUnionFragment;

public class SnsUnionItemClickListener implements AdapterView.OnItemClickListener {

    final SnsUnionFragment fragment;

    public SnsUnionItemClickListener(SnsUnionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows 0, 1 and 2 set filter types 2, 1 and 0, which is the reverse order, and each row
        // logs its own event.
        if (position == 0) {
            SnsUnionFragment.setFilterType(this.fragment, 2);
            SnsUnionFragment.trackEvent("03010603");
        } else if (position == 1) {
            SnsUnionFragment.setFilterType(this.fragment, 1);
            SnsUnionFragment.trackEvent("03010601");
        } else if (position == 2) {
            SnsUnionFragment.setFilterType(this.fragment, 0);
            SnsUnionFragment.trackEvent("03010602");
        }
        // Every row except 3 reloads and shows the refresh spinner. Row 3 does neither, and rows
        // above 3 reload without changing the filter.
        if (position != 3) {
            this.fragment.requestData();
            this.fragment.loadMoreController.setRefreshing(true);
        }
    }
}
