/*
 * Opens the photo browser at the tapped image, taking its index from the position tagged on the
 * holder's image view minus the adapter's startIndex.
 */
package app.game.profile.image;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;

public class PhotoOpenClickListener implements View.OnClickListener {
    public final GameProfileImageAdapter adapter;
    public final GameProfileImageAdapter.ImageViewHolder holder;

    public PhotoOpenClickListener(GameProfileImageAdapter adapter, GameProfileImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer set by onBindViewHolder. With startIndex 1, a tap on position
        // 3 opens images[2].
        int clickRealPos = ((Integer)holder.gameImage.getMyTag()).intValue()
                - adapter.startIndex;

        // The whole images array goes to the browser and is read from the adapter at tap time.
        PhotoBrowserActivity.start(adapter.mContext, clickRealPos, adapter.getImages(), null);
    }
}
