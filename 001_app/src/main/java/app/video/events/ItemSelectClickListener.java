/*
 * Handles taps on a cell's selection mark. It reads the adapter position that
 * VideoGridAdapter.getView stored in the view's tag and toggles that item.
 */
package app.video.events;

import android.view.View;

import com.syvitia.imageshow.GlideImageView;

public class ItemSelectClickListener implements View.OnClickListener {
    public final VideoGridAdapter adapter;

    public ItemSelectClickListener(VideoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) ((GlideImageView) v).getMyTag();
        VideoGridAdapter.toggleSelectionOf(adapter, index);
    }
}
