/*
 * Shows UnionSignInfo entries in a reused-view list adapter, each row giving an avatar, a name and
 * a sign-in day count. New rows get a right-side count view and a round avatar; reused rows take
 * their holder from the view tag. Each bind prefers the group-specific image and falls back to the
 * user name when there is no nickname. It also colors the signed-in user's name differently from
 * the others.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1;

import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.view.adapter.BaseListAdapter;

public class UnionSignAdapter2 extends BaseListAdapter<UnionSignInfo> {

    public UnionSignAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final UnionSignAdapter2.UnionSignViewHolder holder;
        final View view;
        if (convertView == null) {
            holder = new UnionSignViewHolder();
            view = inflater.inflate(R.layout.union_profile_sign_item, parent, false);
            // The count view comes from its own layout and is attached as the item's right view.
            View rightView = inflater.inflate(R.layout.union_profile_sign_right_item, parent, false);
            holder.signItem = (CommonList1) view.findViewById(R.id.rl_item);
            holder.signItem.setBackgroundResource(R.color.transparent);
            holder.countText = (TextView) rightView.findViewById(R.id.tv_count);

            holder.signItem.setRightView(rightView);
            int size = mContext.getResources().getDimensionPixelOffset(R.dimen.common_size_a3);
            holder.signItem.ivAvatar.getLayoutParams().width = size;
            holder.signItem.ivAvatar.getLayoutParams().height = size;
            // The avatar is a square the size of the common_size_a3 dimension, with corners of
            // half its side so it draws round; for 40 px, the corners are 20 px.
            holder.signItem.ivAvatar.setCornerPix(size / 2);

            ViewTags.setDefaultTag(view, holder);
        } else {
            view = convertView;
            holder = (UnionSignAdapter2.UnionSignViewHolder) ViewTags.getDefaultTag(view);
        }

        final UnionSignInfo contactBean = this.getItem(position);

        // The group head image is preferred; the user's small head image is used when it is empty.
        if (!TextUtils.isEmpty(contactBean.pcGroupSmallHeadImgUrl)) {
            holder.signItem.ivAvatar.setAvatarUser(contactBean.userName, contactBean.pcGroupSmallHeadImgUrl);
        } else {
            holder.signItem.ivAvatar.setAvatarUser(contactBean.userName, contactBean.smallHeadImgUrl);
        }
        if (!TextUtils.isEmpty(contactBean.nickname)) {
            holder.signItem.tvName.setNameAndUser(contactBean.nickname, contactBean.userName);
        } else {
            holder.signItem.tvName.setNameAndUser(contactBean.userName, contactBean.userName);
        }


        // Both branches set a color, so a reused row never keeps the highlight of another user.
        if (!TextUtils.isEmpty(contactBean.userName) && contactBean.userName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
            holder.signItem.tvName.setTextColor(SkinManager.getInstance().getColor(R.color.c12));
        } else {
            holder.signItem.tvName.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
        }
        // The day count is shown as a plain decimal number.
        holder.countText.setText(String.valueOf(contactBean.iSignInDays));

        return view;
    }

    class UnionSignViewHolder {
        public CommonList1 signItem;
        public TextView countText;
    }
}
