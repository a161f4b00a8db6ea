/*
 * Gives each list position a size value. Rows whose item type is neither 1 nor 2 get 4, and game
 * cells get 1, as does any position the fragment's adapter cannot supply. Four game cells thus
 * match one other row, in line with the 0 to 3 column index each game cell carries.
 */
package app.game.category;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.main.game.community.RecommendAttentionFragment;

import app.game.category.model.CategoryItem;
import d.d.a.a.b.b_2;

public class RecommendSpanSizeLookup extends b_2 {
    private final RecommendAttentionFragment fragment;

    public RecommendSpanSizeLookup(RecommendAttentionFragment fragment, RecyclerView.Adapter adapter) {
        super(adapter);
        this.fragment = fragment;
    }

    @Override
    public int ui(int position) {
        //Used only in games, others are in one line
        if (RecommendAttentionFragment.getAdapter(fragment) != null && RecommendAttentionFragment.getAdapter(fragment).getItems() != null && RecommendAttentionFragment.getAdapter(fragment).getItems().size() > position) {
            // A missing adapter, a null item list or a position past the end falls through to 1.
            CategoryItem item = RecommendAttentionFragment.getAdapter(fragment).getItems().get(position);
            if (item.getType() != 1 && item.getType() != 2) {
                return 4;
            }
        }
        return 1;
    }
}
