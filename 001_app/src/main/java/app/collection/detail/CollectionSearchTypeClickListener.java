/*
 * Click handler that shows search results for the fixed value 12 and the text in keywordView. The
 * text is read at click time, not when the listener is built.
 */
package app.collection.detail;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.collection.CollectionSearchActivity;

public class CollectionSearchTypeClickListener implements View.OnClickListener {
    public final CollectionSearchActivity activity;
    public final TextView keywordView;

    public CollectionSearchTypeClickListener(CollectionSearchActivity activity, TextView tvCollect) {
        this.activity = activity;
        this.keywordView = tvCollect;
    }

    @Override
    public void onClick(View view) {
        CollectionSearchActivity.showResultOf(activity, 12, keywordView.getText().toString());
    }
}
