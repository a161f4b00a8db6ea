/*
 * An adapter that always reports zero items, so a list bound to it shows no rows. Item lookups
 * return null and ids return 0 for whatever position is passed.
 */
package com.syvitia.android.fenbevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class EmptyAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
