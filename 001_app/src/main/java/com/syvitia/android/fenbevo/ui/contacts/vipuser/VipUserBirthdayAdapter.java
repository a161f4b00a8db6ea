/*
 * Backs a RecyclerView with a single row type over BaseListAdapter's items list of
 * SimpleVipUserInfo. Each bound row shows the avatar and nickname, shows the birthday as MM-dd,
 * and hides the divider under the last row. Taps on the avatar, on the arrow and on the rest of
 * the row go to the public listener as profile, edit and chat callbacks. With no listener set,
 * taps do nothing.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.im.core.model.Birthday;
import com.syvitia.android.im.core.model.SimpleVipUserInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import java.text.NumberFormat;
import java.util.Locale;

public final class VipUserBirthdayAdapter extends BaseListAdapter<SimpleVipUserInfo, RecyclerView.ViewHolder> {

    /**
     * Assigned directly by the owner. It is read at click time, not bind time, so it may be set
     * after rows are bound.
     */
    public Listener listener;

    /**
     * Holds one row's child views so each bind skips findViewById.
     */
    public final class BirthdayHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public OfficeTextView nameView;
        public ImageView rightArrowView;
        public AvatarImageView avatarView;
        public View dividerLine;

        public BirthdayHolder(View view) {
            super(view);
            dateView = (TextView)view.findViewById(R.id.tv_date);
            nameView = (OfficeTextView)view.findViewById(R.id.tv_name);
            rightArrowView = (ImageView)view.findViewById(R.id.iv_right);
            avatarView = (AvatarImageView)view.findViewById(R.id.avatar_view);
            dividerLine = view.findViewById(R.id.v_line);
        }
    }

    public interface Listener {
        void onProfileClick(SimpleVipUserInfo user);

        void onChatClick(SimpleVipUserInfo user);

        void onEditClick(SimpleVipUserInfo user);
    }

    public VipUserBirthdayAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies the layout params.
        return new BirthdayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_birthday_lst, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only creates BirthdayHolder.
        BirthdayHolder holder = (BirthdayHolder)viewHolder;
        final SimpleVipUserInfo user = items.get(position);
        holder.avatarView.setAvatar(user.pcUserName, 1, user.pcSmallHeadImgUrl);
        holder.nameView.setName(user.pcNickName);
        TextView dateView = holder.dateView;
        Birthday birthday = user.tBirthday;
        // str stays null unless year, month and day are all non-zero, and setText(null) then
        // clears a recycled row's old date.
        String str = null;
        // 年月日齐全时显示为 MM-dd
        if ((birthday.iYear != 0L) && (birthday.iMonth != 0L) && (birthday.iDay != 0L))
        {
            // Locale.US keeps the digits ASCII, and exactly two integer digits zero-pad each part:
            // month 3 and day 7 give "03-07". Values past 99 keep only their last two digits.
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setMaximumIntegerDigits(2);
            numberFormat.setMinimumIntegerDigits(2);
            str = String.format("%s-%s", numberFormat.format(birthday.iMonth), numberFormat.format(birthday.iDay));
        }
        dateView.setText(str);
        // The last position is size - 1. Both branches set visibility because a reused holder may
        // carry the other state.
        if (position == -1 + items.size()) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind and capture this row's user, replacing those from
        // the holder's earlier row.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (VipUserBirthdayAdapter.this.listener != null) {
                    VipUserBirthdayAdapter.this.listener.onProfileClick(user);
                }
            }
        });
        holder.rightArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (VipUserBirthdayAdapter.this.listener != null) {
                    VipUserBirthdayAdapter.this.listener.onEditClick(user);
                }
            }
        });

        // A click on the avatar or the arrow is taken by those clickable children, so only the
        // rest of the row opens the chat.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (VipUserBirthdayAdapter.this.listener != null) {
                    VipUserBirthdayAdapter.this.listener.onChatClick(user);
                }
            }
        });
    }
}
