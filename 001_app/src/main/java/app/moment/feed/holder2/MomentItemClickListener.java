/*
 * Handles a tap in a list of moment options by its position. Position 0 shares the moment through
 * the presenter's action listener, position 1 asks the presenter to confirm an action on it, and
 * any other position is ignored.
 */
package app.moment.feed.holder2;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;

public class MomentItemClickListener implements AdapterView.OnItemClickListener {
    public final MomentItemPresenter presenter;
    public final Moment moment;
    public final boolean me;

    public MomentItemClickListener(MomentItemPresenter presenter, Moment moment, boolean me) {
        this.presenter = presenter;
        this.moment = moment;
        this.me = me;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (presenter.mActionListener != null) {
                    presenter.mActionListener.onShare(moment);
                }
                break;
            case 1:
                // The me flag picks the action code passed on: 16 when set, 15 otherwise.
                if (me) {
                    presenter.confirmMomentAction(moment, 16, false);
                } else {
                    presenter.confirmMomentAction(moment, 15, false);
                }
                break;
        }
    }
}
