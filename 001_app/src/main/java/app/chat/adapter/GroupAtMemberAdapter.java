/*
 * Shows group members in a list, each row with an avatar and a name. One special entry, whose
 * userName is TAG_ALL_USER, gets a fixed icon and its nickName. addMembers, clear and
 * replaceMembers each end in notifyDataSetChanged. setKeyWord only stores the keyword, which takes
 * effect the next time rows are bound.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.contact.helper.ContactHelper;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class GroupAtMemberAdapter extends BaseAdapter {

    public Context mContext;
    public List<GroupAtMemberBean> mList;
    public String keyWord;

    public GroupAtMemberAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends without removing duplicates. members must not be null, because addAll is called on
     * it.
     */
    public void addMembers(List<GroupAtMemberBean> members) {
        mList.addAll(members);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying and lets addMembers send one notification for the whole swap.
     */
    public void replaceMembers(List<GroupAtMemberBean> members) {
        mList.clear();
        addMembers(members);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GroupAtMemberBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_selmember, parent, false);
        }

        AvatarImageView iconIv = ViewFinder.findView(v, R.id.item_member_avatar_img);
        OfficeTextView nameTv = ViewFinder.findView(v, R.id.item_member_name_txt);

        GroupAtMemberBean item = getItem(position);

        // userName must not be null here, since equals is called on it. The all-members entry uses
        // nickName as given and a fixed drawable instead of a loaded avatar.
        if (item.userName.equals("TAG_ALL_USER")) {
            nameTv.setText(item.nickName);
            iconIv.setImageResource(R.drawable.ic_tag_all);

        } else {
            iconIv.setAvatar(item.userName, item.sex, item.headUrl);
            nameTv.setKeyWord(keyWord);
            nameTv.setNameText(ContactHelper.getDisplayName(item.userName, item.getDisplayName()), item.userName);

        }
        return v;
    }

    /**
     * Does not refresh the list; the new keyword shows after notifyDataSetChanged or one of the
     * member methods.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

}
