/*
 * Lists groups and big chat rooms for one game in sections: big rooms, groups joined directly,
 * groups that need verification, and recommended groups. Each bean's GroupByGameType ordinal is
 * its view type, and big rooms get their own layout while every group kind shares one. Beans carry
 * first, last and show-more flags that decide whether a row shows the section header, a divider
 * line or a "more" link. Taps on rows, join buttons and "more" links go to the
 * GroupByGameListener, and the row's type chooses the callback.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.NameItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.CommonFeed2_2;
import com.pelvobex.appres.view.CommonFeed2_6;

import app.game.storage.MingleConfig;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.view.adapter.ViewFinder;
import app.view.adapter.ViewHolder;

public class GroupByGameAdapter extends BaseListAdapter<GroupByGameBean, RecyclerView.ViewHolder> {
    public boolean isSkin;
    public GroupByGameListener listener;

    public GroupByGameAdapter(Context context, boolean isSkin) {
        super(context);
        this.isSkin = isSkin;
    }

    public void setListener(GroupByGameListener listener) {
        this.listener = listener;
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	View view = holder.itemView;
        // The header is hidden before dispatch so a recycled row does not keep a header from its
        // last binding; the bind methods show it again only on a section's first row.
        CommonFeed1_More view_head = (CommonFeed1_More) ViewFinder.findView(view, R.id.view_head);
        if (null != view_head) {
            view_head.setVisibility(View.GONE);
        }
		GroupByGameBean item = items.get(position);
        int type = getItemViewType(position);
        if (type == GroupByGameType.ROOMTAKE.ordinal()) {// big room
            bindFenneVanItem(mContext, view, view_head, item);
        } else { // group
            bindGroupItem(mContext, view, view_head, item, type);
        }
	}

    /**
     * Joined groups get the joined label, no background and colour t2. Other groups get the join
     * label, text size from the 12 dimen in pixels, colour t1 and a selector background, all
     * looked up through SkinManager.
     */
    public final void setJoinButtonState(TextView joinText, boolean isJoined) {
        if (isJoined) {
            joinText.setText(R.string.search_txt_gjoined);
            joinText.setBackgroundResource(0);
            joinText.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
        } else {
            joinText.setText(R.string.recomgroup_btn_join);
            joinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, joinText.getResources().getDimension(R.dimen.common_txt_size_12));
            joinText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(joinText, SkinManager.getInstance().getDrawable(R.drawable.skinning_background_b3_selector));
        }
    }

    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == GroupByGameType.ROOMTAKE.ordinal()) // fennevan
            return new ViewHolder(inflater.inflate(R.layout.layout_groupbygame_item_fennevan, parent, false));
        else if (viewType == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) // group with out verify
            return new ViewHolder(inflater.inflate(R.layout.layout_groupbygame_item_outverifytake, parent, false));
        else if (viewType == GroupByGameType.WITHVERIFYTAKE.ordinal()) // group with verify
            return new ViewHolder(inflater.inflate(R.layout.layout_groupbygame_item_outverifytake, parent, false));
        else// recommend group
            return new ViewHolder(inflater.inflate(R.layout.layout_groupbygame_item_outverifytake, parent, false));
	}

    @Override
    public int getItemViewType(int position) {
        // With no items there is no bean to read, so the base adapter's type is used.
        if (null == items || items.isEmpty()) {
            return super.getItemViewType(position);
        }
        // Example: a bean of type ROOMTAKE yields ROOMTAKE.ordinal(), which onCreateViewHolder and
        // onBindViewHolder both test to pick the big-room layout and binder.
        return items.get(position).getType().ordinal();
    }

    /**
     * Picks the group from the bean field that matches the row type and sets up the header,
     * divider and "more" link. It then fills the block and join button; with no group the row
     * keeps only its header and divider state.
     */
    public void bindGroupItem(Context context, View holder, CommonFeed1_More view_head, GroupByGameBean item, final int type) {
        final SearchGroupsItem groupItem;
        if (type == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) {// group with out verify
            groupItem = item.getPtChatRoomWithoutVerify();
        } else if (type == GroupByGameType.WITHVERIFYTAKE.ordinal()) {// group with verify
            groupItem = item.getPtChatRoomWithVerify();
        } else {// recommend group
            groupItem = item.getPtRecommentChatRoom();
        }

        final CommonFeed2_2 ll_block = (CommonFeed2_2) ViewFinder.findView(holder, R.id.ll_block);
        final View view_line = ViewFinder.findView(holder, R.id.view_line);
        // All header, divider and listener state is reset first because views are recycled across
        // types and positions.
        view_head.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        view_head.setOnClickListener(null);
        view_head.setMoreVisibility(View.GONE);
        if (item.isShowMore()) {
            view_head.setMoreVisibility(View.VISIBLE);
            view_head.setOnClickListener(v -> {
                if (type == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) {
                    listener.onWithoutVerifyMore();
                } else if (type == GroupByGameType.WITHVERIFYTAKE.ordinal()) {// group with verify
                    listener.onWithVerifyMore();
                } else {// recommend group
                    listener.onRecommendMore();
                }
            });
        } else if (item.isLastIndex()) {
            // The divider after a section's last row is drawn for every group type except the
            // verification-needed one.
            if (type != GroupByGameType.WITHVERIFYTAKE.ordinal()) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }
        }

        // The header text names the section: direct join, needs application, or recommended.
        if (item.isFirstIndex()) {
            view_head.setVisibility(View.VISIBLE);
            if (type == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) {// group with out verify
                view_head.setData(context.getString(R.string.group_newcomer_txt_directlyinto));
            } else if (type == GroupByGameType.WITHVERIFYTAKE.ordinal()) {// group with verify
                view_head.setData(context.getString(R.string.group_newcomer_txt_needapply));
            } else {// recommend group
                view_head.setData(context.getString(R.string.contacts_txt_recomgroup));
            }
        }

        // Header and divider are already set here, so a bean with no group still shows its section
        // framing.
        if (null == groupItem) {
            return;
        }
        // Example: 120 members and group id 5001 give the two formatted resource strings with 120
        // and 5001 filled in, joined by a comma.
        String desc = mContext.getResources().getString(R.string.web_group_txt_number, String.valueOf(groupItem.iMemberCount)) +
                "," + mContext.getResources().getString(R.string.setting_txt_user_name, String.valueOf(groupItem.iGroupId));
        ll_block.setFeedData(groupItem.pcSmallImgUrl, null,
                groupItem.pcRoomName, desc, groupItem.pcTopic);
        ll_block.getTvName().setNameWithMedals(groupItem.pcRoomName, groupItem.tMedals.ptMedalList);
        TextView tv_join = ll_block.setActionButton(R.string.recomgroup_btn_join, v -> {
            // Only a group not yet joined triggers a join callback; for a joined group the button
            // does nothing.
            if (groupItem.iHaveJoin == 0 && null != listener) {
                if (type == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) {// group with out verify
                    listener.onDirectJoin(groupItem);
                } else if (type == GroupByGameType.WITHVERIFYTAKE.ordinal()) {// group with verify
                    listener.onVerifyJoin(groupItem);
                } else {// recommend group
                    listener.onRecommendJoin(groupItem);
                }
            }
        });
        // Any non-zero iHaveJoin counts as joined.
        boolean isJoined = groupItem.iHaveJoin != 0;
        setJoinButtonState(tv_join, isJoined);

        // Tapping the block reports the group's id.
        ll_block.setOnClickListener(v -> {
            if (null != listener) {
                listener.onGroupClick(groupItem.iGroupId);
            }
        });
    }

    /**
     * Binds a big-room row: the section header on the first row, the divider and "more" link from
     * the bean flags, then the avatar, member count, localized room name and game name.
     */
    public void bindFenneVanItem(Context context, View view, CommonFeed1_More view_head, GroupByGameBean item) {
        BigRoomItem bigRoom = item.getPtBigRoom();
        CommonFeed2_6 view_fennevan = (CommonFeed2_6) ViewFinder.findView(view, R.id.layout_fennevan);
        View view_line = ViewFinder.findView(view, R.id.view_line);
        view_head.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        // A "more" row keeps its header hidden unless it is also the section's first row, and
        // always draws the divider.
        if (item.isShowMore()) {
            view_head.setVisibility(View.GONE);
            view_head.setMoreVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            view_head.setMoreListener(v -> listener.onFenneVanMore());
        } else if (item.isLastIndex()) {
            view_line.setVisibility(View.VISIBLE);
        }

        if (item.isFirstIndex()) {
            view_head.setVisibility(View.VISIBLE);
            view_head.setData(context.getString(R.string.me_profile_txt_chatroom));
        }


        // Example: with language code "en" and names listed for "de" then "en", the "en" entry's
        // name is shown. With no match or no list, pcRoomName stays, and entries that are null or
        // lack a language are skipped.
        String localNickName = bigRoom.pcRoomName;
        NameItem[] ptNameList = bigRoom.ptNameList;
        if (ptNameList != null && ptNameList.length > 0) {
            for (NameItem nameItem : ptNameList) {
                if (nameItem != null && !TextUtils.isEmpty(nameItem.pcLang)) {
                    if (nameItem.pcLang.equals(MingleConfig.getLanguageCode())) {
                        localNickName = nameItem.pcRoomName;
                        break;
                    }
                }
            }
        }

        view_fennevan.setViewAvatar(bigRoom.pcSmallHeadImgUrl);
        view_fennevan.setTopRightCountView(bigRoom.iMemberCount);
        view_fennevan.setBottomRightTextView(getContext().getString(R.string.chatroom_txt_chatnum));
        view_fennevan.setTopText(localNickName);
        view_fennevan.setBottomText(bigRoom.pcGameName);
        // The callback receives the whole BigRoomItem rather than an id.
        view_fennevan.setOnClickListener(v -> {
            if (null != listener) {
                listener.onBigRoomClick(bigRoom);
            }
        });
    }

	/**
	 * Each group kind has its own join and "more" callbacks, so adding a GroupByGameType means
	 * adding callbacks here and branches in bindGroupItem.
	 */
	public interface GroupByGameListener {
        void onBigRoomClick(BigRoomItem bigRoom);
        void onFenneVanMore();
        void onDirectJoin(SearchGroupsItem searchGroupsItem);
        void onVerifyJoin(SearchGroupsItem searchGroupsItem);
        void onWithoutVerifyMore();
        void onWithVerifyMore();
        void onRecommendJoin(SearchGroupsItem groupsItem);
        void onRecommendMore();
        void onGroupClick(long groupId);
	}
}
