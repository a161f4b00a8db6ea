/*
 * Lists union members with their avatar, display name and sign-in day count in a ListView. Each
 * row is a CommonList1 with a separately inflated count view added on the right, both kept in a
 * SignHolder through ViewTags so reused rows skip lookups. The user name of the signed-in user,
 * captured at construction, decides which row is highlighted.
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

import app.resources.strings.CoreProvider;
import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

public class UnionSignAdapter extends BaseListAdapter<UnionSignInfo> {

    private String selfUserName;
    public UnionSignAdapter(Context context){
        super(context);
        // Read once, when the adapter is built, and compared with each row's userName during
        // binding.
        selfUserName = CoreProvider.getInstance().getCurrentUser().getUserName();
    }

    class SignHolder {

        public TextView countView;
        public CommonList1 rowView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignHolder holder;
        if (convertView == null) {
            holder = new SignHolder();
            convertView = inflater.inflate(R.layout.union_profile_sign_item, parent, false);
            // The count view is inflated from its own layout and added into the row, so it is
            // looked up in rightParent rather than convertView.
            View rightParent = inflater.inflate(R.layout.union_profile_sign_right_item, parent, false);
            holder.rowView = (CommonList1) convertView.findViewById(R.id.rl_item);
            holder.countView = (TextView) rightParent.findViewById(R.id.tv_count);
            holder.rowView.addChild(rightParent);
            int defaultSize = mContext.getResources().getDimensionPixelOffset(R.dimen.common_size_a3);
            holder.rowView.avatarView.getLayoutParams().width = defaultSize;
            holder.rowView.avatarView.getLayoutParams().height = defaultSize;
            // A corner radius of half the side makes the avatar a circle: a 40 px side gives a
            // radius of 20.
            holder.rowView.avatarView.setCornerPix(defaultSize / 2);
            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (SignHolder) ViewTags.getDefaultTag(convertView);
        }
        UnionSignInfo unionSign = getItem(position);
        if(unionSign != null){
            // The group head image URL is used when present; otherwise the user's small head image
            // is used.
            if(!TextUtils.isEmpty(unionSign.pcGroupSmallHeadImgUrl)){
                holder.rowView.avatarView.loadImage(3, unionSign.pcGroupSmallHeadImgUrl,"");
            }else{
                holder.rowView.avatarView.loadImage(3, unionSign.smallHeadImgUrl, "");
            }
            // show remark, nickname or user name
            String remark = CoreProvider.getInstance().getContactModule().getRemarkName(unionSign.userName);
            // Remark wins over nickname, and nickname wins over user name; the user name is passed
            // as the second argument in every case.
            if (!TextUtils.isEmpty(remark)) {
                holder.rowView.nameView.setName(remark, unionSign.userName);
            } else if (!TextUtils.isEmpty(unionSign.nickname)) {
                holder.rowView.nameView.setName(unionSign.nickname, unionSign.userName);
            } else {
                holder.rowView.nameView.setName(unionSign.userName, unionSign.userName);
            }
            // Both colours are set because rows are recycled: the signed-in user's row uses c12
            // and every other row uses t1.
            if(!TextUtils.isEmpty(unionSign.userName) && unionSign.userName.equals(selfUserName)){
                holder.rowView.nameView.setTextColor(mContext.getResources().getColor(R.color.c12));
            }else{
                holder.rowView.nameView.setTextColor(mContext.getResources().getColor(R.color.t1));
            }

            // The day count is shown as a bare number, so 7 days gives the text 7.
            holder.countView.setText(String.valueOf(unionSign.iSignInDays));
        }

        return convertView;
    }
}
