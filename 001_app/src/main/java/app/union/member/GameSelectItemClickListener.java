/*
 * Handles taps on the game list by reading the tapped item's game category and acting on the
 * activity's source value. Depending on that value it confirms the category on the same screen,
 * opens CreateUnionActivity for a subgroup, or returns the game's id, name and thumbnail to the
 * caller as a result.
 */
package app.union.member;

import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;
import com.syvitia.android.fenbevo.ui.union.model.UnionSelectGameBean;

import app.chat.room.CategoryName;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class GameSelectItemClickListener implements BaseListAdapter.ItemClickListener {

    public final UnionSelectGameActivity activity;

    public GameSelectItemClickListener(UnionSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        // With 3 items, positions 3 and above return here before get() could throw.
        if (position >= UnionSelectGameActivity.getGameAdapter(activity).getItemCount()) {
            return;
        }

        UnionSelectGameBean gameItem = (UnionSelectGameBean) UnionSelectGameActivity.getGameAdapter(activity).getItems().get(position);
        // Items without a category are ignored, since every branch below reads its fields.
        if (gameItem == null || gameItem.gameCategory == null) {
            return;
        }

        // Source 99 confirms only a different game: tapping the game whose belong id equals the
        // old one does nothing.
        if (UnionSelectGameActivity.getSource(activity) == 99) {
            if (gameItem.gameCategory.iGameBelongId != UnionSelectGameActivity.getOldBelongGameId(activity)) {
                UnionSelectGameActivity.confirmCategory(activity, gameItem.gameCategory);
            }
        } else if (UnionSelectGameActivity.getSource(activity) == 100) {
            // Source 100 does not confirm here; it hands the game's id, localized name and
            // thumbnail to CreateUnionActivity.startForSubGroup.
            CreateUnionActivity.startForSubGroup(activity, 101, gameItem.gameCategory.iGameBelongId, CategoryName.getLocalizedName(gameItem.gameCategory), gameItem.gameCategory.tIconThumb.pcBuff, null);
        } else if (UnionSelectGameActivity.getSource(activity) == 101) {
            UnionSelectGameActivity.confirmCategory(activity, gameItem.gameCategory);
        } else if (UnionSelectGameActivity.getSource(activity) == 102) {
            Intent intent = new Intent();
            intent.putExtra("key_gameid", gameItem.gameCategory.iGameBelongId);
            intent.putExtra("key_gamename", CategoryName.getLocalizedName(gameItem.gameCategory));
            intent.putExtra("key_gamethumb", gameItem.gameCategory.tIconThumb.pcBuff);
            // -1 is Activity.RESULT_OK; a source other than 99 to 102 leaves the tap unhandled.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
