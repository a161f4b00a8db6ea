/*
 * Handles a tap on a row in the nearby-location selection fragment. A row that is still waiting
 * for a location only shows a toast; any other row becomes the selection in the adapter, on the
 * map markers and for the fragment's listener.
 */
package app.map.nearby;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.ui.map.SelectNearLocationFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class SelectLocationClickListener implements AdapterView.OnItemClickListener {

    public final SelectNearLocationFragment fragment;

    public SelectLocationClickListener(SelectNearLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NearLocationBean data = (NearLocationBean) parent.getItemAtPosition(position);
        // A placeholder row that is still locating cannot be selected.
        if (data.isLoadingLocation) {
            ToastUtil.showResShort(R.string.nearby_autorefresh_getlocation);
        } else {
            // Picking a real place hides the no-show option's selection image, but only when that
            // option is shown.
            if (SelectNearLocationFragment.isShowNoShowOption(fragment)) {
                SelectNearLocationFragment.getNoShowSelImg(fragment).setVisibility(View.GONE);
            }

            SelectNearLocationFragment.getAdapter(fragment).select(data);
            SelectNearLocationFragment.showSelectedMarkers(fragment, data, true);

            // The listener is optional; both the marker call and the listener call pass true along
            // with the chosen row.
            if (fragment.locationListener != null) {
                fragment.locationListener.onLocationSelected(data, true);
            }
        }
    }
}
