/*
 * Toggles the detail panel of the row holder it was built with: each tap hides the panel when it
 * is visible and shows it otherwise.
 */
package fenbevo.video.adapter;

import android.view.View;

public class DetailToggleListener implements View.OnClickListener {
    private final MyGameVideoAdapter.MyVideoViewHolder viewHolder;
    private final MyGameVideoAdapter adapter;

    public DetailToggleListener(MyGameVideoAdapter.MyVideoViewHolder viewHolder, MyGameVideoAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        if (viewHolder.ll_detail.getVisibility() == View.VISIBLE) {
            // GONE rather than INVISIBLE, so the collapsed panel takes no room in the row.
            viewHolder.ll_detail.setVisibility(View.GONE);
        } else {

            viewHolder.ll_detail.setVisibility(View.VISIBLE);
        }
    }
}
