/*
 * Click handler for the add entry of UserGameFocusAdapter. It forwards the item captured at bind
 * time to onFollowClick, reading the adapter's listener at click time and doing nothing when that
 * listener is null.
 */
package user.profile.adapters;

import android.view.View;

import app.profile.model.TypedUserGame;

public class FollowAddClickListener implements View.OnClickListener {
	public final UserGameFocusAdapter adapter;
	public final TypedUserGame item;

	public FollowAddClickListener(UserGameFocusAdapter userGameFocusAdapter, TypedUserGame item) {
		this.adapter = userGameFocusAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onFollowClick(item);
		}
	}

}
