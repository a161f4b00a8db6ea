/*
 * Shows game search results as rows with a name, an avatar, an optional section header and a focus
 * toggle, from a list of SelectGameBean items held by the base adapter. Binding reads the
 * adapter's keyword and showResultHeader fields, so changes to them appear only after the list is
 * rebound. Taps on a row or on its focus button go to an optional GameItemListener.
 * updateGameSelection lets the caller write a focus result back into the matching item and refresh
 * the whole list.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.widget.PressedImageButton;

public final class GameSearchAdapter extends BaseListAdapter<SelectGameBean, RecyclerView.ViewHolder> {

    /**
     * Optional; it is checked at click time, so it may be set or replaced after rows have been
     * bound.
     */
    GameItemListener listener;

    /**
     * With a non-empty keyword, this forces the row at position 0 to show the result header
     * whatever that item's own header settings are.
     */
    boolean showResultHeader;

    /**
     * Passed to every row's name view on bind; when it is null or empty, it also stops the forced
     * result header at position 0.
     */
    String keyword;

    public GameSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_user_game_search, parent, false);
        return new GameSearchViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GameSearchViewHolder viewHolder = (GameSearchViewHolder) holder;
        final SelectGameBean selectGameBean = items.get(position);
        viewHolder.nameView.setKeyWord(keyword);
        viewHolder.nameView.setName(selectGameBean.displayName);
        viewHolder.avatarView.loadAvatarInternal(selectGameBean.pkgId, 3, selectGameBean.displayAvatar, R.drawable.game_default_head);
        // The header is shown only on the first item of a group; its text then comes from the bean
        // type below, and a type other than 0, 1 or 2 keeps the text from the row's previous
        // binding.
        if (selectGameBean.isFirstIndex()) {
            viewHolder.catalogText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.catalogText.setVisibility(View.GONE);
        }

        switch (selectGameBean.getBeanType()) {
            case 0:
                viewHolder.catalogText.setText(mContext.getString(R.string.group_creategroup_chgame_txt_choosed));
                break;
            case 1:
                viewHolder.catalogText.setText(mContext.getString(R.string.group_creategroup_txt_result));
                break;
            case 2:
                viewHolder.catalogText.setText(mContext.getString(R.string.group_creategroup_chgame_txt_others));
                break;
        }

        // Runs after the type-based text, so it overrides it: with keyword "ab" and
        // showResultHeader true, row 0 always shows the result header, even when it is not the
        // first item of a group.
        if (position == 0 && !TextUtils.isEmpty(keyword) && showResultHeader) {
            viewHolder.catalogText.setVisibility(View.VISIBLE);
            viewHolder.catalogText.setText(mContext.getString(R.string.group_creategroup_txt_result));

        }

        if (selectGameBean.isbSelected()) {
            viewHolder.focusButton.setImageResource(R.drawable.ic_user_game_focus_on);
        } else {
            viewHolder.focusButton.setImageResource(R.drawable.ic_user_game_focus_off);
        }
        // The bean rides in the view tag, so the click handler reads whichever bean was bound last
        // and recycled rows report the right item.
        viewHolder.focusButton.setTag(selectGameBean);
        viewHolder.focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    SelectGameBean focusGameBean = (SelectGameBean) v.getTag();
                    listener.onFocusClick(focusGameBean);
                }
            }
        });
        viewHolder.containerView.setTag(selectGameBean);
        viewHolder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    SelectGameBean itemGameBean = (SelectGameBean) v.getTag();
                    listener.onItemClick(itemGameBean);
                }
            }
        });
        viewHolder.position = position;

    }

    protected final class GameSearchViewHolder extends RecyclerView.ViewHolder {

        OfficeTextView nameView;

        TextView catalogText;

        PressedImageButton focusButton;

        AvatarImageView avatarView;

        LinearLayout containerView;

        int position;

        public GameSearchViewHolder(View view) {
            super(view);
            nameView = (OfficeTextView) view.findViewById(R.id.tv_title_name);
            catalogText = (TextView) view.findViewById(R.id.contacts_sort_item_catalog);
            focusButton = (PressedImageButton) view.findViewById(R.id.btn_item_focus);
            avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
            containerView = (LinearLayout) view.findViewById(R.id.ll_container);
        }
    }

    /**
     * 更新某一项游戏的选中状态、详情结构
     * @param gameId 游戏Id
     * @param pcGameId 当前选择的游戏详情的Id
     * @param focus 为 1 时表示关注
     * @param index 选中的详情下标
     */
    public void updateGameSelection(long gameId, String pcGameId, int focus, int index) {
        // Only the first item whose gameDetail reports this id is updated; if none matches,
        // nothing changes and no refresh happens. For focus 1, the detail whose getPcGameId equals
        // pcGameId is marked focused; a null or empty pcGameId marks none but still sets the
        // selected flag and index. For any other focus value, the first detail marked 1 is
        // cleared.
        for (SelectGameBean game : items) {
            if (game.gameDetail != null && game.gameDetail.getIGameBeloneId() == gameId) {

                game.setSelected(focus == 1);
                game.selectedIndex = index;
                outer:
                if (game.mGameDetails != null) {
                    if (focus == 1) {
                        for (SelectGameDetail detail : game.mGameDetails) {
                            if (!TextUtils.isEmpty(pcGameId) && pcGameId.equals(detail.getPcGameId())) {
                                detail.setIFocusGame((long) focus);
                                // Leaves the whole if block, so at most one detail changes per
                                // call, and the refresh below still runs.
                                break outer;
                            }
                        }
                    } else {
                        for (SelectGameDetail detail : game.mGameDetails) {
                            if (detail.getIFocusGame() == 1) {
                                detail.setIFocusGame(0L);
                                break outer;
                            }
                        }
                    }
                }

                // Refreshes every row because the position of the changed item is not tracked
                // here.
                notifyDataSetChanged();

                break;
            }
        }
    }


    public interface GameItemListener {

        void onFocusClick(SelectGameBean gameBean);

        void onItemClick(SelectGameBean gameBean);

    }
}
