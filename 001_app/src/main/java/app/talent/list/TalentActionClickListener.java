package app.talent.list;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.game.view.TalentListView;
import com.syvitia.android.im.core.model.TopGamer;

/**
 *      关注
 */
class TalentActionClickListener implements View.OnClickListener {

    final TalentListAdapterBinder   binder;
    final int                       position;
    final TopGamer                  talent;

    TalentActionClickListener(TalentListAdapterBinder binder, int position, TopGamer talent) {
        this.binder     = binder;
        this.position   = position;
        this.talent     = talent;
    }

    @Override
    public void onClick(View v) {
        // Fired by the follow button. It reports onFollowClick with the captured position and
        // talent, or does nothing when the view has no listener.
        if (TalentListView.getItemClickListener(binder.view) != null) {
            TalentListView.getItemClickListener(binder.view).onFollowClick(position, talent);
        }
    }

}
