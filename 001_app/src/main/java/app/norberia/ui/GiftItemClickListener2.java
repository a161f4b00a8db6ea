/*
 * Click handler for a gift view in the profile fragment. It records a tracking event, reads the
 * gift stored as the view's default tag, opens the detail activity for it and then notifies the
 * fragment's callback.
 */
package app.norberia.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileFragment;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import app.imageshow.glide.ViewTags;

public class GiftItemClickListener2 implements View.OnClickListener {
    public final NorbeRiaProfileFragment fragment;
    public final FragmentActivity context;

    public GiftItemClickListener2(NorbeRiaProfileFragment fragment, FragmentActivity context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NorbeRiaProfileFragment.trackEvent("04020402");
        // The view's default tag must be a MeltaVikGiftInfo; a tag of any other type makes this
        // cast throw ClassCastException.
        MeltaVikGiftInfo gift = (MeltaVikGiftInfo) ViewTags.getDefaultTag(v);
        // The event is tracked even when context is null, but in that case nothing is opened and
        // the callback is not notified.
        if(context != null) {
            NorbeRiaDetailActivity.startWithGift(context, gift);
            // The callback is looked up again for the call, and a null callback skips it.
            if (NorbeRiaProfileFragment.getCallback(fragment) != null) {
                NorbeRiaProfileFragment.getCallback(fragment).onGiftItemClick();
            }
        }
    }
}
