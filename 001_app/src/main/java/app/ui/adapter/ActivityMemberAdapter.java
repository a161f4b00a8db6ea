/*
 * Fills a list of activity members for an adapter-backed list view. setMembers replaces the whole
 * item set from an array and refreshes. getView reuses or inflates a row, then sets the avatar,
 * the name, the promoter badge, the optional extra text and the divider. Every visible state is
 * set on both branches because rows are recycled.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.ActivityMember;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class ActivityMemberAdapter extends BaseListAdapter<ActivityMember> {
    public ActivityMemberAdapter(Context context) {
        super(context);
    }

    /**
     * Clears the items before the null check, so passing null empties the list. In that case the
     * method returns before notifyDataSetChanged is called.
     */
    public void setMembers(ActivityMember[] memberList) {
        clearItems();
        if (memberList == null)
            return;
        for (ActivityMember activityMember : memberList) {
            add(activityMember);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row that still shows an earlier member, so every
        // view below is set again for each bind.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_activities_members, parent, false);

        final ActivityMember member = getItem(position);
        final AvatarImageView ivHead = (AvatarImageView) ViewFinder.findView(convertView , R.id.avatar_view);
        final OfficeTextView tvName= (OfficeTextView) ViewFinder.findView(convertView , R.id.tv_title_name);
        final TextView tvPromoter = (TextView) ViewFinder.findView(convertView , R.id.tv_promoter);
        final TextView tvAddition = (TextView) ViewFinder.findView(convertView , R.id.tv_addition);
        final View view = ViewFinder.findView(convertView , R.id.view_line);

        ivHead.setIdentity(member.iIdentityFlag);
        ivHead.setUserAvatar(member.tUserName.pcBuff, (int) member.iSex, member.tSmallHeadImg.pcBuff);
        tvName.setIdentity(member.iIdentityFlag);
        tvName.setName(member.tNickName.pcBuff);
        // Hides the divider only on the first row, so dividers appear between rows. The VISIBLE
        // branch is needed because a recycled first row may be reused further down the list.
        if(position == 0){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }

        if (member.iMemberFlag == 1) { //是否活动发起人
            tvPromoter.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the badge's space in the layout, so non-promoter rows line up with
            // promoter rows.
            tvPromoter.setVisibility(View.INVISIBLE);
        }

        // tExtContent is checked for null before pcBuff is read. Null or empty text removes the
        // row with GONE instead of showing a blank line.
        if (member.tExtContent != null && !TextUtils.isEmpty(member.tExtContent.pcBuff)) {
            tvAddition.setVisibility(View.VISIBLE);
            tvAddition.setText(member.tExtContent.pcBuff);
        } else {
            tvAddition.setVisibility(View.GONE);
        }

        return convertView;
    }
}
