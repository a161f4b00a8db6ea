/*
 * Shows recent chat rooms as an expandable list. Each RecentListGroup is a header row carrying a
 * game name and optionally a parent room, and its ChatRoomInfo children are the rooms listed under
 * it. getGroupType sorts groups into normal, divider-line and bottom placeholder rows, and
 * onCreateGroupViewHolder inflates the matching layout. Group and child holders render a room the
 * same way: name, avatar, an owner icon for rooms the current account owns, and, when
 * showMoreButton is set, an unread count and a more button built by createMoreButton. Taps go to
 * mListener, and the header arrow toggles expansion through toggleGroup.
 */
package app.chatroom.adapter;

import app.analytics2.IGGAgent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.CommonFeed2_6;

import chatroom.image.ChatRoomImageUtil;
import app.compat.RtlCompat;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.util.DisplayUtils;
import app.view.adapter.expandable.BaseExpandableAdapter;

import java.util.List;

public class RecentListAdapter extends BaseExpandableAdapter<RecentListGroup, ChatRoomInfo, RecentListAdapter.GroupViewHolder, RecentListAdapter.ChildViewHolder> {

    /**
     * Backing list for getGroupCount and getGroup. When a list already exists, setData refills
     * that same object rather than replacing it.
     */
    protected List<RecentListGroup> mList;
    /**
     * Fixed at construction. Holders create the more button only when this is set, and bind
     * touches the button only under the same flag, so the button exists wherever it is used.
     */
    private boolean showMoreButton;

    /**
     * Group view-type values returned by getGroupType; childType also serves as the type for
     * ordinary groups.
     */
    private final int childType = 0;
    private final int lineType = 1;
    private final int bottomType = 2; // 占位用

    public RecentListAdapter(List<RecentListGroup> list, boolean showMoreButton) {
        mList = list;
        this.showMoreButton = showMoreButton;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    /**
     * Replaces the content. When resetGroup is true it also rebuilds the base adapter's mGroups
     * from the new list, and then refreshes every row.
     */
    public void setData(List<RecentListGroup> list, boolean resetGroup) {
        if (mList != null) {
            mList.clear();
            mList.addAll(list);
        } else {
            mList = list;
        }
        if (resetGroup) {
            mGroups.clear();
            for (RecentListGroup group : mList) {
                mGroups.add(group);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecentListGroup getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_recent_child, parent, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Line and bottom rows are built with isLine = true, so their holders look up no child
        // views and keep headView null.
        if (viewType == lineType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_recent_line, parent, false);
            return new GroupViewHolder(itemView, true);
        } else if (viewType == bottomType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_recent_bottom, parent, false);
            return new GroupViewHolder(itemView, true);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_recent_group, parent, false);
            return new GroupViewHolder(itemView, false);
        }
    }

    @Override
    public int getGroupType(RecentListGroup group) {
        // isLine is tested first, so a group flagged as both line and bottom renders as a line.
        if (group.isLine) {
            return lineType;
        } else if (group.isBottom) {
            return bottomType;
        }
        return childType;
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, RecentListGroup group, boolean isExpanded) {
        holder.bind(group, isExpanded);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, RecentListGroup group, ChatRoomInfo info) {
        holder.bind(group, info);
    }

    class GroupViewHolder extends BaseGroupViewHolder {

        public CommonFeed1_More headView;
        public CommonFeed2_6 contentView;
        public ImageView moreButton;

        public GroupViewHolder(View itemView, boolean isLine) {
            super(itemView);
            if (isLine) { // 占位或直线 item
                return;
            }
            headView = itemView.findViewById(R.id.view_head);
            contentView = itemView.findViewById(R.id.view_content);
            contentView.initLayout();
            contentView.updateAvatarSize(itemView.getResources().getDimensionPixelSize(R.dimen.common_size_a3), true);
            if (showMoreButton) {
                moreButton = createMoreButton(contentView);
            }
        }

        /**
         * A change in expansion only swaps the header arrow icon; nothing else in the holder is
         * rebound.
         */
        @Override
        public void setExpanded(RecyclerView.Adapter adapter, boolean isExpanded) {
            // 只需要设置组状态
            updateHeadIcon(isExpanded);
        }

