/*
 * Handles the post widget's callbacks for one holder. Nick and avatar clicks both go through
 * CollectionViewHolder.onPostAction to openSourceProfile, while more, content and follow clicks do
 * nothing.
 */
package app.collection.holder;

import android.view.View;

import com.pelvobex.appres.view.CommonPost1;

/**
 * Click listener for user nick and avatar.
 */
public class PostActionListener implements CommonPost1.ICommonPost1 {
    public final CollectionViewHolder holder;

    public PostActionListener(CollectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onMoreClick(View view) {

    }

    @Override
    public void onNickClick(View view) {
        CollectionViewHolder.onPostAction(holder, view);
    }

    @Override
    public void onAvatarClick(View view) {
        CollectionViewHolder.onPostAction(holder, view);
    }

    @Override
    public void onContentClick(View view) {

    }

    @Override
    public void onFollowClick(View view) {

    }

}
