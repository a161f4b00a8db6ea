/*
 * Handles item clicks in a moment's copy menu. Position 0 copies text to the clipboard. When
 * isCanViewFlag is true it copies the text shown in the holder's content view; otherwise it copies
 * text built from the moment with its tags. Position 1 toggles translation, but only when the
 * current user is not the moment's author.
 */
package app.moment.feed.holder2;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.Moment;

import app.ui.util.IntentUtils;

public class MomentCopyItemListener implements AdapterView.OnItemClickListener {
    public final MomentItemPresenter presenter;
    public final Moment              moment;
    public final MomentPostViewHolder holder;

    public MomentCopyItemListener(MomentItemPresenter presenter, Moment moment, MomentPostViewHolder holder) {
        this.presenter = presenter;
        this.moment = moment;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            if (moment.isCanViewFlag()) {
                IntentUtils.copyToClipboard(MomentItemPresenter.accessContext(presenter), holder.contentView.getText().toString());
            } else {
                IntentUtils.copyToClipboard(MomentItemPresenter.accessContext(presenter), MomentItemPresenter.buildContentWithTags(moment));
            }
        }
        // For the author's own moment, position 1 does nothing. The user-name check runs on every
        // click, including position 0.
        if (!MomentItemPresenter.accessCurrentUserName(presenter).equals(moment.getUserName())) {
            if (position == 1) {
                presenter.toggleTranslation(moment);
            }
        }
    }
}
