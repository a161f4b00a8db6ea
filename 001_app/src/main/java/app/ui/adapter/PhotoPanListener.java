/*
 * Ties photo browser state to a pan gesture. Paging is allowed only at full opacity, and the
 * container background fades with the gesture's alpha. Exit calls the listener's dismiss with true
 * and the adapter's dismiss-on-tap flag.
 */
package app.ui.adapter;

import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;

public class PhotoPanListener implements FingerPanGroup.AlphaChangeListener{

    public final PhotoBrowseAdapter adapter;

    public PhotoPanListener(PhotoBrowseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAlphaChanged(float alpha) {
        if(alpha == 1) {
            PhotoBrowseAdapter.getListener(adapter).setPagingEnabled(true);
        }
        else {
            PhotoBrowseAdapter.getListener(adapter).setPagingEnabled(false);
        }
        // mutate() keeps the fade from spreading to other drawables sharing this state; alpha 0.5
        // gives (int)127.5 = 127.
        PhotoBrowseAdapter.getContainerView(adapter).getBackground().mutate().setAlpha((int)(255*alpha));
    }

    @Override
    public void onTranslationChanged(float translationY) {

    }

    @Override
    public void onExit() {
        PhotoBrowseAdapter.getListener(adapter).dismiss(true, PhotoBrowseAdapter.getDismissOnTap(adapter));
    }
}
