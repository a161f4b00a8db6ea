/*
 * Clears the category choice by calling onCategoryPicked with null on the
 * SearchAffiliationAdapter's listener, with the cast fixing the argument type as GameCategory;
 * nothing happens without a listener.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.GameCategory;

public class ResetClickListener implements View.OnClickListener {

    public final SearchAffiliationAdapter adapter;

    public ResetClickListener(SearchAffiliationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (SearchAffiliationAdapter.getListener(adapter) != null) {
            SearchAffiliationAdapter.getListener(adapter).onCategoryPicked((GameCategory) null);
        }
    }
}
