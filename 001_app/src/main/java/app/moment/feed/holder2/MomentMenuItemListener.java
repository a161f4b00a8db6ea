/*
 * Menu item handler for text actions. It first shows the presenter's loading state, then forwards
 * the clicked row's id, converted to int, together with the moment id to onTextAction. The row id,
 * not the position, selects the action.
 */
package app.moment.feed.holder2;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.ConvertUtil;

public class MomentMenuItemListener implements AdapterView.OnItemClickListener {
    public final MomentItemPresenter presenter;
    public final Moment              moment;

    public MomentMenuItemListener(MomentItemPresenter presenter, Moment moment) {
        this.presenter = presenter;
        this.moment = moment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Loading is shown before the listener check, so it appears even when no listener is set.
        MomentItemPresenter.accessShowLoading(presenter);

        MomentItemPresenter.MomentActionListener actionListener = presenter.mActionListener;
        if (null != actionListener) {
            actionListener.onTextAction(ConvertUtil.toInt(id), moment.getMomentId());
        }
    }
}
