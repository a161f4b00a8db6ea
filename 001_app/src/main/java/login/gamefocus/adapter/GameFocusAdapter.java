/*
 * Shows game categories as a four-column grid of checkable items and keeps the chosen ones in a
 * map keyed by the decimal string of each category's iGameBelongId. setItems replaces the list and
 * preselects categories flagged iRecommendToNewUser == 1, and bind reads the map through
 * isSelected to set each checkbox. Row clicks go to the CategoryClickListener with the row's
 * position and category. The adapter never changes the selection on click, so the listener has to
 * call selectCategory or removeSelectedGame to change it.
 */
package login.gamefocus.adapter;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.room.CategoryName;
import app.util.DisplayUtils;

import com.syvitia.android.fenbevo.ui.login.model.LoginGameFocusSelectGameBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameFocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May stay null; clicks are then ignored.
     */
    public CategoryClickListener categoryClickListener;

    public interface CategoryClickListener {
        void onCategoryClick(int pos, GameCategory category);
    }

    /**
     * Keyed by String.valueOf(iGameBelongId), so there is one entry per id; the value records the
     * id and an optional pcGameId.
     */
    public Map<String, LoginGameFocusSelectGameBean> selectedGames;

    public Context mContext;
    public List<GameCategory> categories;

    public GameFocusAdapter(Context context) {
        mContext = context;
        categories = new ArrayList<>();
        selectedGames = new HashMap<>();
    }

    /**
     * Removing an id that is not present leaves the map unchanged, and no row is refreshed here.
     */
    public void removeSelectedGame(long gameBelongId) {
        if (selectedGames != null) {
            selectedGames.remove(String.valueOf(gameBelongId));
        }
    }

    public void setItems(List<GameCategory> categories) {
        // A null list leaves the current items and selection as they are.
        if (categories == null) {
            return;
        }
        this.categories.clear();
        this.categories.addAll(categories);
        // Earlier selections, including ones from a previous list, are kept; recommended ids are
        // added on top, and an id already present is replaced by a bean with a null pcGameId.
        for (GameCategory cat : this.categories) {
            if (cat.iRecommendToNewUser == 1) {
                addSelectedGame(cat.iGameBelongId, null);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier bean for the same id with one whose pcGameId is null; the row's
     * checkbox only changes once it is bound again, since nothing is notified here.
     */
    public void selectCategory(GameCategory category) {
        addSelectedGame(category.iGameBelongId, null);
    }

    public boolean isSelected(GameCategory category) {
        // A null category gives false.
        return category != null && selectedGames != null && selectedGames.containsKey(String.valueOf(category.iGameBelongId));
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public int getSelectedCount() {
        return selectedGames == null ? 0 : selectedGames.size();
    }

    /**
     * Returns the live map, so changes made by the caller alter what isSelected and
     * getSelectedCount report.
     */
    public Map<String, LoginGameFocusSelectGameBean> getSelectedGames() {
        return selectedGames;
    }

    /**
     * Example: gameBelongId 42 is stored under key "42"; adding 42 again keeps the count unchanged
     * and swaps in the new bean.
     */
    public void addSelectedGame(long gameBelongId, String gameId) {
        if (selectedGames == null) {
            selectedGames = new HashMap<>();
        }
        final LoginGameFocusSelectGameBean bean = new LoginGameFocusSelectGameBean();
        bean.gameBelongId = gameBelongId;
        bean.pcGameId = gameId;
        selectedGames.put(String.valueOf(gameBelongId), bean);
    }

    public void setClickListener(CategoryClickListener clickListener) {
        this.categoryClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_game_focus, parent, false);
        return new CategoryViewHolder(rootView);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutContainer;
        public AvatarImageView avatarView;
        public TextView nameText;
        public CheckBox checkBox;

        public int position;

        public CategoryViewHolder(final View itemView) {
            super(itemView);

            layoutContainer = (LinearLayout) itemView.findViewById(R.id.ll_layout);

            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.chk_select);
            // The listener is made once per holder and reads the position stored by the latest
            // bind, so a reused holder reports its current row.
            itemView.setOnClickListener(v -> {
                GameCategory category = categories.get(position);
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(position, category);
                }
            });
        }

        /**
         * connect content to view
         */
        public void bind(final int position) {
            this.position = position;
            GameCategory category = categories.get(position);
            avatarView.setAvatarGame(category.tIconThumb.pcBuff);
            nameText.setText(CategoryName.getLocalizedName(category));
            // The checked state always comes from the selection map, so a recycled view drops any
            // state left from its previous row.
            checkBox.setChecked(isSelected(category));

            setData(position);
        }

        public void setData(int position) {
            this.position = position;
            // getDimension returns unrounded pixels, while the spacing uses
            // getDimensionPixelOffset, which truncates.
            float padding = mContext.getResources().getDimension(R.dimen.common_left_right_margin);
            float horigontalSpace = mContext.getResources().getDimensionPixelOffset(R.dimen.common_live1_horizontal_spacing);
            // Spare width left after both page margins and four item widths of common_size_a1.
            float contentWidth = DisplayUtils.getScreenWidth() - 2 * padding - 4 * mContext.getResources().getDimension(R.dimen.common_size_a1);
            // Example: a 1080 px screen, padding 40 and a1 200 give contentWidth 1080 - 80 - 800 =
            // 200 and pandding (int)(200 / 3 / 2) = 33.
            int pandding = (int) (contentWidth / 3 / 2);
            int left = pandding;
            int right = pandding;
            // Four columns: outer columns take the page margin, inner ones half of the spare width.
            switch (position % 4) {
                case 0:
                    layoutContainer.setGravity(Gravity.START);
                    left = (int) padding;
                    right = 0;
                    break;
                case 1:
                    layoutContainer.setGravity(Gravity.END);
                    left = 0;
                    right = pandding;
                    break;
                case 2:
                    layoutContainer.setGravity(Gravity.START);
                    left = pandding;
                    right = 0;
                    break;
                case 3:
                    layoutContainer.setGravity(Gravity.END);
                    left = 0;
                    right = (int) padding;
                    break;
            }
            // Relative padding puts left on the start side, so together with START/END gravity the
            // columns mirror in right-to-left layouts; the spacing value pads top and bottom.
            ViewCompat.setPaddingRelative(layoutContainer, left, (int) horigontalSpace, right, (int) horigontalSpace);
            layoutContainer.requestLayout();
        }

    }


}
