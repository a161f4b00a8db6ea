/*
 * RecyclerView adapter that shows a list of strings, one text row per item, and reports row taps
 * to the item click listener held by the base adapter. Each view holder remembers the position it
 * was last bound to. Its click handler passes that stored position, not a fresh adapter position,
 * to the listener.
 */
package app.norberia.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * Adapter for the dropdown list of game names / package IDs.
 */
public class GameNameAdapter extends BaseListAdapter<String, RecyclerView.ViewHolder> {
    public GameNameAdapter(Context paramContext) {
        super(paramContext);
    }

    /**
     * getListener and getClickListener both return the same itemClickListener field; the holder
     * uses one to test for null and the other to call it.
     */
    public static BaseListAdapter.ItemClickListener getListener(GameNameAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static BaseListAdapter.ItemClickListener getClickListener(GameNameAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.norberia_profile_game_item,
                parent, false);
        return new GameNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GameNameViewHolder) holder).bind(getItems().get(position), position);
    }

    public class GameNameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        /**
         * Set in bind; keeps its last bound value until the holder is rebound.
         */
        public int position;

        public GameNameViewHolder(View view) {
            super(view);
            // The whole row is clickable, not just the text.
            view.setOnClickListener(this);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (GameNameAdapter.getListener(GameNameAdapter.this) != null) {
                GameNameAdapter.getClickListener(GameNameAdapter.this).onItemClick(v, position);
            }
        }

        public void bind(String name, int position) {
            this.position = position;
            nameView.setText(name);
        }
    }
}
