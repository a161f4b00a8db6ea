/*
 * Forwards item clicks and follow clicks from a TalentListView to the TopGamerListener held by a
 * TalentListHolder. The holder's feed position is added to the item position and the player.
 */
package app.moment.feed.holder;

import com.syvitia.android.fenbevo.ui.sns.game.view.TalentListView;
import com.syvitia.android.im.core.model.TopGamer;

public class TalentClickListener implements TalentListView.TalentItemListener {
    public final TalentListHolder holder;

    public TalentClickListener(TalentListHolder talentListHolder) {
        holder = talentListHolder;
    }

    @Override
    public void onItemClick(int position, TopGamer gamer) {
        // The callback is read from the holder at click time, and a null callback drops the click.
        if (TalentListHolder.getCallback(holder) != null) {
            TalentListHolder.getCallback(holder).onTopGamerAdded(holder.position, position, gamer);
        }
    }

    @Override
    public void onFollowClick(int position, TopGamer gamer) {
        // A follow click is passed to onTopGamerRemoved with the same three arguments an item
        // click gives onTopGamerAdded.
        if (TalentListHolder.getCallback(holder) != null) {
            TalentListHolder.getCallback(holder).onTopGamerRemoved(holder.position, position, gamer);
        }
    }
}
