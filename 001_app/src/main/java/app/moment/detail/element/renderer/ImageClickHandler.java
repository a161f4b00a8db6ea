/*
 * Click listener made anew on each image bind, so a tap reports the element bound at that moment.
 * It reaches the adapter's current listener through the renderer's callback and does nothing if
 * either is missing.
 */
package app.moment.detail.element.renderer;

import android.view.View;

import app.moment.element.ImageElement;

public class ImageClickHandler implements View.OnClickListener {
    public final /* synthetic */ ImageRenderer this$0;
    public final /* synthetic */ ImageElement val$imageElement;

    public ImageClickHandler(ImageRenderer imageRenderer, ImageElement imageElement) {
        this.this$0 = imageRenderer;
        this.val$imageElement = imageElement;
    }

    public void onClick(View view) {
        if (this.this$0.callback != null && this.this$0.callback.getListener() != null) {
            this.this$0.callback.getListener().onItemClick(this.val$imageElement);
        }
    }
}
