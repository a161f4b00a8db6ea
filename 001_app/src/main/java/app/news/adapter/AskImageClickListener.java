/*
 * Opens the photo browser for the strip a tapped thumbnail belongs to. It passes the big and small
 * URLs of the images in order and uses the tapped holder's position as the start.
 */
package app.news.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.im.core.model.AskImg;

public class AskImageClickListener implements View.OnClickListener {

    private final AskImageAdapter adapter;

    private final AskImageAdapter.AskImageViewHolder viewHolder;

    public AskImageClickListener(AskImageAdapter.AskImageViewHolder viewHolder, AskImageAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // With three items whose last is null, len drops to 2 and both arrays hold the first two
        // entries; an empty adapter launches nothing.
        int len = adapter.getItemCount();
        // A null last item, hidden at bind, is left out.
        if (len > 0 && adapter.getItems().get(len - 1) == null) {
            len--;
        }
        if(len > 0){
            String[] urls = new String[len];
            String[] thumbnailUrls = new String[len];
            for (int i = 0; i < len; i++) {
                AskImg img = (AskImg) adapter.getItems().get(i);
                urls[i] = img.pcBigImgUrl;
                thumbnailUrls[i] = img.pcSmallImgUrl;
            }

            PhotoBrowserActivity.launchWithPicType(
                    adapter.getBrowserContext(), viewHolder.position, urls, thumbnailUrls, false, null);
        }
    }
}
