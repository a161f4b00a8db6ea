/*
 * List adapter that shows each RegionModel's name as one row, reusing recycled row views.
 */
package region.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionModel;
import com.syvitia.android.pelvobex.R;

public class RegionAdapter  extends BaseListAdapter<RegionModel> {
    public RegionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated from item_region_select only when there is no recycled view; a
        // recycled one already has the layout, so only its text is replaced.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_region_select, parent, false);
        }
        final RegionModel model = getItem(position);

        TextView tv_locale = ViewFinder.findView(convertView, R.id.tv_locale);
        tv_locale.setText(model.getName());
        return convertView;
    }
}
