/*
 * Adapter for the recommend list, whose rows are CategoryItem objects. An item's type picks both
 * its layout and its binding: 1 and 2 are game cells, 3 a top feed row, 4 to 6 section titles and
 * 7 a card bottom. Each holder looks up only the subviews its type needs. Each bind stores tags on
 * the clickable views, and the separate click listener classes read those tags and call the
 * RecommendItemListener. A follow button shows status 2 while its game id is selected, else 3 if
 * the game is followed and 1 if not.
 */
package app.game.category;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_7;
import com.pelvobex.appres.view.CommonFollowButton;
import com.pelvobex.appres.view.CommonGame1;

import app.chat.room.CategoryName;
import app.game.category.model.CategoryItem;
import app.imageshow.glide.ViewTags;
import app.ui.adapter.SelectableAdapter;
import app.util.DisplayUtils;

/**
 * Selection keys are game ids turned into strings with String.valueOf, the same form isSelected is
 * called with in the bind methods.
 */
public class RecommendAttentionAdapter extends SelectableAdapter<CategoryItem, RecyclerView.ViewHolder, String> {
    /**
     * Null until setListener is called; the click listeners check for null before using it.
     */
    private RecommendItemListener listener;

    public RecommendAttentionAdapter(Context context) {
        super(context);
    }

    /**
     * Static accessor used by the click listener classes, which sit outside this class but in the
     * same package.
     */
    public static RecommendItemListener getListener(RecommendAttentionAdapter adapter) {
        return adapter.listener;
    }

