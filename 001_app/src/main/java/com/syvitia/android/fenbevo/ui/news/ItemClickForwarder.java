/*
 * Records a clicked list position on a LanguageAdapter, then passes that position on to an
 * optional ItemSelectListener.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.news.adapter.LanguageAdapter;

/**
 * Item Click监听器转发
 */
public final class ItemClickForwarder implements AdapterView.OnItemClickListener {

    final LanguageAdapter languageAdapter;
    final NewsItemListeners.ItemSelectListener listener;

    public ItemClickForwarder(LanguageAdapter languageAdapter, NewsItemListeners.ItemSelectListener listener) {
        this.languageAdapter = languageAdapter;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter's dst is written before the listener runs, so the listener already sees the
        // new selection.
        languageAdapter.dst = position;
        // A null listener is allowed; the adapter is still updated.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
