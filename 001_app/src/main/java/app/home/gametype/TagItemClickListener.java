/*
 * Forwards a tag tile click to the adapter's listener with the holder's current position and tag.
 * It does nothing while no listener is set.
 */
package app.home.gametype;

import android.view.View;

public class TagItemClickListener implements View.OnClickListener {
	public final GameTagAdapter.TagViewHolder holder;
	public final GameTagAdapter adapter;

	public TagItemClickListener(GameTagAdapter.TagViewHolder holder, GameTagAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onTagClick(holder.position, v, holder.tag);
		}
	}
}
