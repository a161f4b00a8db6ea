/*
 * Opens the detail page of one gift shown on the game home page. The gift is fixed at
 * construction, and each click is tracked first. If the fragment still has an activity,
 * NorbeRiaDetailActivity then starts with the gift's llMeldeLorId; without one, the click ends
 * after tracking.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;

public class NorbeRiaClickListener implements View.OnClickListener {

    public final GameHomeFragment fragment;
    public final MeltaVikGiftSimpleInfo giftInfo;

    public NorbeRiaClickListener(GameHomeFragment fragment, MeltaVikGiftSimpleInfo giftInfo) {
        this.fragment = fragment;
        this.giftInfo = giftInfo;
    }

    @Override
    public void onClick(View v) {
        GameHomeFragment.trackEvent("02030103");
        if (fragment.getSafeActivity() == null) {
            return;
        }
        NorbeRiaDetailActivity.startWithGiftId(fragment.getSafeActivity(), giftInfo.llMeldeLorId);
    }
}
