/*
 * Links the finger pan gesture on the selected-card pager to its activity. Exiting the pan
 * finishes the activity. Alpha from 0 to 1 sets the root background's alpha from 0 to 255 on a
 * mutated drawable, and translation changes are ignored.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoCardActivity;
import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;

public class SelectedCardPanListener implements FingerPanGroup.OnAlphaChangeListener {
    public final SelectedPhotoCardActivity.CardPhotoPagerAdapter adapter;

    public SelectedCardPanListener(SelectedPhotoCardActivity.CardPhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onExit() {
        adapter.activity.finish();
    }

    @Override
    public void onAlphaChanged(float alpha) {
        SelectedPhotoCardActivity.getRootView(adapter.activity).getBackground().mutate().setAlpha((int) (255 * alpha));
    }

    @Override
    public void onTranslationChanged(float y) {

    }
}
