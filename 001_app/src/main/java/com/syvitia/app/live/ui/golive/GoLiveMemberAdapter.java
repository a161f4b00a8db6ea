/*
 * Binds a list of room audience members into rows with avatar, level icon and nickname, plus
 * either one "more" button (manage mode) or three inline option buttons. Row taps go to the
 * inherited item listener, while button taps go to MemberActionListener with the row's member.
 * isManageMode is read when each holder is built, to wire its listeners, and again in every bind,
 * so set it before the list creates rows. The holder keeps the last bound position, and each click
 * reads the item at that position.
 */
package com.syvitia.app.live.ui.golive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.widget.PressedImageButton;

public final class GoLiveMemberAdapter extends BaseListAdapter {
    /**
     * Receives more-button and option-button clicks; while null, those clicks do nothing.
     */
    MemberActionListener memberListener;
    /**
     * Read once at construction and prefixed to avatar paths that are not absolute URLs.
     */
    private String imgServiceUrl;

    /**
     * The viewing user, whose agent or admin role decides in manage mode whether each row shows
     * its more button.
     */
    RoomAudienceModel currentUser;
    /**
     * Chooses the layout: true shows the more button, false shows the admin, ban and kick options.
     */
    boolean isManageMode;
    /**
     * The member screen's tab: 1 (admins) hides the ban button and 2 (banned) hides the admin
     * button. Any other value leaves all three buttons showing.
     */
    int tabIndex;

    public GoLiveMemberAdapter(Context context, MemberActionListener listener) {
        super(context);
        memberListener = listener;
        imgServiceUrl = SharedPreferencesUtils.getImgServiceUrl(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new MemberViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_golive_member_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MemberViewHolder mHolder = (MemberViewHolder) holder;
        RoomAudienceModel audienceModel = (RoomAudienceModel) getItems().get(position);

        String avatar;
        // "http" also matches "https", so any absolute URL is used as is; any other value, such as
        // "a/b.jpg", becomes imgServiceUrl + "a/b.jpg". Both cases pass through
        // JavaCallC.CheckUrl.
        if(audienceModel.avtar.startsWith("http")){
            avatar = JavaCallC.CheckUrl(audienceModel.avtar);
        }else{
            avatar = JavaCallC.CheckUrl(imgServiceUrl + audienceModel.avtar);
        }
        mHolder.avatarView.loadAvatarWithType(avatar, 0);
        mHolder.levelIcon.setImageDrawable(LiveImageHelper.resolveAnchorDrawable(mContext,
                audienceModel.lv));
        mHolder.nameView.setText(audienceModel.nickname);
        // In manage mode the option layout is already hidden by the holder constructor, so only
        // the more button needs a per-row decision.
        if (isManageMode) {
            if (LiveAccessUtil.isAgent(currentUser) || LiveAccessUtil.isAdmin(currentUser)) {
                mHolder.moreButton.setVisibility(View.VISIBLE);
            } else {
                mHolder.moreButton.setVisibility(View.GONE);
            }
        } else {
            // Holders are recycled, so all three buttons are made visible again before tabIndex hides
            // one of them. Without this, a button hidden in an earlier bind would stay hidden.
            mHolder.adminButton.setVisibility(View.VISIBLE);
            mHolder.bannedButton.setVisibility(View.VISIBLE);
            mHolder.kickButton.setVisibility(View.VISIBLE);
            if (tabIndex == 1) {
                mHolder.bannedButton.setVisibility(View.GONE);
            } else if (tabIndex == 2) {
                mHolder.adminButton.setVisibility(View.GONE);
            }
            // The label offers the opposite of the member's current state, so tapping it asks to
            // toggle admin status.
            if (LiveAccessUtil.isAdmin(audienceModel)) {
                mHolder.adminButton.setText(R.string.gamelive_app_btn_cancelmanager);
            } else {
                mHolder.adminButton.setText(R.string.gamelive_app_btn_setmanager);
            }
            // The ban check takes time in whole seconds: 12,345,678 ms becomes 12,345 s.
            if (LiveAccessUtil.isBanned(audienceModel, System.currentTimeMillis() / 1000L)) {
                mHolder.bannedButton.setText(R.string.gamelive_app_btn_cancelbanned);
            } else {
                mHolder.bannedButton.setText(R.string.gamelive_app_btn_setbanned);
            }
        }
        // Click listeners read this index when clicked. It changes only on the next bind.
        mHolder.position = position;
    }

    /**
     * Removes the first item equal to member from the backing list; the view is not refreshed
     * here.
     */
    public void removeMember(RoomAudienceModel member) {
        items.remove(member);
    }

    /**
     * Looks up its views once and wires the listeners for the mode current at creation.
     */
    protected final class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Index of the member last bound to this row, written by onBindViewHolder.
         */
        int position;
        public AvatarImageView avatarView;
        public ImageView levelIcon;
        public TextView nameView;
        public PressedImageButton moreButton;
        public LinearLayout optionLayout;
        public TextView adminButton;
        public TextView bannedButton;
        public TextView kickButton;

        public MemberViewHolder(View view) {
            super(view);
            // A tap on the row body goes to the inherited item listener rather than
            // MemberActionListener.
            view.setOnClickListener(this);
            avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
            levelIcon = (ImageView) view.findViewById(R.id.iv_member_level);
            nameView = (TextView) view.findViewById(R.id.tv_title_name);
            moreButton = (PressedImageButton) view.findViewById(R.id.btn_more);

            optionLayout = (LinearLayout) view.findViewById(R.id.ll_option);
            adminButton = (TextView) view.findViewById(R.id.tv_admin);
            bannedButton = (TextView) view.findViewById(R.id.tv_fobidden);
            kickButton = (TextView) view.findViewById(R.id.tv_kick);

            if (isManageMode) {
                optionLayout.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberListener != null) {
                            memberListener.onMemberClick((RoomAudienceModel) getItems().get(position), position);
                        }
                    }
                });
            } else {
                moreButton.setVisibility(View.GONE);
                optionLayout.setVisibility(View.VISIBLE);
                adminButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberListener != null) {
                            // The admin button reports action 0, ban 1 and kick 2, for the member
                            // currently bound to this row.
                            memberListener.onMemberOptionClick((RoomAudienceModel) getItems().get(position), 0);
                        }
                    }
                });
                bannedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberListener != null) {
                            memberListener.onMemberOptionClick((RoomAudienceModel) getItems().get(position), 1);
                        }
                    }
                });
                kickButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberListener != null) {
                            memberListener.onMemberOptionClick((RoomAudienceModel) getItems().get(position), 2);
                        }
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // Inherited listener; while null, row taps are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * 获取点击状态的事件接口
     */
    public interface MemberActionListener {
        /**
         * Called when the more button is clicked.
         */
        void onMemberClick(RoomAudienceModel user, int pos);

        /**
         * 0 admin; 1 banned; 2 kick
         */
        void onMemberOptionClick(RoomAudienceModel user, int action);
    }
}
