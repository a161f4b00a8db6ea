package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.widget.PressedImageButton;

/**
 * 游戏列表 适配器
 */
public final class GameListAdapter2 extends SimpleListAdapter<SelectGameBean> {

    private Context mContext;
    public GameListListener listener;
    public boolean showCatalog;

    public GameListAdapter2(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the cell's layout
     * file given as the first parameter.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view is non-null and
     *                    of an appropriate type before using. If it is not possible to convert this view to display the
     *                    correct data, this method can create a new view. Heterogeneous lists can specify their number
     *                    of view types, so that this View is always of the right type (see {@link #getViewTypeCount()}
     *                    and {@link #getItemViewType(int)}).
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        GameListHolder holder;

        // Same holder pattern: the view is inflated only when none is recycled, and the holder is
        // kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_union_game_lst, parent, false);

            holder = new GameListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GameListHolder) convertView.getTag();
        }

        final SelectGameBean bean = items.get(position);

        holder.titleName.setName(bean.displayName);
        holder.avatarView.loadAvatarInternal(bean.pkgId, 3, bean.displayAvatar, R.drawable.game_default_head);

        // The section header is hidden on every row of this list.
        holder.catalogText.setVisibility(View.GONE);
        // Rows after the first show the top divider.
        if (position != 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // All three counts come from mGameCategoryInfo, which must be non-null. Parts are joined
        // with two spaces and are not highlighted. Example: "12 followers  3 groups  5 packs"
        // (exact wording depends on the string resources).
        StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.me_game_txt_flower, String.valueOf(bean.mGameCategoryInfo.getIFollowNum()))).append("  ");
        builder.append(mContext.getString(R.string.me_game_txt_group, String.valueOf(bean.mGameCategoryInfo.getIGroupCount()))).append("  ");
        builder.append(mContext.getString(R.string.me_game_txt_packs, String.valueOf(bean.mGameCategoryInfo.getIGBCMeldeLorCount())));
        holder.groupCountText.setText(builder.toString());
        holder.contentText.setText(bean.mGameCategoryInfo.getPcSlogan());
        holder.contentText.setVisibility(View.VISIBLE);
        holder.userCountText.setVisibility(View.GONE);
        holder.groupCountText.setVisibility(View.VISIBLE);

        // The icon reflects the bean's selection state each time the row is bound, so recycled
        // rows do not keep a stale icon.
        if (bean.isbSelected()) {
            holder.focusButton.setImageResource(R.drawable.ic_user_game_focus_on);
        } else {
            holder.focusButton.setImageResource(R.drawable.ic_user_game_focus_off);
        }
        holder.focusButton.setTag(bean);
        holder.focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    SelectGameBean selectBean = (SelectGameBean) v.getTag();
                    // Passes the bean read from the tag and the position captured at bind time.
                    listener.onFocusClick(selectBean, position);
                }
            }
        });

        holder.downloadButton.setTag(bean);
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    SelectGameBean selectBean = (SelectGameBean) v.getTag();
                    listener.onDownloadClick(selectBean);
                }
            }
        });
        // The download button is shown only when the bean has a download URL.
        if (bean.isExistDownUrl()) {
            holder.downloadButton.setVisibility(View.VISIBLE);
        } else {
            holder.downloadButton.setVisibility(View.GONE);
        }

        holder.container.setTag(bean);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured when the row was bound; the container's tag holds the
                // same bean.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });

        // Net effect: the icon shows only when bShowButton is true and the game is not selected.
        if (bean.bShowButton) {
            holder.canSeeIcon.setVisibility(View.VISIBLE);
            if (!bean.isbSelected()) {
                holder.canSeeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.canSeeIcon.setVisibility(View.GONE);
            }
        } else {
            holder.canSeeIcon.setVisibility(View.GONE);
        }

        holder.position = position;

        return convertView;
    }

    /**
     * Caches the child views of one game row, plus the position it was last bound to.
     */
    protected final class GameListHolder {
        LinearLayout container;
        View divider;
        AvatarImageView avatarView;
        OfficeTextView titleName;
        TextView userCountText;
        TextView contentText;
        TextView groupCountText;
        TextView catalogText;
        PressedImageButton focusButton;
        PressedImageButton downloadButton;
        ImageView canSeeIcon;
        int position;

        public GameListHolder(final View convertView) {
            divider = convertView.findViewById(R.id.iv_divider);
            titleName = (OfficeTextView) convertView.findViewById(R.id.tv_title_name);
            userCountText = (TextView) convertView.findViewById(R.id.tv_game_user_count);
            groupCountText = (TextView) convertView.findViewById(R.id.tv_game_group_count);
            catalogText = (TextView) convertView.findViewById(R.id.contacts_sort_item_catalog);
            canSeeIcon = (ImageView) convertView.findViewById(R.id.iv_cansee);
            avatarView = (AvatarImageView) convertView.findViewById(R.id.avatar_view);
            container = (LinearLayout) convertView.findViewById(R.id.ll_container);
            focusButton = (PressedImageButton) convertView.findViewById(R.id.btn_focus);
            downloadButton = (PressedImageButton) convertView.findViewById(R.id.btn_down);
            contentText = (TextView) convertView.findViewById(R.id.tv_game_content);
        }
    }

    /**
     * Item and download callbacks get the bean. The focus callback also gets the adapter position.
     */
    public interface GameListListener {
        void onItemClick(SelectGameBean bean);

        void onFocusClick(SelectGameBean bean, int position);

        void onDownloadClick(SelectGameBean bean);
    }

}
