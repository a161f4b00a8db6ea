/*
 * When the user's stickers change, sets the shop fragment's needRefresh flag to true rather than
 * reloading it at once; nothing is set while mivaRexFragment is null.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;
import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;

public class MyStickersListener implements MyStickersFragment.StickerChangeListener {

    private final MivaRexActivity activity;

    public MyStickersListener(MivaRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickersChanged() {
        if (activity.mivaRexFragment != null) {
            activity.mivaRexFragment.needRefresh = true;
        }
    }
}
