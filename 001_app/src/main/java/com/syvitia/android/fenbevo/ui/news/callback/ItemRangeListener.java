/*
 * Adapter item click listener with an extra callback for item range changes, given as two longs.
 */
package com.syvitia.android.fenbevo.ui.news.callback;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public interface ItemRangeListener extends BaseListAdapter.OnItemClickListener {
    void onItemRangeChanged(long startPosition, long lValue);
}
