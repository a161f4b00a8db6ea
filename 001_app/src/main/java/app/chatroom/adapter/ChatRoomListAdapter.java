/*
 * Feeds a RecyclerView of chat rooms whose rows are titles, divider lines, room cells, sub-channel
 * cells, "me create" cells, or a block holding a nested grid of the user's own rooms.
 * getItemViewType picks the kind from flags on each ChatRoomListBean, onCreateViewHolder inflates
 * a layout per kind, and onBindViewHolder sends titles to a text view and other rows to
 * RoomViewHolder or MeCreateViewHolder. The constructor derives one avatar width and the column
 * spacings from the screen width, and each RoomViewHolder sizes its avatar and margins from them.
 * Tapping a room opens it through ChatRoomLauncher and may notify an OnRoomClickListener.
 */
package app.chatroom.adapter;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.NameItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.parse.util.StringUtils;
import app.chat.room.ChatRoomUtils;
import app.chatroom.listener2.ChatRoomLauncher;
import chatroom.image.ChatRoomImageUtil;
import app.game.storage.MingleConfig;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import app.view.adapter.SimpleViewHolder;

public class ChatRoomListAdapter extends BaseListAdapter<ChatRoomListBean, RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched to layouts and holders in
     * onCreateViewHolder.
     */
    public static int VIEW_TYPE_PARENT = 0;
    public static int VIEW_TYPE_SUB = 1;
    public static int VIEW_TYPE_TITLE = 2;
    public static int VIEW_TYPE_LINE = 3;
    public static int VIEW_TYPE_MECREATE_LIST = 4;
    public static int VIEW_TYPE_ME_CREATE = 5;

    /**
     * Both grids use four columns; the spacing formulas divide by the count minus one, so each
     * count must stay above 1.
     */
    private int normalColumnCount = 4;
    private int meCreateColumnCount = 4;
    private int normalSpacing; // 一般item之间的间距
    private int meCreateSpacing; // "我创建的"item之间的间距
    private int horizontalMargin; // 左右间距
    /**
     * Avatar side length in pixels; it starts from a dimension resource and the constructor
     * shrinks it when four avatars would not fit.
     */
    private int itemWidth;
    private OnRoomClickListener listener;

    public ChatRoomListAdapter(Context context) {
        super(context);
        horizontalMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin);
        itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.common_size_a1);

        // Largest item width that still fits four items in one row
        int normalWidth = (DisplayUtils.getScreenWidth() - horizontalMargin * 2 - horizontalMargin * 3) / 4;
        // Example with a 1080px screen and a 48px margin: normalWidth = (1080 - 96 - 144) / 4 =
        // 210. A 240px resource is clamped to 210 and the margin becomes the spacing. A 180px
        // resource is kept, and the spacing becomes (1080 - 96 - 720) / 3 = 88 for both grids,
        // since both counts are 4.
        if (itemWidth > normalWidth) {
            itemWidth = normalWidth;
            normalSpacing = horizontalMargin;
            meCreateSpacing = horizontalMargin;
        } else {
            normalSpacing = (DisplayUtils.getScreenWidth() - (horizontalMargin * 2) - itemWidth * normalColumnCount) / (normalColumnCount - 1);
            meCreateSpacing = (DisplayUtils.getScreenWidth() - (horizontalMargin * 2) - itemWidth * meCreateColumnCount) / (meCreateColumnCount - 1);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Flags are tested in a fixed order, so a bean marked both title and sub-channel is a
        // title. Only beans with no flag set and a non-null meCreateList get the nested-grid type.
        ChatRoomListBean bean = getItems().get(position);
        if (bean.isTitle) {
            return VIEW_TYPE_TITLE;
        } else if (bean.isSubChannel) {
            return VIEW_TYPE_SUB;
        } else if (bean.isLine) {
            return VIEW_TYPE_LINE;
        } else if (bean.isMeCreate) {
            return VIEW_TYPE_ME_CREATE;
        } else if (bean.meCreateList != null) {
            return VIEW_TYPE_MECREATE_LIST;
        } else {
            return VIEW_TYPE_PARENT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatRoomListBean bean = getItems().get(position);
        // Titles are bound here directly; line rows are SimpleViewHolders and fall through every
        // branch, so nothing is bound for them.
        if (bean.isTitle) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.title);
        } else if (holder instanceof RoomViewHolder) {
            ((RoomViewHolder) holder).bind(bean);
        } else if (holder instanceof MeCreateViewHolder) {
            ((MeCreateViewHolder) holder).bind(bean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_list_title, parent, false);
            return new SimpleViewHolder(view);
        } else if (viewType == VIEW_TYPE_LINE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_list_line, parent, false);
            return new SimpleViewHolder(view);
        } else if (viewType == VIEW_TYPE_SUB) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_list_sub, parent, false);
            return new RoomViewHolder(view);
        } else if (viewType == VIEW_TYPE_ME_CREATE) {
            // Me-create cells reuse the sub-channel layout and holder; setItemMargins tells them
            // apart through bean.isMeCreate.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_list_sub, parent, false);
            return new RoomViewHolder(view);
        } else if (viewType == VIEW_TYPE_MECREATE_LIST) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_list_mecreate, parent, false);
            return new MeCreateViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_list_parent, parent, false);
            return new RoomViewHolder(view);
        }
    }

    public void setListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView memberCountView;
        public AvatarImageView avatarView;
        public GlideImageView lockView;

        public RoomViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_chatroom_name);
            memberCountView = itemView.findViewById(R.id.tv_chatroom_membercount);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            // Each avatar becomes a square of itemWidth with a corner radius of half that width,
            // so it is drawn as a circle.
            avatarView.getLayoutParams().width = itemWidth;
            avatarView.getLayoutParams().height = itemWidth;
            avatarView.setCornerPix(itemWidth / 2);
            avatarView.requestLayout();
            lockView = itemView.findViewById(R.id.iv_lock);
        }

        public void bind(ChatRoomListBean bean) {
            BigRoomItem item = bean.mBigRoomItem;
            // A bean without a room item returns before any text, click listener or margin is set.
            if (item == null) {
                return;
            }
            nameView.setText(pickRoomName(item));
            lockView.setVisibility(item.iNeedPassWord == 1 ? View.VISIBLE : View.GONE);
            memberCountView.setText(StringUtils.formatByteCount(item.iMemberCount));
            avatarView.loadAvatar(ChatRoomUtils.makeBigRoomId(item.iGroupId), 0,
                    ChatRoomImageUtil.getLocalOrDefaultUrl(item.iGroupId, item.pcSmallHeadImgUrl));

            // The view type is read when the tap happens. The analytics event fires only for
            // parent rooms, and the listener is told only while the network is up. The room opens
            // in every case, under the same localized name the row shows.
            itemView.setOnClickListener(v -> {
                if (getItemViewType() == VIEW_TYPE_PARENT) {
                    IGGAgent.getInstance().onEvent("03050305");
                }
                if (listener != null && DeviceUtils.isNetworkConnected(mContext)) {
                    listener.onClick();
                }
                ChatRoomLauncher.openChatRoom((FragmentActivity) itemView.getContext(), item.iGroupId, item.iNeedPassWord, true, pickRoomName(item));
            });
            setItemMargins(bean, itemView);
        }
    }

    class MeCreateViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public MeCreateViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.lv_list);
            // The nested grid uses meCreateColumnCount columns, which matches the spacing computed
            // for me-create cells.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), meCreateColumnCount));
        }

        public void bind(ChatRoomListBean bean) {
            // Each bind builds a fresh inner ChatRoomListAdapter over bean.meCreateList. That
            // adapter recomputes its sizes and classifies those beans with the same
            // getItemViewType rules.
            BaseListAdapter<ChatRoomListBean, RecyclerView.ViewHolder> adapter = new ChatRoomListAdapter(itemView.getContext());
            adapter.setItems(bean.meCreateList);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * With no localized names, pcRoomName is used. Otherwise the first entry whose pcLang equals
     * the stored "language" setting is returned at once. Failing that, the last entry with an
     * empty pcLang and a non-empty name is used, and then pcRoomName. Null entries are skipped.
     * Example: entries [("", "Lobby"), ("de", "Halle")] give Halle when the language is "de" and
     * Lobby when it is "fr".
     */
    private String pickRoomName(BigRoomItem mBigRoomItem) {
        if (mBigRoomItem.ptNameList == null || mBigRoomItem.ptNameList.length == 0) {
            return mBigRoomItem.pcRoomName;
        } else {
            String curAppLanguage = MingleConfig.getInstance().getString("language", "");
            String name = mBigRoomItem.pcRoomName;
            for (NameItem item : mBigRoomItem.ptNameList) {
                if (item != null) {
                    if (item.pcLang != null && item.pcLang.equals(curAppLanguage)) {
                        return item.pcRoomName;
                    }
                    if (TextUtils.isEmpty(item.pcLang) && !TextUtils.isEmpty(item.pcRoomName)) {
                        name = item.pcRoomName;
                    }
                }
            }
            return name;
        }
    }

    // Outer columns take the side margin, inner edges half of the spacing
    private void setItemMargins(ChatRoomListBean bean, View itemView) {
        int columnCount = bean.isMeCreate ? meCreateColumnCount : normalColumnCount;
        int spacing = bean.isMeCreate ? meCreateSpacing : normalSpacing;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Example with a spacing of 88 and a margin of 48: column 0 gets 48 left and 44 right, and
        // columns 1 and 2 get 44 on each side. Column 3 gets 44 left, with 48 right for normal
        // rooms or 44 right for me-create cells. A negative indexCount yields a negative remainder
        // and leaves the margins unchanged.
        switch (bean.indexCount % columnCount) {
            case 0:
                params.leftMargin = horizontalMargin;
                params.rightMargin = spacing / 2;
                break;
            case 4:
                params.leftMargin = spacing / 2;
                params.rightMargin = horizontalMargin;
                break;
            case 3:
                params.leftMargin = spacing / 2;
                params.rightMargin = bean.isMeCreate ? params.leftMargin : horizontalMargin;
                break;
            case 1:
            case 2:
                params.leftMargin = params.rightMargin = spacing / 2;
                break;
            default:
                break;
        }
    }

    /**
     * Callback for room taps; it runs before the room is opened and only while a network
     * connection is reported.
     */
    public interface OnRoomClickListener {

        void onClick();
    }
}
