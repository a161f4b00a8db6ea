/*
 * Lists union members with their avatar, display name and earned score in a ListView. Each row is
 * a CommonList1 with a separately inflated count view attached on the right, both cached in a
 * ScoreHolder through ViewTags. Binding highlights the user who was signed in when the adapter was
 * built.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1;

import app.resources.strings.CoreProvider;
import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

public class UnionScoreAdapter2 extends BaseListAdapter<UnionScoreInfo> {

    private String selfUserName;
    public UnionScoreAdapter2(Context context){
        super(context);
        // Read once, when the adapter is built, and compared with each row's userName during
        // binding.
        selfUserName = CoreProvider.getInstance().getCurrentUser().getUserName();
    }

    class ScoreHolder {
        public TextView countView;
        public CommonList1 rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ScoreHolder holder;

        if (convertView == null) {
            holder = new ScoreHolder();
            convertView = inflater.inflate(R.layout.union_profile_sign_item, parent, false);
            // The count view comes from its own layout and is added into the row, so it is found
            // in rightParent rather than convertView.
            View rightParent = inflater.inflate(R.layout.union_profile_sign_right_item, parent, false);
            holder.rowView = (CommonList1) convertView.findViewById(R.id.rl_item);
            holder.countView = (TextView) rightParent.findViewById(R.id.tv_count);
            holder.rowView.addChild(rightParent);
            int defaultSize = mContext.getResources().getDimensionPixelOffset(R.dimen.common_size_a3);
            holder.rowView.avatarView.getLayoutParams().width = defaultSize;
            holder.rowView.avatarView.getLayoutParams().height = defaultSize;
            // A corner radius of half the side makes the avatar round: a 40 px side gives a radius
            // of 20.
            holder.rowView.avatarView.setCornerPix(defaultSize / 2);
            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (ScoreHolder) ViewTags.getDefaultTag(convertView);
        }
        UnionScoreInfo scoreInfo = getItem(position);
        if(scoreInfo != null){
            // The group-specific head image is preferred, with the user's small head image as the
            // fallback.
            if(!TextUtils.isEmpty(scoreInfo.pcGroupSmallHeadImgUrl)){
                holder.rowView.avatarView.loadAvatar(scoreInfo.userName, scoreInfo.pcGroupSmallHeadImgUrl);
            }else{
                holder.rowView.avatarView.loadAvatar(scoreInfo.userName, scoreInfo.smallHeadImgUrl);
            }
            // show remark, nickname or user name
            String remark = CoreProvider.getInstance().getContactModule().getRemarkName(scoreInfo.userName);
            // The first non-empty value is shown, always paired with the user name.
            if (!TextUtils.isEmpty(remark)) {
                holder.rowView.nameView.setName(remark, scoreInfo.userName);
            } else if (!TextUtils.isEmpty(scoreInfo.nickname)) {
                holder.rowView.nameView.setName(scoreInfo.nickname, scoreInfo.userName);
            } else {
                holder.rowView.nameView.setName(scoreInfo.userName, scoreInfo.userName);
            }
            // Both colours are set because rows are recycled: the signed-in user's row uses c12
            // and every other row uses t1.
            if(!TextUtils.isEmpty(scoreInfo.userName) && scoreInfo.userName.equals(selfUserName)){
                holder.rowView.nameView.setTextColor(mContext.getResources().getColor(R.color.c12));
            }else{
                holder.rowView.nameView.setTextColor(mContext.getResources().getColor(R.color.t1));
            }

            // A score of 5 is shown as + 5.
            holder.countView.setText("+ " + scoreInfo.iScore);
        }

        return convertView;
    }
}
