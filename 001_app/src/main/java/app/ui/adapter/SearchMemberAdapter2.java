/*
 * Binds member search results into a RecyclerView list built on BaseListAdapter's items, either
 * union members or game-room members. The type field picks which SearchBean member record each row
 * reads, and onBindViewHolder routes to one of two bind methods that share one row layout and one
 * holder class. A row starting a group gets a header, found by scanning items for the first row
 * with the same level or title type. In edit mode, taps toggle each bean's isSelected flag and
 * swap check drawables in place. Every tap and long press is then passed to the inherited item
 * click listener with the position stored at bind time.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonRecommend1;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.ui.helper.DrawableTinter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.resources.strings.CoreProvider;
import app.chatroom.union.UnionModule;
import app.skin.core.SkinManager;
import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import album.media.TimeFormatUtil;
import app.imageshow.glide.ViewTags;
import app.compat.RtlCompat;

/**
 * Clicks read items.get(position) directly, so the item list must still match the positions stored
 * in holders at their last bind.
 */
@SuppressLint("DefaultLocale")
public class SearchMemberAdapter2 extends BaseListAdapter<SearchBean, SearchMemberAdapter2.MemberViewHolder> {

    /**
     * Values for type; onBindViewHolder tests type against the literal 0 that TYPE_UNION holds, so
     * type 0 binds union rows and any other value binds game-room rows.
     */
    public static int TYPE_GAMEROOM = 1;
    public static int TYPE_UNION = 0;

    /**
     * When true, rows show check drawables and taps toggle selection; it is read at bind, click
     * and holder-creation time.
     */
    public boolean editMode;
    /**
     * Chooses the unselected check drawable (checkedAltDrawable or uncheckedDrawable) and, for
     * game rooms, which tip a member without a user name gets.
     */
    public boolean manageable;

    public Drawable uncheckedDrawable, checkedDrawable, checkedAltDrawable, moreDrawable, adminDrawable, lordDrawable;

    public int type;

