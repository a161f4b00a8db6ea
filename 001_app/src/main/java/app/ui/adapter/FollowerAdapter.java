/*
 * Binds a list of FollowContact rows, each with an avatar, a nickname and a follow button, and can
 * show a section header above certain rows. setFansInfo supplies the counts that decide those
 * headers, so it must be called before the list binds for the headers to match. Each row compares
 * its contact with the signed-in user, read once at construction, to pick the follow button state.
 * Follow taps and row taps go to the FollowListener given to the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.FollowContact;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFollowButton;
import com.pelvobex.appres.view.CommonList1;

import app.chat.room.FormatUtil;
import app.resources.strings.CoreProvider;
import app.util.DisplayUtils;
import app.view.adapter.ViewFinder;

public class FollowerAdapter extends SelectableAdapter<FollowContact, RecyclerView.ViewHolder, String> {
    public final FollowListener mListener;
    /**
     * Number of leading rows grouped under the new-fans header; zero means there is no new-fans
     * section.
     */
    public long newFansCount = 0;
    /**
     * Only compared with zero, to choose between the two string resources used for the
     * all-contacts header.
     */
    public int fansTotal = 0;
    /**
     * Read once when the adapter is built, so a later change of signed-in user is not seen; a
     * current user must exist at construction.
     */
    public final String selfUserName = CoreProvider.getInstance().getCurrentUser().getUserName();
    public interface FollowListener {
        void onFollowClick(FollowContact contact);
        void onContactClick(FollowContact contact);
    }

    public FollowerAdapter(Context context, FollowListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follower, parent, false);
        return new FollowerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowerViewHolder followViewHolder = (FollowerViewHolder) holder;
        followViewHolder.bindContact(position);
    }

    /**
     * Does not notify the adapter; only rows bound afterwards use the new counts.
     */
    public void setFansInfo(long newFansCount, int fansTotal) {
        this.newFansCount = newFansCount;
        this.fansTotal = fansTotal;
    }

    public class FollowerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public TextView titleText;
        public TextView titleCountText;
        public CommonList1 contactItem;
        public CommonFollowButton followButton;

        public FollowerViewHolder(View view) {
            super(view);

            titleLayout = (LinearLayout) ViewFinder.findView(view, R.id.layout_follow_title);
            titleText = (TextView) ViewFinder.findView(view, R.id.txt_follow_title);
            titleCountText = (TextView) ViewFinder.findView(view, R.id.txt_follow_title_count);

            contactItem = (CommonList1) ViewFinder.findView(view, R.id.cl_list1);
            contactItem.applyListStyle();

            // The follow button comes from a separate layout inflated without a parent, and is
            // then placed as the list item's right view.
            followButton = (CommonFollowButton) LayoutInflater.from(view.getContext()).inflate(R.layout.item_follow_list, null, false).findViewById(R.id.cfb_follow);

            contactItem.setRightView(followButton);
            // Sized to 46 by 38 dp, converted to pixels for the current display.
            followButton.getLayoutParams().width = DisplayUtils.dpToPx(46.0F);
            followButton.getLayoutParams().height = DisplayUtils.dpToPx(38.0F);
        }

        public void bindContact(int index) {
            // Example with newFansCount 3: row 0 shows the new-fans title with +3, row 3 shows the
            // all title, and every other row hides the header.
            if (newFansCount > 0) {
                if (index == 0) {
                    titleText.setText(R.string.me_fans_newfans);
                    titleCountText.setText("+" + FormatUtil.formatLongCount(newFansCount));
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (index == newFansCount) {
                    titleText.setText(fansTotal == 0 ? R.string.profile_follow_txt_all : R.string.profile_fans_txt_all);
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }
            } else {
                // Without new fans no header is shown; row 0 still gets its title text set while
                // the layout stays hidden.
                if (index == 0) {
                    titleText.setText(fansTotal == 0 ? R.string.profile_follow_txt_all : R.string.profile_fans_txt_all);
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }
            }

            // The header logic above uses only the position; the contact is read here and stored
            // as the row's tag.
            final FollowContact contact = getItems().get(index);
            itemView.setTag(contact);
            String userName = contact.pcUserName;

            int followStatus = 0;
            boolean needFollowBt = true;

            // Status values passed to the button: 3 for the user's own row, 6 when both iFollowed
            // and iFollowing are 1, 4 when only iFollowed is 1, and 1 otherwise.
            if (selfUserName.equals(userName)){
                followStatus = 3;
                needFollowBt = false;
            } else {
                if (contact.iFollowed == 1 && contact.iFollowing == 1) {
                    followStatus = 6;
                } else if(contact.iFollowed == 1){
                    followStatus = 4;
                } else {
                    followStatus = 1;
                }
            }

            if (needFollowBt) {
                followButton.setStatus(followStatus);
                followButton.setOnClickListener(view -> mListener.onFollowClick(contact));
            } else {
                // The own row gets status 3 and its click listener cleared, so a reused button
                // does not keep a previous contact's listener.
                followButton.setStatus(3);
                followButton.setOnClickListener(null);
            }
            contactItem.getIvAvatar().setAvatarUser(contact.pcUserName, contact.pcSmallImgUrl);
            contactItem.getTvName().setName(contact.pcNickName);
            // A new listener captures this row's contact on every bind, so a reused view reports
            // the contact it now shows.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onContactClick(contact);
                }
            });
        }
    }

}
