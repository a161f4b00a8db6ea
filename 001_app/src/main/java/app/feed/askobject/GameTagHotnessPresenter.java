/*
 * Asks the SNS module for a tag page ranked by hotness, then hands the reply to a HotnessCallback
 * through TagHotnessCallback.
 */
package app.feed.askobject;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.moment.view.MomentHotnessView;
import app.resources.strings.CoreProvider;

public class GameTagHotnessPresenter extends ActivityDelegateImpl implements MomentHotnessView {
    public HotnessCallback view;

    public GameTagHotnessPresenter(HotnessCallback callback) {
        this.view = callback;
    }

    /**
     * Static accessor through which TagHotnessCallback reads the current view when the reply
     * arrives. It returns null once the field is cleared.
     */
    public static HotnessCallback getCallback(GameTagHotnessPresenter me) {
        return me.view;
    }

    @Override
    public void onHotnessUpdated(long atomicClock, String name) {
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        // The signed-in user name, the tag name and atomicClock go with the request. The reply is
        // routed to a TagHotnessCallback bound to this presenter.
        CoreProvider.getInstance().getSnsModule()
                .requestTagPageByHotness(0, null, name,
                        userName, atomicClock, new TagHotnessCallback(this, getRouter()));
    }
}
