/*
 * Links the finger pan gesture on a photo page to the browser: an exit dismisses the browser, and
 * alpha changes fade the root background and show the toolbar only at full opacity.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;

public class PhotoPanListener implements FingerPanGroup.AlphaChangeListener {
    public final PhotoBrowserFragment.PhotoPagerAdapter adapter;

    public PhotoPanListener(PhotoBrowserFragment.PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onExit() {
        adapter.fragment.dismissBrowser();
    }

    @Override
    public void onAlphaChanged(float alpha) {
        if (alpha == 1) {
            adapter.fragment.applyToolbarVisibility(true);
        } else {
            adapter.fragment.applyToolbarVisibility(false);
        }
        // Alpha from 0 to 1 maps to 0 to 255, so 0.5 gives 127; mutate() keeps the change from
        // reaching other users of the same drawable.
        adapter.fragment.getRootView().getBackground().mutate().setAlpha((int) (255 * alpha));
    }

    @Override
    public void onTranslationChanged(float y) {

    }
}
