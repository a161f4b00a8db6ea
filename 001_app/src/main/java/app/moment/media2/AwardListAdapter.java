/*
 * Lists the award comments of a moment under one header row that shows the total given to
 * setTotalAward. Because getCount adds that row, list position p shows item p - 1, and an empty
 * list shows no header at all. Each row draws the commenter's avatar and name, plus a tag icon and
 * an award count chosen by the comment type. reloadUserInfo hands the adapter to
 * CommentAwardUserTask, which re-sets the comments' user info with the stored account and union id
 * and then redraws the list.
 */
package app.moment.media2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.task.TaskRunner;
import bolts.Task;

import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.util.DisplayUtils;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

public class AwardListAdapter extends BaseListAdapter<MomentComment> {

    public String mUnionId;
    public long iTotalAward;
    /**
     * Current account, read once at construction; CommentAwardUserTask reads it through
     * getAccountInfo.
     */
    public AccountInfo accountInfo;

    public AwardListAdapter(Context context, String unionId) {
        super(context);

        accountInfo = CoreProvider.getInstance().getCurrentAccount();
        this.mUnionId = unionId;
    }

    public static AccountInfo getAccountInfo(AwardListAdapter adapter) {
        return adapter.accountInfo;
    }

    public static String getUnionId(AwardListAdapter adapter) {
        return adapter.mUnionId;
    }

    public void reloadUserInfo() {
        // An empty list has nothing to refresh; a non-empty one reports one extra row for the
        // header.
        if (getCount() <= 0) {
            return;
        }

        Task.callInBackground(new CommentAwardUserTask(this));
    }

    @Override
    public int getCount() {
        // Example: three comments give 4 rows, header included, while zero comments give 0, so the
        // header appears only when there is at least one comment.
        int count = super.getCount();

        if (count > 0) {
            // Head View
            count += 1;
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_head_item, parent, false);
            TextView countView = (TextView) headView.findViewById(R.id.tv_award_count);
            countView.setText(String.valueOf(iTotalAward));
            return headView;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_likeaward, parent, false);
        AvatarImageView thumbImgView = (AvatarImageView) ViewFinder.findView(view, R.id.item_member_avatar_img);
        OfficeTextView nameTextView = (OfficeTextView) ViewFinder.findView(view, R.id.item_member_name_txt);
        ImageView tagView = (GlideImageView) ViewFinder.findView(view, R.id.iv_like);
        TextView awardView = (TextView) ViewFinder.findView(view, R.id.tv_award);

        // Position 1 is the first comment, since row 0 is the header.
        MomentComment comment = getItem(position - 1);

        long iIdentityFlag = comment.getIIdentityFlag();
        thumbImgView.setIdentity(iIdentityFlag);
        // Prefer the user info cached on the comment; without it the avatar falls back to the
        // comment's own user name and head image.
        UserInfo cachedInfo = lookupUserInfo(comment);
        if (cachedInfo != null) {
            thumbImgView.loadUserAvatar(cachedInfo.getUserName(), cachedInfo.getSex().intValue(), cachedInfo.getPcSmallHeadImgUrl());
        } else {
            thumbImgView.loadAvatar(comment.getUserName(), comment.getPcHeadImg());
        }

        nameTextView.setIdentity(iIdentityFlag);
        nameTextView.showName(comment.showNickName, comment.getUserName());

        int type = comment.getType();
        // The tag shows for type 1, and for type 7 only when getIAwardLike() is 1.
        if (type == 1
                || (type == 7 && comment.getIAwardLike() == 1)) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        if (type == 7
                && comment.getIAwardCount() > 0) {
            awardView.setVisibility(View.VISIBLE);
            awardView.setText(String.valueOf(comment.getIAwardCount()));
            int iconSize = DisplayUtils.dpToPx(14.0F);
            Drawable icon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_home_reward, R.color.c11);
            // setCompoundDrawables draws with the drawable's current bounds, so the 14dp square
            // has to be set first.
            icon.setBounds(0, 0, iconSize, iconSize);
            awardView.setCompoundDrawables(icon, null, null, null);
            awardView.setCompoundDrawablePadding(DisplayUtils.dpToPx(8.0F));
        } else {
            // Otherwise the count is hidden and its text and icon are dropped.
            awardView.setVisibility(View.GONE);
            awardView.setText("");
            awardView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return view;
    }

    public void setTotalAward(long totalAward) {
        iTotalAward = totalAward;
    }

    public final UserInfo lookupUserInfo(MomentComment comment) {
        return comment.getUserInfoFast();
    }
}
