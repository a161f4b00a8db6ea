package core.app.res.view.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvobex.appres.view.widget.OfficeTextView;

/**
 * Receives the badge image that an OfficeTextView loads from a url. The image is put on the view
 * only while the view still shows that url; a later name with another badge drops it.
 */
public class OfficeImageLoadCallback extends SimpleTarget<Drawable> {
    public final OfficeTextView textView;
    public final String imageUrl;

    public OfficeImageLoadCallback(OfficeTextView textView, String imageUrl) {
        this.textView = textView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (imageUrl == null || !imageUrl.equals(OfficeTextView.getImageUrl(textView))) {
            return;
        }
        OfficeTextView.applyDrawablePadding(textView, OfficeTextView.getIconPadding(textView));
        // The badge is 1.2 times the text size high and keeps its aspect ratio.
        OfficeTextView.setBadgeDrawable(textView, OfficeTextView.scaleByTextSize(textView, resource, 1.2f));
        OfficeTextView.refreshDrawables(textView);
    }
}