    /**
     * This accessor and the six after it all return the same mContext; they differ only in which
     * caller uses them.
     */
    public static Context getHeaderContext(RecommendAttentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getFooterContext(RecommendAttentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getItemContext(RecommendAttentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getGameContext(RecommendAttentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getFeedContext(RecommendAttentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getGroupContext(RecommendAttentionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getTitleContext(RecommendAttentionAdapter adapter) {
        return adapter.mContext;
    }

    public void setListener(RecommendItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so the types set by
        // GameCategoryListCallback decide the layout.
        return getItems().get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:    //top
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_attention_recommend, parent, false), viewType);
            case 1:    //Hot game
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_attention_hot_or_other, parent, false), viewType);
            case 2:  //Other games
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_attention_hot_or_other, parent, false), viewType);
            case 4:      //Title top
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_attention_title, parent, false), viewType);
            case 5: //Title hot games
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_attention_title, parent, false), viewType);
            case 6:       //Title other games
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_attention_title, parent, false), viewType);
            case 7:
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_attention_card_bottom, parent, false), viewType);
            // An unknown type falls back to the top layout, but the holder constructor then looks
            // up no subviews and onBindViewHolder binds nothing.
            default:
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_attention_recommend, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryItem item = items.get(position);
        // Type 7 and unknown types need no binding, so no case handles them.
        switch (item.getType()) {
            case 3:
                ((RecommendViewHolder) holder).bindFeedItem(item);
                break;
            case 1:
            case 2:
                // The next item, or null for the last row, is passed along with the current one.
                if (position + 1 < getItems().size()) {
                    ((RecommendViewHolder) holder).bindGameItem(item, items.get(position + 1));
                } else {
                    ((RecommendViewHolder) holder).bindGameItem(item, null);
                }
                break;
            case 6:
            case 5:
            case 4:
                ((RecommendViewHolder) holder).bindTitleItem(item);
                break;
        }
    }

    /**
     * Changes the stored follow flag, then redraws every row.
     */
    public void refreshFollowState(long pcGameId, int iIsFollowed) {
        updateFollowState(pcGameId, iIsFollowed);
        notifyDataSetChanged();
    }

    public void updateFollowState(long pcGameId, int iIsFollowed) {
        // Rows without a category, such as titles and card bottoms, are skipped. Only the first
        // row whose iGameBelongId matches is changed, in place on its GameCategory.
        for (CategoryItem categoryItem : items) {
            GameCategory gameCategory = categoryItem.getGameCategory();
            if (gameCategory != null && gameCategory.iGameBelongId == pcGameId) {
                gameCategory.iIsFollowed = iIsFollowed;
                break;
            }
        }
    }

    /**
     * Holds the views of one row. Which fields get set depends on the view type passed to the
     * constructor; the others stay null.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        //Outer adapter, read by the click listeners
        final RecommendAttentionAdapter adapter = RecommendAttentionAdapter.this;

        //Line, generally used for the head
        private View lineView;

        //Group view
        //header
        private TextView titleView;
        //Game
        private CommonGame1 gameView;
        //feed
        private CommonFeed2_7 feedView;
        /**
         * Both are set only for the top feed row (type 3).
         */
        private TextView snsAddCountView;
        private CommonFollowButton followButton;

        private View cardBottomView;

        /**
         * Binding relies on onCreateViewHolder and getItemViewType passing the same type, because
         * a bind method called on a holder of another type would touch null fields.
         */
        public RecommendViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 1:
                case 2:
                    bindGameViews();
                    break;
                case 3:
                    bindFeedViews();
                    break;
                case 4:
                case 5:
                case 6:
                    bindTitleViews();
                    break;
                case 7:
                    bindCardBottomView();
                    break;
            }
        }

        public final void bindTitleViews() {
            lineView = itemView.findViewById(R.id.v_line);
            titleView = (TextView) itemView.findViewById(R.id.tv_category_title);
        }

        public final void bindCardBottomView() {
            cardBottomView = itemView.findViewById(R.id.v_card_bottom);
        }

        public final void bindGameViews() {
            // Listeners are made once per holder and read the view tags at click time, so
            // rebinding to another item only has to reset the tags.
            gameView = (CommonGame1) itemView.findViewById(R.id.common_game1);
            //Game Click Settings
            gameView.setOnClickListener(new GameItemClickListener(this));
            //Follow button settings
            gameView.followButton.setOnClickListener(new GameFollowClickListener(this));
        }

        public final void bindFeedViews() {
            feedView = (CommonFeed2_7) itemView.findViewById(R.id.common_feed2_7);
            // The container is emptied before the child layout is added, so it holds only that
            // child. The local feedView below is the inflated child, while this.feedView is the
            // container.
            feedView.clearContent();
            View feedView = LayoutInflater.from(this.feedView.getContext()).inflate(R.layout.item_recommend_attention_recommend_child, this.feedView, false);
            this.feedView.addView(feedView);

            snsAddCountView = (TextView) feedView.findViewById(R.id.tv_sns_add_count);
            followButton = (CommonFollowButton) feedView.findViewById(R.id.tv_follow);

            // A click on the whole row opens the category; the follow button inside it has its own
            // listener.
            itemView.setOnClickListener(new FeedItemClickListener(this));
            followButton.setOnClickListener(new FeedFollowClickListener(this));
        }

        public void bindGameItem(CategoryItem item, CategoryItem nextItem) {
            float margin = getFooterContext(RecommendAttentionAdapter.this).getResources().getDimension(R.dimen.common_left_right_margin);
            int marginTop = getItemContext(RecommendAttentionAdapter.this).getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
            float itemSize = getGameContext(RecommendAttentionAdapter.this).getResources().getDimension(R.dimen.common_size_parent_a7);
            // The space left after the two outer margins and four cells is split into three gaps.
            // Each gap is halved because the two cells beside it each pad toward it. For example,
            // width 1080, margin 30 and item size 200 give (1080 - 60 - 800) / 3 / 2 = 36.67,
            // truncated to 36.
            int marginMiddle = (int) ((DisplayUtils.getScreenWidth() - margin * 2 - itemSize * 4) / 3 / 2);
            // Columns 0 and 3 pad by the full outer margin on their outer side, while columns 1
            // and 2 pad by marginMiddle toward each other. Gravity pushes columns 0 and 1 to the
            // start and 2 and 3 to the end. Any other index leaves whatever padding the recycled
            // view already had.
            switch (item.getItemIndex()) {
                case 0:
                    ViewCompat.setPaddingRelative(gameView, (int) margin, marginTop, 0, marginTop);
                    gameView.setGravity(Gravity.START);
                    break;
                case 1:
                    ViewCompat.setPaddingRelative(gameView, marginMiddle, marginTop, 0, marginTop);
                    gameView.setGravity(Gravity.START);
                    break;
                case 2:
                    ViewCompat.setPaddingRelative(gameView, 0, marginTop, marginMiddle, marginTop);
                    gameView.setGravity(Gravity.END);
                    break;
                case 3:
                    ViewCompat.setPaddingRelative(gameView, 0, marginTop, (int) margin, marginTop);
                    gameView.setGravity(Gravity.END);
                    break;
            }
            gameView.requestLayout();
            GameCategory gameCategory = item.getGameCategory();
            if (gameCategory != null) {
                int followStatus;
                // Status is 2 while this game is selected, else 3 when iIsFollowed is 1, and 1 for
                // any other value. For example, iIsFollowed 0 and not selected gives 1.
                if (isSelected(String.valueOf(gameCategory.iGameBelongId))) {
                    followStatus = 2;
                } else {
                    followStatus = gameCategory.iIsFollowed != 1 ? 1 : 3;
                }
                String name = CategoryName.getLocalizedName(gameCategory);
                gameView.bindGameInfo(name, gameCategory.tIconThumb.pcBuff, followStatus);
                //Add tags
                ViewTags.setDefaultTag(gameView.followButton, new CategoryClickTag(item.getType(), gameCategory));
                // The follow button gets a CategoryClickTag of item type and category, read by
                // GameFollowClickListener. The cell itself gets the bare category, read by
                // GameItemClickListener.
                ViewTags.setDefaultTag(gameView, gameCategory);
            }
        }

        public void bindFeedItem(CategoryItem item) {
            if (item.getGameCategory() != null) {
                GameCategory gameCategory = item.getGameCategory();
                if (gameCategory == null) return;
                String content = getHeaderContext(RecommendAttentionAdapter.this).getString(R.string.gameprofile_txt_discuss);
                // The text is the localized label, a colon and the iSnsCount value, such as
                // "label: 12".
                content = String.format("%s: %s", new Object[]{content, String.valueOf(gameCategory.iSnsCount)});

                String name = CategoryName.getLocalizedName(gameCategory);
                feedView.setFeed(gameCategory.tIconThumb.pcBuff, name, content);
                int currStatus;
                // Same status rule as game cells: 2 while selected, else 3 for iIsFollowed 1 and 1
                // otherwise.
                if (isSelected(String.valueOf(gameCategory.iGameBelongId))) {
                    currStatus = 2;
                } else {
                    currStatus = gameCategory.iIsFollowed == 1 ? 3 : 1;
                }
                followButton.setStatus(currStatus);

                // The +N badge shows only for a positive iSnsAddCount, so 5 gives "+5"; zero or
                // less hides it.
                if (gameCategory.iSnsAddCount > 0) {
                    snsAddCountView.setVisibility(View.VISIBLE);
                    snsAddCountView.setText(String.format("+%s", new Object[]{String.valueOf(gameCategory.iSnsAddCount)}));
                } else {
                    snsAddCountView.setVisibility(View.GONE);
                }
                //Add tags
                ViewTags.setDefaultTag(followButton, new CategoryClickTag(item.getType(), gameCategory));
                // These tags are read by FeedFollowClickListener and FeedItemClickListener. The
                // follow button gets the item type and category, and the row gets the bare
                // category.
                ViewTags.setDefaultTag(itemView, gameCategory);
            }
        }

        public void bindTitleItem(CategoryItem item) {
            // Type 4 hides the separator line and types 5 and 6 show it; each type sets a
            // different title string.
            switch (item.getType()) {
                case 4:       // Top
                    titleView.setText(getFeedContext(RecommendAttentionAdapter.this).getString(R.string.community_recotab_top));
                    lineView.setVisibility(View.GONE);
                    break;
                case 6:       // Popular
                    titleView.setText(getTitleContext(RecommendAttentionAdapter.this).getString(R.string.community_recotab_popular));
                    lineView.setVisibility(View.VISIBLE);
                    break;
                case 5: // Hot
                    titleView.setText(getGroupContext(RecommendAttentionAdapter.this).getString(R.string.group_creategroup_chgame_txt_hot));
                    lineView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Stored as the default tag on follow buttons; the bind methods fill position with the item's
     * type.
     */
    static class CategoryClickTag {
        public int position;
        public GameCategory category;

        public CategoryClickTag(int position, GameCategory category) {
            this.position = position;
            this.category = category;
        }
    }

    /**
     * Callbacks for row clicks, set through setListener and reached through getListener.
     */
    public interface RecommendItemListener {
        //Follow button click events
        void onFollowClick(int position, GameCategory gameCategory);

        //Small game click event
        void onCategoryClick(GameCategory gameCategory);
    }
}
