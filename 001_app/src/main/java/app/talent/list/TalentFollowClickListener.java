/*
 * Click handler for a talent row's data area that reports an item click with the position and
 * talent captured when the row was bound.
 */
package app.talent.list;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.game.view.TalentListView;
import com.syvitia.android.im.core.model.TopGamer;

class TalentFollowClickListener implements View.OnClickListener {

    final TalentListAdapterBinder   binder;
    final int                       position;
    final TopGamer                  talent;

    TalentFollowClickListener(TalentListAdapterBinder binder, int position, TopGamer talent) {
        this.binder     = binder;
        this.position   = position;
        this.talent     = talent;
    }

    @Override
    public void onClick(View v) {
        // If the view has no item click listener, the tap does nothing; otherwise onItemClick
        // receives the captured values.
        if (TalentListView.getItemClickListener(binder.view) != null) {
            TalentListView.getItemClickListener(binder.view).onItemClick(position, talent);
        }
    }

}
