/*
 * Shows game categories as checkable rows in a RecyclerView. The adapter keeps no selection of its
 * own: each row asks the listener through isItemSelected whether to draw as checked. A tap
 * anywhere on a row reports that row's position and category to onItemSelected. Categories only
 * accumulate through setCategories, so each loaded page is added after the rows already shown.
 */
package app.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1_Check;

import app.chat.room.CategoryName;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<GameCategory> gameCategories = new ArrayList<>();
    public OnCategoryCheckListener listener;

    public GameCategoryAdapter(OnCategoryCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the current list rather than replacing it, so successive pages add rows. A null
     * or empty list is ignored and triggers no refresh.
     */
    public void setCategories(List<GameCategory> gameCategories) {
        if (gameCategories != null && !gameCategories.isEmpty()) {
            this.gameCategories.addAll(gameCategories);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GameCategoryHolder)holder).bind(position, gameCategories.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_game_select, parent, false));
    }

    @Override
    public int getItemCount() {
        // The list field is public, so a null list is counted as zero rows.
        return gameCategories == null ? 0 : gameCategories.size();
    }

    public interface OnCategoryCheckListener {
        void onItemSelected(int position, GameCategory category);
        boolean isItemSelected(long id);
    }

    class GameCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public CommonList1_Check checkView;
        public GameCategory gameCategory;

        public GameCategoryHolder(View itemView) {
            super(itemView);
            checkView = (CommonList1_Check) itemView.findViewById(R.id.ll_game);
            // The checkbox only shows state; clicks are handled by the whole row
            checkView.getCheckBox().setVisibility(View.VISIBLE);
            checkView.getCheckBox().setEnabled(false);
            checkView.getCheckBox().setFocusable(false);
            checkView.getCheckBox().setClickable(false);
            itemView.setOnClickListener(this);
        }

        /**
         * Stores the position and category so onClick can report them later. With no listener,
         * every row is drawn unchecked.
         */
        public void bind(int position, GameCategory gameCategory) {
            this.position = position;
            this.gameCategory = gameCategory;
            checkView.setAvatarAndName(gameCategory.tIconThumb.pcBuff, CategoryName.getLocalizedName(gameCategory));
            if (listener != null) {
                // Checked state is looked up by iGameBelongId, so categories that share that id
                // show the same state.
                if (listener.isItemSelected(gameCategory.iGameBelongId)) {
                    checkView.getCheckBox().setChecked(true);
                } else {
                    checkView.getCheckBox().setChecked(false);
                }
            } else {
                checkView.getCheckBox().setChecked(false);
            }
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps do nothing.
            if (listener != null) {
                listener.onItemSelected(position, gameCategory);
            }
        }
    }
}
