/*
 * Glide listener for one page of the selection preview pager. It records on the picker item at its
 * position whether the image loaded, setting nrf to true on success and false on failure. It shows
 * the title bar's right area only when the current page has loaded.
 */
package app.chat.photo;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.fenbevo.ui.photo.SelectPreviewActivity;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.media.picker.b_2;

public class PreviewLoadListener implements RequestListener<Drawable> {
    public final SelectPreviewActivity.PreviewPagerAdapter adapter;
    public final int position;

    public PreviewLoadListener(SelectPreviewActivity.PreviewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The item may be null, and then only the title bar check runs.
        b_2 item = adapter.activity.getImageAt(position);
        if (item != null) {
            item.nrf = false;
        }
        // Only the page currently shown changes the title bar, so loads of neighbouring pages
        // leave it as it is.
        if (adapter.activity.getPosition() == position) {
            adapter.activity.getTitleBar().setTitleRightLayoutVisibility(View.INVISIBLE);
        }
        // Returning false lets Glide carry on with its normal handling, so the target still
        // receives the failure or the image.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        b_2 item = adapter.activity.getImageAt(position);
        if (item != null) {
            item.nrf = true;
        }
        if (adapter.activity.getPosition() == position) {
            adapter.activity.getTitleBar().setTitleRightLayoutVisibility(View.VISIBLE);
        }
        return false;
    }
}
