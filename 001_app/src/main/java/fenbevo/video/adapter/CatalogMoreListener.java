/*
 * Passes a tap on a group header's more button to the adapter's callback as onMoreClick, using the
 * group position fixed at construction, unless no callback is set.
 */
package fenbevo.video.adapter;

import android.view.View;

public class CatalogMoreListener implements View.OnClickListener {
    private final GameVideoAdapter adapter;
    private final int position;

    public CatalogMoreListener(GameVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            adapter.callback.onMoreClick(position);
        }
    }
}