        public void bind(RecentListGroup group, boolean isExpanded) {
            // Placeholder rows carry no content, and their holders have no views to fill.
            if (group.isLine || group.isBottom) {
                return;
            }

            ChatRoomInfo info = group.mParentRoomInfo;
            // With a parent room, the header shows its game name and the content row shows that
            // room. Without one, only the group's gameName is shown and the content row is hidden.
            if (info != null) {
                contentView.setVisibility(View.VISIBLE);
                headView.setData(info.getPcGameName());
                contentView.setTopText(info.getChatRoomName());
                String rightAvatar = ChatRoomImageUtil.getRoomHeadUrl(info);
                contentView.setViewAvatar(rightAvatar);
                String userName = CoreProvider.getInstance().getCurrentAccount().getUserName();
                // The management icon is attached only when the logged-in user name equals the
                // room owner. Otherwise all compound drawables are cleared, because a recycled row
                // may still carry the icon.
                if (TextUtils.isEmpty(userName) || !userName.equals(info.getPcChatRoomOwner())) {
                    RtlCompat.setDrawables(contentView.getTvTop(), null, null, null, null);
                } else {
                    Drawable icon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_management2, R.color.c12);
                    // Bounds are set to 14dp here, so setTextViewDrawable keeps them and does not
                    // fall back to the intrinsic size.
                    icon.setBounds(0, 0, DisplayUtils.dpToPx(14.0F), DisplayUtils.dpToPx(14.0F));
                    setTextViewDrawable(contentView.getTvTop(), icon);
                }
                if (showMoreButton) {
                    contentView.setRedCount(info.msgCount, true);
                    moreButton.setVisibility(View.VISIBLE);
                    // The group's more button logs an analytics event and then calls onMoreClick;
                    // with no listener set, a tap does nothing.
                    moreButton.setOnClickListener(view -> {
                        if (mListener != null) {
                            IGGAgent.getInstance().onEvent("03052001");
                            mListener.onMoreClick(info);
                        }
                    });
                }
            } else {
                headView.setData(group.gameName);
                contentView.setVisibility(View.GONE);
            }
            // 更新状态图标
            updateHeadIcon(isExpanded);
            // 根据内容有无设置展开按钮是否显示
            if (group.getChildCount() == 0) {
                headView.setMoreVisibility(View.GONE);
            } else {
                headView.setMoreVisibility(View.VISIBLE);
            }
            // 内容item 点击
            contentView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onGroupClick(group);
                }
            });
            contentView.setOnLongClickListener(view -> {
                if (mListener != null) {
                    mListener.onGroupLongClick(group);
                }
                // Returning true consumes the long press, so no click is delivered on release.
                return true;
            });
            // 展开按钮点击
            headView.setMoreListener(view -> RecentListAdapter.this.toggleGroup(group, this));
        }

        /**
         * Returns early for line and bottom rows, whose headView is null. Otherwise it swaps
         * between the expanded and collapsed arrow drawables, both 12dp and tinted with the same
         * color.
         */
        private void updateHeadIcon(boolean isExpanded) {
            if (headView == null) {
                return;
            }
            int size = DisplayUtils.dpToPx(12.0F);
            if (isExpanded) {
                Drawable icon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_home_more, R.color.c7);
                icon.setBounds(0, 0, size, size);
                headView.setMoreLayout(icon, Gravity.CENTER_VERTICAL, size, size, 0);
            } else {
                Drawable icon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_home_more2, R.color.c7);
                icon.setBounds(0, 0, size, size);
                headView.setMoreLayout(icon, Gravity.CENTER_VERTICAL, size, size, 0);
            }
        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        public CommonFeed2_6 contentView;
        public ImageView moreButton;

        public ChildViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.view_content);
            contentView.initLayout();
            contentView.updateAvatarSize(itemView.getResources().getDimensionPixelSize(R.dimen.common_size_a3), true);
            if (showMoreButton) {
                moreButton = createMoreButton(contentView);
            }
        }

        /**
         * Renders a child room like the group's content row, but its more button calls onMoreClick
         * without logging the analytics event. The group argument is not read.
         */
        public void bind(RecentListGroup group, ChatRoomInfo info) {
            contentView.setTopText(info.getChatRoomName());
            contentView.setViewAvatar(ChatRoomImageUtil.getRoomHeadUrl(info));
            String userName = CoreProvider.getInstance().getCurrentAccount().getUserName();
            if (TextUtils.isEmpty(userName) || !userName.equals(info.getPcChatRoomOwner())) {
                RtlCompat.setDrawables(contentView.getTvTop(), null, null, null, null);
            } else {
                Drawable icon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_management2, R.color.c12);
                icon.setBounds(0, 0, DisplayUtils.dpToPx(14.0F), DisplayUtils.dpToPx(14.0F));
                setTextViewDrawable(contentView.getTvTop(), icon);
            }
            if (showMoreButton) {
                contentView.setRedCount(info.msgCount, true);
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onMoreClick(info);
                    }
                });
            }
        }
    }

    /**
     * Builds a 25x16dp image view holding a 16dp tinted icon and appends it to the content row
     * through addExtraView. It is returned so the holder can show it and attach its click
     * listener.
     */
    private ImageView createMoreButton(CommonFeed2_6 contentView) {
        GlideImageView imageView = new GlideImageView(contentView.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(25.0F), DisplayUtils.dpToPx(16.0F));
        contentView.addExtraView(imageView, params);
        Drawable icon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_titlebar_more, R.color.c8);
        icon.setBounds(0, 0, DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(16.0F));
        imageView.setImageDrawable(icon);
        return imageView;
    }

    /**
     * Puts the drawable in the third of the four compound slots and keeps the other three as
     * RtlCompat reports them. A drawable with zero width or height first gets its intrinsic size,
     * so that it can be drawn. A 6dp gap separates the drawable from the text.
     */
    private void setTextViewDrawable(TextView textView, final Drawable drawable) {
        Drawable[] compoundDrawables = RtlCompat.getCompoundDrawablesCompat(textView);
        if (drawable != null) {
            Rect rect = drawable.getBounds();
            if (rect.width() == 0 || rect.height() == 0) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        RtlCompat.setDrawables(textView, compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
        textView.setCompoundDrawablePadding(DisplayUtils.dpToPx(6.0F));
    }
}
