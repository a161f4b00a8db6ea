/*
 * Handles taps in the followed-games list in two modes. When the checkboxes are hidden, a tap
 * returns the chosen game's name and id to the calling screen and closes this one. When they are
 * shown, a tap toggles the row's follow flag and updates the select-all checkbox to match.
 */
package app.ask.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AskFollowGamesActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AskTopicEntity;

public class FollowGamesItemClickListener implements AdapterView.OnItemClickListener {

    private final AskFollowGamesActivity activity;

    public FollowGamesItemClickListener(final AskFollowGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so row 1 maps to item 0.
        AskTopicEntity askTopicEntity = AskFollowGamesActivity.getAdapter(activity).getItem(position - 1);
        if (!AskFollowGamesActivity.isShowCheckbox(activity)) {
            Intent intent = new Intent();
            Long topicId = askTopicEntity.getITopicId();
            // The topic id 1000000000 takes its name from the string resource instead of the
            // stored topic name.
            if (topicId.equals(1000000000L)) {
                intent.putExtra("game_name", activity.getResources().getString(R.string.faqcommunity_txt_general));
            } else {
                intent.putExtra("game_name", askTopicEntity.getPcTopicName());
            }
            // The result carries the game name under "game_name" and the topic id under
            // "game_name_id".
            intent.putExtra("game_name_id", topicId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // The row's flag is flipped in place, and the list is refreshed right after so the
            // checkbox shows the new state.
            askTopicEntity.setCFoucs(!askTopicEntity.getCFoucs());
            AskFollowGamesActivity.getAdapter(activity).notifyDataSetChanged();
            // The select-all checkbox is recomputed from every item after each toggle, so it
            // clears when any item is cleared.
            boolean checked = AskFollowGamesActivity.isAllChecked(activity,
                    AskFollowGamesActivity.getAdapter(activity).getItems());
            AskFollowGamesActivity.setSelectAllCheckedOf(activity, checked);
        }
    }
}
