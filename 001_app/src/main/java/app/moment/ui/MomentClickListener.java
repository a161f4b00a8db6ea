/*
 * Click handler that asks the binder's action listener to refreshMoment the moment given at
 * construction; with no listener set the click is ignored.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

public class MomentClickListener implements View.OnClickListener {
    public final MomentViewBinder viewBinder;
    /**
     * Captured once, so if the binder later shows another moment, this listener still refreshes
     * the original one.
     */
    public final Moment momentModel;

    public MomentClickListener(MomentViewBinder viewBinder, Moment momentModel) {
        this.viewBinder = viewBinder;
        this.momentModel = momentModel;
    }

    @Override
    public void onClick(View view) {
        if (this.viewBinder.actionListener != null) {
            this.viewBinder.actionListener.refreshMoment(this.momentModel);
        }
    }
}
