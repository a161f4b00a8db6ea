/*
 * Shows VIP users as rows with an avatar, a nickname and a month-day birthday, and turns taps on a
 * row into callbacks. Each bind attaches three listener objects that capture the row's user and
 * this adapter. At click time they read the adapter's callback field, so whatever setCallback last
 * stored handles the tap.
 */
package app.vip.birthday;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.Birthday;
import com.syvitia.android.im.core.model.SimpleVipUserInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import java.text.NumberFormat;
import java.util.Locale;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class BirthdayAdapter extends BaseListAdapter<SimpleVipUserInfo, RecyclerView.ViewHolder> {

    /**
     * Read by the row click listeners when a tap happens; while it is null, taps are ignored.
     */
    public ItemCallback callback;

    public BirthdayAdapter(Context context) {
        super(context);
    }

    @Override
    public BirthdayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the row gets layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_birthday_lst, parent, false);
        return new BirthdayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BirthdayViewHolder.
        BirthdayViewHolder typedHolder = (BirthdayViewHolder) holder;
        SimpleVipUserInfo userInfo = items.get(position);
        typedHolder.avatarView.loadAvatar(userInfo.pcUserName, 1, userInfo.pcSmallHeadImgUrl);
        typedHolder.nameText.setName(userInfo.pcNickName);
        typedHolder.birthdayText.setText(formatBirthday(userInfo.tBirthday));
        // New listeners are made on every bind, so a recycled row never fires for the user it
        // showed before.
        typedHolder.avatarView.setOnClickListener(new ProfileClickListener(this, userInfo));
        typedHolder.rightImage.setOnClickListener(new EditClickListener(this, userInfo));
        typedHolder.itemView.setOnClickListener(new ChatClickListener(this, userInfo));
    }
    /**
     * Returns null when the year, month or day is zero; otherwise it returns the month and day as
     * two digits each, joined by a dash. The year is checked but not shown. Example: month 3 and
     * day 7 give 03-07. Locale.US keeps the digits Western, and the two-digit maximum drops any
     * higher digits.
     */
    public final String formatBirthday(Birthday tBirthday) {
        if (tBirthday.iYear == 0L
                || tBirthday.iMonth == 0L
                || tBirthday.iDay == 0L) {
            return null;
        } else {
            NumberFormat format = NumberFormat.getInstance(Locale.US);
            format.setMaximumIntegerDigits(2);
            format.setMinimumIntegerDigits(2);
            return String.format("%s-%s",
                    format.format(tBirthday.iMonth),
                    format.format(tBirthday.iDay));
        }
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    public class BirthdayViewHolder extends RecyclerView.ViewHolder {

        public TextView birthdayText;
        public OfficeTextView nameText;
        public GlideImageView rightImage;
        public AvatarImageView avatarView;

        public BirthdayViewHolder(View itemView) {
            super(itemView);
            birthdayText = (TextView) itemView.findViewById(R.id.tv_date);
            nameText = (OfficeTextView) itemView.findViewById(R.id.tv_name);
            rightImage = (GlideImageView) itemView.findViewById(R.id.iv_right);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
        }

    }

    public interface ItemCallback {

        void onProfileClick(SimpleVipUserInfo userInfo);

        void onChatClick(SimpleVipUserInfo userInfo);

        void onEditClick(SimpleVipUserInfo userInfo);

    }
}
