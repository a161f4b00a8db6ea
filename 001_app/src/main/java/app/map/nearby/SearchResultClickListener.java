/*
 * Ends the search screen with the tapped place as its result: the item at the clicked position is
 * put into an otherwise empty intent, which is returned with RESULT_OK.
 */
package app.map.nearby;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.ui.map.SearchNearPlaceActivity;

public class SearchResultClickListener implements AdapterView.OnItemClickListener {

    public final SearchNearPlaceActivity activity;

    public SearchResultClickListener(SearchNearPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NearLocationBean selectLocation = (NearLocationBean)parent.getItemAtPosition(position);
        Intent intent = new Intent();
        // The caller must read the result with this exact key, and the list's items must be
        // NearLocationBean or the cast fails.
        intent.putExtra("extrs_result_location_info", selectLocation);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
