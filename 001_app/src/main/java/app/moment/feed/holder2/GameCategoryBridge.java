/*
 * Feeds rows of game categories into a CommonFeed2_3_followBtn view. The view calls getItemCount
 * and then onBindItem for each row, and both read the list that GameCategoryHolder.bindData last
 * stored. Each row shows the name, forum count, icon and a follow button. The button's status is
 * taken from the shared followedIds set first and from the item's own followed flag second. A tap
 * on a row opens the game profile through GameProfileClickListener. A tap on follow checks the
 * network, then asks the presenter to bind the follow action, but only for items not yet followed.
 */
package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_3_followBtn;

import album.media.ConcurrentSet;
import app.error.ErrorMessages;
import app.moment.feed.MomentFeedView;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

public class GameCategoryBridge implements CommonFeed2_3_followBtn.DataBridge {
    public final GameCategoryHolder holder;
    /**
     * Ids are held as decimal strings of iGameBelongId and outrank the item's own iIsFollowed
     * flag. The set may be null, and every read here checks for that first.
     */
    public final ConcurrentSet<String> followedIds;
    public final MomentFeedView presenter;

    public GameCategoryBridge(GameCategoryHolder holder, ConcurrentSet<String> followedIds, MomentFeedView presenter) {
        this.holder = holder;
        this.followedIds = followedIds;
        this.presenter = presenter;
    }

    @Override
    public void onBindItem(CommonFeed2_3_followBtn.ItemHolder holder2, int i) {
        // Returns before get(i) when the list is empty; mList itself must already have been set by
        // bindData.
        if (holder.mList.isEmpty()) {
            return;
        }
        final GameCategory gameCategory = this.holder.mList.get(i);
        if (gameCategory != null) {
            holder2.nameView.setText(gameCategory.tDefaultName.pcBuff);
            // The text is the forum label, a colon, then iSnsCount, so a count of 12 gives the
            // label followed by ":12".
            holder2.countView.setText(holder.recommendList.getContext().getString(R.string.news_txt_forum) + ":" + gameCategory.iSnsCount);
            holder2.avatarView.setAvatarUser(gameCategory.tIcon.pcBuff);
            holder2.followButton.setTag(gameCategory.iGameBelongId);
            // Status priority: an id found in followedIds gives 2, else iIsFollowed == 1 gives 3,
            // else 1. For example, id 42 in the set with iIsFollowed 1 still gives 2.
            if (this.followedIds != null && this.followedIds.contains(String.valueOf(gameCategory.iGameBelongId))) {
                holder2.followButton.setStatus(2);
            } else if(gameCategory.iIsFollowed == 1) {
                holder2.followButton.setStatus(3);
            } else {
                holder2.followButton.setStatus(1);
            }
            // The "+N" badge appears only for positive counts, so 5 shows "+5" and 0 shows
            // nothing. INVISIBLE keeps the badge's space in the layout.
            if (gameCategory.iSnsAddCount > 0) {
                holder2.addCountView.setVisibility(View.VISIBLE);
                holder2.addCountView.setText("+" + String.valueOf(gameCategory.iSnsAddCount));
            } else {
                holder2.addCountView.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind, so a recycled row never keeps the previous
            // item's click target.
            holder2.itemLayout.setOnClickListener(new GameProfileClickListener(this, gameCategory));
            holder2.followButton.setOnClickListener((View v) -> {
                if (!DeviceUtils.isNetworkConnected(holder.recommendList.getContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                } else {
                    // While the id is in followedIds, a tap only shows a loading toast and calls
                    // nothing else.
                    if (this.followedIds != null && this.followedIds.contains(String.valueOf(gameCategory.iGameBelongId))) {
                        ToastUtil.showResShort(R.string.follow_loading_toast);
                    } else {
                        // isFollow is true for any nonzero iIsFollowed. The presenter is called
                        // only when it is false and the presenter is present, so a tap on a
                        // followed item does nothing here. The long id is cast to int for the
                        // call.
                        boolean isFollow = gameCategory.iIsFollowed != 0 ? true : false;
                        if (!isFollow && presenter != null) {
                            presenter.bindFollowButton(holder.mMoment, holder2.followButton, (int) gameCategory.iGameBelongId, gameCategory.iIsSimpleServer == 1, isFollow);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (holder.mList.isEmpty()) {
            return 0;
        }
        return this.holder.mList.size();
    }
}
