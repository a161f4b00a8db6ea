/*
 * Handles a tap on a comment's like count. For a signed-in user it switches the like icon at once
 * and forwards the tap to the adapter callback. For a guest session it shows a login dialog and
 * leaves the icon as it was.
 */
package app.news.adapter;

import android.view.View;

import com.syvitia.android.pelvobex.R;

import app.analytics2.IGGAgent;
import app.login.tips.LoginTipsManager;
import app.skin.core.SkinManager;

public class LikeClickListener implements View.OnClickListener {
    public final NewsCommentAdapter.CommentViewHolder holder;
    public final NewsCommentAdapter adapter;

    public LikeClickListener(NewsCommentAdapter.CommentViewHolder holder, NewsCommentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        boolean isGuestToken = LoginTipsManager.isGuestLoginEnabled();
        // A flag of 0 means the user has not liked the comment yet, so the icon becomes the filled
        // praise drawable before the callback updates the data; any other flag switches it back to
        // the plain drawable.
        if (adapter.getItems().get(holder.position).iUserLikeFlag == 0) {

            // The analytics event is sent only for articles (sourceType 0), and only on the like
            // branch.
            if( adapter.sourceType == 0 ) {
                IGGAgent.getInstance().onEvent("06000114");
            }
            if (!isGuestToken) {
                holder.likeIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.skin_ic_home_praise2));
            }
        } else {
            if (!isGuestToken) {
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.skin_ic_home_praise));
            }
        }

        // Guests never reach the callback, so their tap leaves the item's like flag and count
        // unchanged.
        if ( isGuestToken ){
            LoginTipsManager.getInstance().showLoginDialog(adapter.mContext);
        } else {
            if (adapter.mCallback != null) {
                adapter.mCallback.onLikeClicked(holder.position);
            }
        }
    }
}
