/*
 * Fills the ask screen's language list from AskLanguageEntity records. Each row shows the
 * language's value and, when the public selectable flag is true, a checkbox that mirrors the
 * entity's focus flag.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.im.core.dao.model.AskLanguageEntity;

/**
 * @Description 提问界面语言适配器
 */

public final class AskLanguageAdapter extends SimpleListAdapter<AskLanguageEntity> {
    /**
     * This flag is read on each bind, so rows bound while it is false get no checkbox.
     */
    public boolean selectable = true;

    public AskLanguageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_language, parent, false);
        }
        AskLanguageEntity info = getItem(position);
        if (info != null) {
            TextView tvName = (TextView) ViewHolders.findView(convertView, R.id.tv_name);
            CheckBox ivSelect = (CheckBox) ViewHolders.findView(convertView, R.id.iv_select);
            if (selectable) {
                ivSelect.setVisibility(View.VISIBLE);
                // The checked state is reset from getBFocus on each bind, so a recycled row never
                // keeps the previous item's tick.
                ivSelect.setChecked(info.getBFocus());
            } else {
                ivSelect.setVisibility(View.GONE);
            }
            tvName.setText(info.getStrLangValue());
        }
        return convertView;
    }
}
