/*
 * Rebinds every row of the recommend fragment's adapter when the skin changes.
 */
package app.game.category;

import com.syvitia.android.fenbevo.ui.main.game.community.RecommendAttentionFragment;

import app.skin.callback.SkinChangeListener;

/**
 * Skin change listener
 */
public class RecommendAdapterRefresher implements SkinChangeListener {
    private final RecommendAttentionFragment fragment;

    public RecommendAdapterRefresher(RecommendAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSkinChanged() {
        // If the fragment has no adapter yet, the skin change is ignored.
        if (RecommendAttentionFragment.getAdapter(fragment) != null)
            RecommendAttentionFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