    /**
     * Only stores the flag; rows already on screen keep their look until they are rebound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    public void setManageable(boolean manageable) {
        this.manageable = manageable;
    }


    public Context mContext;


    /**
     * Tinted drawables are built once here and shared by every row this adapter binds.
     */
    public SearchMemberAdapter2(Context context) {
        super(context);
        this.mContext = context;
        // Header badges: lordDrawable for union level 1 or permission bit 2, adminDrawable for
        // union level 2 or permission bit 4.
        lordDrawable = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_management2, R.color.c12);
        adminDrawable = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_administrator_icon, R.color.c6);

        // Three check states for edit mode: checkedAlt marks an unselected row when manageable,
        // unchecked marks one otherwise, and checked marks a selected row.
        checkedAltDrawable = DrawableTinter.tintDrawableWithColor(context.getResources().getDrawable(R.drawable.vg_choice3), SkinManager.getInstance().getColor(R.color.c3), null);

        uncheckedDrawable = DrawableTinter.tintDrawableWithColor(context.getResources().getDrawable(R.drawable.svg_choice),
                SkinManager.getInstance().getColor(R.color.c3), null);
        checkedDrawable = DrawableTinter.tintDrawableWithColor(context.getResources().getDrawable(R.drawable.svg_choice2),
                SkinManager.getInstance().getColor(R.color.c4), null);

        // Shown on the more button outside edit mode, and only when the bean's isEnableFunction is
        // true.
        moreDrawable = DrawableTinter.tintDrawableWithColor(context.getResources().getDrawable(R.drawable.svg_titlebar_more),
                SkinManager.getInstance().getColor(R.color.c7), null);
    }

    /**
     * Returns the index of the first game-room row whose title type equals title, or -1; for union
     * lists it always returns -1. Example: title types [5, 5, 7] give 0 for 5 and 2 for 7, so only
     * rows 0 and 2 show a header.
     */
    public int findPositionByTitle(long title) {
        if (type == TYPE_UNION) {
            return -1;
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            GameRoomMemberInfo memberInfo = items.get(i).gameRoomMemberInfo;
            if (memberInfo.getITitleType() == title) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose member level, from UnionModule.getMemberLevel on the row's
     * flag, equals flags, or -1. Each call scans from index 0, and bindUnionMember calls it on
     * every bind.
     */
    public int getPositionForSection(int flags) {
        CoreProvider.getInstance().getUnionModule();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            int f;
            if (type == TYPE_UNION) {
                UnionMemberInfo info = items.get(i).unionMemberDetailInfo;
                f = UnionModule.getMemberLevel(info.getIFlag());
            } else {
                GameRoomMemberInfo info = items.get(i).gameRoomMemberInfo;
                f = UnionModule.getMemberLevel(info.getIFlag());
            }
            if (f == flags)
                return i;
        }
        return -1;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Passed to each row's name view on bind, where the holder has set its keyword color to c12;
     * it is null until setKeyWord is called.
     */
    public String keyWord;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // Routes by type; the row layout is the same for both, only the data source and the header
        // and tip rules differ.
        if (type == 0) {
            bindUnionMember(holder, position);
        } else {
            bindGameRoomMember(holder, position);
        }
    }

    /**
     * Static, so it is shared by every adapter instance; it starts at 0, and each bind compares a
     * member's online flag against it.
     */
    public static int onlineStatus;

    /**
     * Fills the level header only on the first row of each level, then the avatar, the check or
     * more button, the online tip and the highlighted name.
     */
    public void bindUnionMember(MemberViewHolder holder, int position) {
        SearchBean searchBean = items.get(position);
        UnionMemberInfo memberInfo = searchBean.unionMemberDetailInfo;
        UnionModule module = CoreProvider.getInstance().getUnionModule();
        int f = UnionModule.getMemberLevel(memberInfo.getIFlag());
        String myUserName = CoreProvider.getInstance().getCurrentUser().getUserName();
        // The edit icon on lord and manager headers depends on whether the current user's name can
        // manage this member's union.
        boolean isAdmin = module.canManage(memberInfo.getUnionId().longValue(), myUserName);
        int position1 = getPositionForSection(f);
        // Example: levels [1, 2, 2, 4] give first indices 0, 1, 1 and 3, so rows 0, 1 and 3 show
        // headers and row 2 hides its header.
        if (position == position1) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            // The member's own title text wins; otherwise the module's title name for this union
            // and title type is used; if both are empty, each level case below falls back to its
            // default string.
            String strTitle = memberInfo.getPcTitleInfo();
            if (TextUtils.isEmpty(strTitle)) {
                strTitle = module.getTitleName(memberInfo.getUnionId().longValue(), memberInfo.getITitleType().longValue());
            }

            // Levels 1 to 4 get the lord, manager, high-level and member defaults; only levels 1
            // and 2 show a badge and may show the edit icon.
            switch (f) {
                case 4:
                    if (!TextUtils.isEmpty(strTitle)) {
                        holder.titleText.setText(strTitle);
                    } else {
                        holder.titleText.setText(mContext.getString(R.string.group_members_txt_member));
                    }
                    holder.editIcon.setVisibility(View.INVISIBLE);
                    holder.promptIcon.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(strTitle)) {
                        holder.titleText.setText(strTitle);
                    } else {
                        holder.titleText.setText(mContext.getString(R.string.group_member_txt_highlevel));
                    }
                    holder.editIcon.setVisibility(View.INVISIBLE);
                    holder.promptIcon.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(strTitle)) {
                        holder.titleText.setText(strTitle);
                    } else {
                        holder.titleText.setText(mContext.getString(R.string.group_profile_member_txt_manager));
                    }
                    if (isAdmin) {
                        holder.editIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.editIcon.setVisibility(View.INVISIBLE);
                    }
                    holder.promptIcon.setImageDrawable(adminDrawable);
                    holder.promptIcon.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (!TextUtils.isEmpty(strTitle)) {
                        holder.titleText.setText(strTitle);
                    } else {
                        holder.titleText.setText(mContext.getString(R.string.group_profile_member_txt_lord));
                    }

                    if (isAdmin) {
                        holder.editIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.editIcon.setVisibility(View.INVISIBLE);
                    }

                    holder.promptIcon.setImageDrawable(lordDrawable);
                    holder.promptIcon.setVisibility(View.VISIBLE);
                    break;
            }
            // Edit mode hides the edit icon even for managers, overriding what the level switch
            // set.
            if (editMode) {
                holder.editIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        String displayName = null;
        String userName = null;
        long identityFlag = 0;
        if (memberInfo != null) {
            displayName = memberInfo.getNickName();
            userName = memberInfo.getUserName();
            identityFlag = memberInfo.getIIdentityFlag();

            String headUrl = AvatarUrls.memberAvatarSmallUrl(memberInfo);
            holder.recommendView.getIvAvatar().setIdentity(identityFlag);
            holder.recommendView.getIvAvatar().setAvatar(memberInfo.getUserName(), memberInfo.getSex(), headUrl);

            // The check drawable follows isSelected and manageable; onClick later swaps these same
            // drawables without a rebind, so both places must choose them the same way.
            if (editMode) {
                holder.moreButton.setVisibility(View.VISIBLE);
                ViewTags.setDefaultTag(holder.containerLayout, holder);

                if (!searchBean.isSelected) {
                    if (manageable) {
                        holder.moreButton.setImageDrawable(checkedAltDrawable);
                    } else {
                        holder.moreButton.setImageDrawable(uncheckedDrawable);
                    }
                } else {
                    holder.moreButton.setImageDrawable(checkedDrawable);
                }
            } else {
                holder.moreButton.setImageDrawable(moreDrawable);
                if (searchBean.isEnableFunction) {
                    holder.moreButton.setVisibility(View.VISIBLE);
                } else {
                    holder.moreButton.setVisibility(View.GONE);
                }
            }

            // Reset to t2 on every bind because the online-now branch below switches this recycled
            // view to t4.
            holder.recommendView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.t2));
            // Online tip: a flag equal to onlineStatus with zero online time shows nothing, an
            // equal flag with a time shows the formatted duration, and any other flag shows the
            // online-now string.
            if (memberInfo.getIsOnline() == onlineStatus && memberInfo.getOnLineTime() == 0) {
                holder.recommendView.getTvSecondTip().setText("");
            } else if (memberInfo.getIsOnline() == onlineStatus) {
                holder.recommendView.getTvSecondTip().setText(TimeFormatUtil.formatOnlineDuration(mContext, memberInfo.getOnLineTime()));

            } else {
                holder.recommendView.getTvSecondTip().setText(mContext.getString(R.string.group_onlinetime_now));
                holder.recommendView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.t4));
            }
        }

        holder.recommendView.getTvName().setIdentity(identityFlag);
        holder.recommendView.getTvName().setKeyWord(keyWord);
        holder.recommendView.getTvName().setNameText(displayName, userName);

        // Stored so the holder's click handlers can find this row's bean in items.
        holder.position = position;
    }



    /**
     * Follows the union flow, but headers group by title type and the badge comes from the bean's
     * permission bits; rows without a user name get their own tip and a disabled check.
     */
    public final void bindGameRoomMember(MemberViewHolder holder, int position) {
        SearchBean searchBean = items.get(position);
        GameRoomMemberInfo memberInfo = searchBean.gameRoomMemberInfo;

        // Hidden first so a recycled holder starts without a more button; the edit-mode and
        // isEnableFunction checks below may show it again.
        holder.moreButton.setVisibility(View.GONE);
        if (position == findPositionByTitle(memberInfo.getITitleType())) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            long permission = searchBean.permission;
            // permission bits: 2 = lord, 4 = admin
            if ((permission & 2L) != 0) {
                holder.promptIcon.setImageDrawable(lordDrawable);
                holder.promptIcon.setVisibility(View.VISIBLE);
            } else if ((permission & 4L) != 0) {
                holder.promptIcon.setImageDrawable(adminDrawable);
                holder.promptIcon.setVisibility(View.VISIBLE);
            } else {
                holder.promptIcon.setVisibility(View.INVISIBLE);
            }

            // The header text is the member's title text, or the common null string when that is
            // empty; game-room headers never show the edit icon.
            if (!TextUtils.isEmpty(memberInfo.getPcTitleInfo())) {
                holder.titleText.setText(memberInfo.getPcTitleInfo());
            } else {
                holder.titleText.setText(R.string.common_txt_null);
            }
            holder.editIcon.setVisibility(View.INVISIBLE);

        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        String displayName = null;
        String userName = null;
        long identityFlag = 0;
        if (memberInfo != null) {
            // The display name prefers the room display name and falls back to the nickname when
            // it is empty.
            displayName = !TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getTDisplayName() : memberInfo.getTNickName();
            userName = memberInfo.getUserName();
            identityFlag = memberInfo.getIIdentityFlag();

            String headUrl = GameRoomHelper.getMemberSmallHeadUrl(memberInfo);
            holder.recommendView.getIvAvatar().setIdentity(identityFlag);
            holder.recommendView.getIvAvatar().setAvatar(memberInfo.getUserName(), memberInfo.getISex(), headUrl);

            // With no user name, the tip depends on manageable: manageable clears the side
            // drawables and shows one string; otherwise it shows the ic_not_added drawable with
            // the invite string.
            if (TextUtils.isEmpty(memberInfo.getUserName())) {
                holder.recommendView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.t2));
                if (manageable) {
                    RtlCompat.setDrawables(holder.recommendView.getTvSecondTip(), null, null, null, null);
                    holder.recommendView.getTvSecondTip().setText(mContext.getString(R.string.subgroup_create_txt_notwgtips));
                } else {
                    RtlCompat.setDrawableResourcesWithIntrinsicBounds(holder.recommendView.getTvSecondTip(), R.drawable.ic_not_added,0,0,0);
                    holder.recommendView.getTvSecondTip().setText(mContext.getString(R.string.gamegroup_gcard_btn_invite));
                }
            } else {
                // Clears drawables left by an earlier no-user-name bind of this recycled holder.
                RtlCompat.setDrawables(holder.recommendView.getTvSecondTip(), null, null, null, null);
                if (memberInfo.getIsOnline() == onlineStatus && memberInfo.getOnLineTime() == 0) {
                    holder.recommendView.getTvSecondTip().setText("");
                } else if (memberInfo.getIsOnline() == onlineStatus) {
                    holder.recommendView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.t2));
                    holder.recommendView.getTvSecondTip().setText(TimeFormatUtil.formatOnlineDuration(mContext, memberInfo.getOnLineTime()));
                } else {
                    holder.recommendView.getTvSecondTip().setText(mContext.getString(R.string.group_onlinetime_now));
                    // Online-now uses c12 here, where union rows use t4.
                    holder.recommendView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.c12));
                }
            }

            if (editMode) {
                holder.moreButton.setVisibility(View.VISIBLE);
                // Re-enabled first because a recycled holder may have been disabled by a row
                // without a user name.
                holder.moreButton.setEnabled(true);
                ViewTags.setDefaultTag(holder.containerLayout, holder);
                // Rows without a user name show the unchecked drawable and stay disabled, matching
                // onClick, which ignores taps on such rows.
                if (TextUtils.isEmpty(memberInfo.getUserName())) {
                    holder.moreButton.setImageDrawable(uncheckedDrawable);
                    holder.moreButton.setEnabled(false);
                } else if (!searchBean.isSelected) {
                    if (manageable) {
                        holder.moreButton.setImageDrawable(checkedAltDrawable);
                    } else {
                        holder.moreButton.setImageDrawable(uncheckedDrawable);
                    }
                } else {
                    holder.moreButton.setImageDrawable(checkedDrawable);
                }
            } else {
                holder.moreButton.setImageDrawable(moreDrawable);
                if (searchBean.isEnableFunction) {
                    holder.moreButton.setVisibility(View.VISIBLE);
                } else {
                    holder.moreButton.setVisibility(View.GONE);
                }
            }
        }

        holder.recommendView.getTvName().setIdentity(identityFlag);
        holder.recommendView.getTvName().setKeyWord(keyWord);
        holder.recommendView.getTvName().setNameText(displayName, userName);

        holder.position = position;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type inflates the same row layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_union_member, viewGroup, false);
        return new MemberViewHolder(view);
    }


    /**
     * An inner class that reads the adapter's editMode, manageable, items and itemClickListener,
     * and routes clicks on the row body, more button, edit icon and prompt icon through one
     * handler.
     */
    protected class MemberViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener, View.OnLongClickListener {
        public int position;
        public LinearLayout titleLayout, containerLayout;
        public TextView titleText;
        public GlideImageView editIcon, promptIcon;
        public PressedImageButton moreButton;
        public CommonRecommend1 recommendView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);

            editIcon = (GlideImageView) itemView.findViewById(R.id.iv_edit);
            promptIcon = (GlideImageView) itemView.findViewById(R.id.iv_prompt);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_container);

            recommendView = (CommonRecommend1) itemView.findViewById(R.id.recommend1);
            moreButton = (PressedImageButton) itemView.findViewById(R.id.btn_more);
            // Checked once, at creation: holders made while editMode is true keep a transparent
            // background after the mode changes.
            if (editMode) {
                recommendView.setBackgroundResource(R.color.transparent);
            }
            recommendView.applyDefaultStyle();
            recommendView.getTvName().setKeywordColorId(R.color.c12);

            recommendView.getTvAddCount().setVisibility(View.GONE);

            recommendView.setOnClickListener(this);
            recommendView.setOnLongClickListener(this);
            moreButton.setOnClickListener(this);
            editIcon.setOnClickListener(this);
            promptIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            View clickView = v;
            if (editMode) {
                // Only the row body and the more button toggle selection; edit icon and prompt
                // icon clicks reach the listener with their own view.
                if (clickView.getId() == R.id.recommend1 || clickView.getId() == R.id.btn_more) {

                    // Both toggle targets report the row body to the listener, so callers see one
                    // view for either tap.
                    clickView = recommendView;
                    AppCompatImageView checkButton = moreButton;
                    SearchBean searchBean = items.get(position);
                    // members without a user name cannot be selected
                    if (TextUtils.isEmpty(searchBean.getUserName())) return;

                    // Selection is flipped on the bean and the check drawable is changed in place,
                    // without notifying the adapter.
                    if (searchBean.isSelected) {
                        searchBean.isSelected = false;
                        if (manageable) {
                            checkButton.setImageDrawable(checkedAltDrawable);
                        } else {
                            checkButton.setImageDrawable(uncheckedDrawable);
                        }
                    } else {
                        searchBean.isSelected = true;
                        checkButton.setImageDrawable(checkedDrawable);
                    }
                }
            }
            // Runs after the toggle, so the listener sees the new isSelected value; outside edit
            // mode every tap on a listened view arrives here unchanged.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(clickView, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Without a listener, the long press returns false and is not consumed.
            if (itemClickListener != null)
                return itemClickListener.onItemLongClick(position);
            return false;
        }
    }

}
