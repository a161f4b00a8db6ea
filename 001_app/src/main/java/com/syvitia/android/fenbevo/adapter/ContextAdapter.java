/*
 * Thin subclass that passes the context unchanged to PhotoPickerAdapter and adds nothing.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;

public final class ContextAdapter extends PhotoPickerAdapter {
    public ContextAdapter(Context context) {
        super(context);
    }
}
