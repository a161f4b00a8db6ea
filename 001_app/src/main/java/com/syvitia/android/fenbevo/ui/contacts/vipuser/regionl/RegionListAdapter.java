/*
 * Shows each region model's name in one text view per row, reusing a recycled row view when the
 * list provides one.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;

public final class RegionListAdapter extends SimpleListAdapter<RegionModel> {

    public RegionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered. Passing false leaves it to the ListView
        // to attach the row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_region_select, parent, false);
        }

        RegionModel region = getItem(position);

        // The name view is looked up through ViewHolders on every bind.
        TextView tvName = (TextView) ViewHolders.findView(convertView, R.id.tv_locale);

        tvName.setText(region.name);
        return convertView;
    }

}
