/*
 * Click handler for game rows of UserGameFocusAdapter that reads the TypedUserGame from the
 * clicked view's default tag, so the adapter must set that tag before attaching this listener. The
 * item then goes to onFollowClick.
 */
package user.profile.adapters;

import android.view.View;

import app.imageshow.glide.ViewTags;
import app.profile.model.TypedUserGame;

public class FollowItemClickListener implements View.OnClickListener {
	public final UserGameFocusAdapter adapter;

	public FollowItemClickListener(UserGameFocusAdapter userGameFocusAdapter) {
		this.adapter = userGameFocusAdapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			TypedUserGame tag = (TypedUserGame) ViewTags.getDefaultTag(v);
			adapter.listener.onFollowClick(tag);
		}
	}
}
