/*
 * Renders a game profile's chat-room section as a flat list of GameProfileChatRoomBean rows. Each
 * bean's type picks both the layout and the binding: 0, 2, 4, 6 and 8 are section titles, 1 and 3
 * are big-room tiles, 5, 7 and 9 are group rows, and 10 is a card bottom. ChatRoomViewHolder looks
 * up only the views its type needs and attaches the click listeners once. Each bind stores the
 * bean, or the room, as the default tag of the clickable view. TitleClickListener,
 * BigRoomClickListener, GroupClickListener and GroupActionClickListener read that tag back and
 * call the matching ChatRoomListener method. Until setItems is called, the list shows no rows.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileChatRoomBean;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.NameItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.CommonGame1;
import com.pelvobex.appres.view.CommonList1;

import android.support.v4.view.ViewCompat;
import app.imageshow.glide.ViewTags;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.util.DisplayUtils;
import app.game.storage.MingleConfig;

import java.util.List;

public class GameProfileChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems is called. The list is stored as passed in, and getItems returns that
     * same list.
     */
    private List<GameProfileChatRoomBean> items;
    private Context context;
    private ChatRoomListener listener;

    public GameProfileChatRoomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row, since no finer change is reported.
     */
    public void setItems(List<GameProfileChatRoomBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 2, 4, 6 and 8 and any unknown type get the title layout, 1 and 3 get the room
        // layout, 5, 7 and 9 get the group layout, and 10 gets the card bottom. A holder for an
        // unknown type looks up no views, and onBindViewHolder binds nothing for it.
        switch (viewType) {
            case 0:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room_title, parent, false), viewType);
            case 1:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room, parent, false), viewType);
            case 2:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room_title, parent, false), viewType);
            case 3:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room, parent, false), viewType);
            case 4:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room_title, parent, false), viewType);
            case 5:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_group, parent, false), viewType);
            case 6:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room_title, parent, false), viewType);
            case 7:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_group, parent, false), viewType);
            case 8:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room_title, parent, false), viewType);
            case 9:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_group, parent, false), viewType);
            case 10:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room_card_bottom, parent, false), viewType);

            default:
                return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_chat_room_title, parent, false), viewType);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no other method reads items before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so items is non-null here.
        return items.get(position).type;
    }

    public List<GameProfileChatRoomBean> getItems() {
        return items;
    }

    public void setListener(ChatRoomListener listener) {
        this.listener = listener;
    }

    public ChatRoomListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's views match bean.type because getItemViewType gives RecyclerView that same
        // type to pick the holder.
        GameProfileChatRoomBean bean = items.get(position);
        ChatRoomViewHolder chatRoomHolder = (ChatRoomViewHolder) holder;
        switch (bean.type) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                // The title at position 0 hides its divider, so the first section has no line
                // above it.
                chatRoomHolder.bindTitle(bean, position != 0);
                break;
            case 1:
            case 3:
                // The bounds check keeps position + 1 inside the list; the last row is passed null
                // instead of a next bean.
                if (position + 1 < items.size()) {
                    chatRoomHolder.bindBigRoom(bean, items.get(position + 1));
                } else {
                    chatRoomHolder.bindBigRoom(bean, null);
                }
                break;
            case 5:
            case 7:
            case 9:
                chatRoomHolder.bindGroup(bean);
                break;
            case 10:
                // The card bottom has no data to bind.
                break;

        }
    }

    /**
     * Each holder fills only the fields for its own view type, and the rest stay null. For
     * example, a type 5 holder has listView and joinButton but no gameView.
     */
    protected class ChatRoomViewHolder extends RecyclerView.ViewHolder {
        private View dividerView;
        private TextView joinButton;
        private CommonList1 listView;
        private CommonFeed1_More moreView;
        private CommonGame1 gameView;
        private View cardBottomView;

        public ChatRoomViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 0:
                case 2:
                case 4:
                case 6:
                case 8:
                    initTitleViews();
                    break;
                case 1:
                case 3:
                    initGameViews();
                    break;
                case 5:
                case 7:
                case 9:
                    initListViews();
                    break;
                case 10:
                    initCardBottomView();
                    break;
            }
        }

        public final void initTitleViews() {
            dividerView = itemView.findViewById(R.id.v_line);
            moreView = (CommonFeed1_More) itemView.findViewById(R.id.common_feed1_more);
            // One listener per holder. Which callback a tap triggers is decided at click time from
            // the tagged bean's type.
            moreView.setOnClickListener(new TitleClickListener(this, GameProfileChatRoomAdapter.this));
        }

        public final void initCardBottomView(){
            cardBottomView = itemView.findViewById(R.id.v_card_bottom);
        }

        public final void initGameViews() {
            gameView = (CommonGame1) itemView.findViewById(R.id.common_game1);
            gameView.adjustAvatarSize();
            // Following is disabled on room tiles, so a tap only goes through
            // BigRoomClickListener.
            gameView.setEnabledFollow(false);
            gameView.setOnClickListener(new BigRoomClickListener(this, GameProfileChatRoomAdapter.this));
        }

        public final void initListViews() {
            listView = (CommonList1) itemView.findViewById(R.id.common_list1);
            listView.updateAvatarSize();
            joinButton = (TextView) itemView.findViewById(R.id.tv_join);
            // The whole row opens the group, while the join button has its own listener for
            // joining.
            itemView.setOnClickListener(new GroupClickListener(this, GameProfileChatRoomAdapter.this));
            joinButton.setOnClickListener(new GroupActionClickListener(this, GameProfileChatRoomAdapter.this));
        }

        /**
         * Pads a room tile by its bigRoomItemIndex (0 to 3) within a row of four. imageMargin is
         * the spare row width shared across three gaps and halved for each neighbour. For example,
         * with width 1080, margin1 48 and imageSize 180: (1080 − 96 − 720) / 3 / 2 = 44. Index 0
         * gets start padding 48 and gravity START. Index 1 gets end padding 44 and gravity END.
         * Index 2 gets start padding 44 and gravity START. Index 3 gets end padding 48 and gravity
         * END. Any other index keeps the padding from the previous bind.
         */
        public void bindBigRoom(GameProfileChatRoomBean bean, GameProfileChatRoomBean naxt) {
            float margin1 = context.getResources().getDimension(R.dimen.common_left_right_margin);
            int margin2 = context.getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
            float imageSize = context.getResources().getDimension(R.dimen.common_size_a1);
            int  imageMargin = (int) ((DisplayUtils.getScreenWidth() - margin1 * 2 - imageSize * 4) / 3 / 2);
            switch (bean.bigRoomItemIndex) {
                case 0:
                    ViewCompat.setPaddingRelative(gameView, (int) margin1, margin2, 0, margin2);
                    gameView.setGravity(Gravity.START);
                    break;
                case 1:
                    ViewCompat.setPaddingRelative(gameView, 0, margin2, imageMargin, margin2);
                    gameView.setGravity(Gravity.END);
                    break;
                case 2:
                    ViewCompat.setPaddingRelative( gameView, imageMargin, margin2, 0, margin2);
                    gameView.setGravity(Gravity.START);
                    break;
                case 3:
                    ViewCompat.setPaddingRelative( gameView,0, margin2, (int) margin1, margin2);
                    gameView.setGravity(Gravity.END);
                    break;
            }
            // The layout request makes the new padding take effect on a recycled view.
            gameView.requestLayout();
            // The name defaults to pcRoomName. It is replaced by the first ptNameList entry whose
            // pcLang equals MingleConfig's language code, and entries that are null or have an
            // empty pcLang are skipped. For example, with entries for "en" and "ja" and language
            // "ja", the "ja" name is shown.
            BigRoomItem item = bean.bigRoomItem;
            if (item != null) {
                String name = item.pcRoomName;
                NameItem[] items = item.ptNameList;
                if (items != null && items.length > 0) {
                    for (NameItem nameItem : items) {
                        if (nameItem != null && !TextUtils.isEmpty(nameItem.pcLang)) {
                            if (nameItem.pcLang.equals(MingleConfig
                                    .getLanguageCode())) {
                                name = nameItem.pcRoomName;
                                break;
                            }
                        }
                    }
                }

                gameView.titleName.setText(name);
                gameView.avatarView.setAvatarUser(item.pcSmallHeadImgUrl);
                // BigRoomClickListener reads this tag. With a null item the tile keeps its earlier
                // name, avatar and tag.
                ViewTags.setDefaultTag(gameView, item);
            }
        }

        /**
         * Shows a group's avatar, name with medals, and join state. iHaveJoin 0 gives an enabled
         * join button with the skin's background and t1 color. Any other value shows the joined
         * text with no background, color t2 and a disabled button, so the button takes no taps.
         */
        public void bindGroup(GameProfileChatRoomBean bean) {
            SearchGroupsItem item = bean.searchGroupsItem;
            if (item != null) {
                listView.getIvAvatar().setAvatarGroup(item.pcSmallImgUrl);
                // item.tMedals must be non-null here, because its ptMedalList is read without a
                // check.
                listView.getTvName().setMedalItemText(item.pcRoomName, item.tMedals.ptMedalList);
                if (item.iHaveJoin == 0) {
                    joinButton.setText(R.string.recomgroup_btn_join);
                    DrawableTinter.setBackgroundCompat(joinButton,
                            SkinManager.getInstance().getDrawable(R.drawable.skinning_background_b3_selector));
                    joinButton.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
                    joinButton.setEnabled(true);
                } else {
                    joinButton.setText(R.string.search_txt_gjoined);
                    DrawableTinter.setBackgroundCompat(joinButton, null);
                    joinButton.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
                    joinButton.setEnabled(false);
                }
            }
            // Both tags are set even when the bean has no group item; the click listeners then
            // check searchGroupsItem themselves.
            ViewTags.setDefaultTag(itemView, bean);
            ViewTags.setDefaultTag(joinButton, bean);
        }

        public void bindTitle(GameProfileChatRoomBean bean, boolean divider) {
            dividerView.setVisibility(divider ? View.VISIBLE : View.GONE);
            moreView.tipText.setText(bean.titleStr);
            // Only the more button's visibility follows hasMore. The click listener sits on the
            // whole moreView.
            moreView.moreButton.setVisibility(bean.hasMore ? View.VISIBLE : View.GONE);
            ViewTags.setDefaultTag(moreView, bean);
        }

    }

    /**
     * Title "more" callbacks are chosen by TitleClickListener, and join callbacks by
     * GroupActionClickListener, both from the bean type.
     */
    public interface ChatRoomListener {
        void onRoomTitleMoreClicked();

        void onFirstGroupTitleMoreClicked();

        void onSecondGroupTitleMoreClicked();

        void onBigRoomClicked(BigRoomItem item);

        void onGroupClicked(long groupId);

        void onFirstGroupJoinClicked(SearchGroupsItem item);

        void onSecondGroupJoinClicked(SearchGroupsItem item);

        void onThirdGroupJoinClicked(SearchGroupsItem item);

        void onThirdGroupTitleMoreClicked();
    }
}
