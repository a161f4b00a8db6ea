/*
 * Shows a list of locale choices, where each row gives the locale's name and a check icon that
 * appears only for the bean marked as selected. The inflater and getItem come from
 * SimpleListAdapter.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.LocaleBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;

public final class LocaleAdapter extends SimpleListAdapter<LocaleBean> {

    public LocaleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_language_select, parent, false);
        }

        LocaleBean item = getItem(position);

        TextView tvLocale = (TextView) ViewHolders.findView(convertView, R.id.tv_locale);
        ImageView ivIsSelect = (ImageView) ViewHolders.findView(convertView, R.id.iv_isSelect);

        tvLocale.setText(item.name);
        // Both branches set the visibility, so a recycled row never keeps the check mark of a
        // locale selected earlier.
        if (item.isSelect) {
            ivIsSelect.setVisibility(View.VISIBLE);
        } else {
            ivIsSelect.setVisibility(View.GONE);
        }
        return convertView;
    }

}
