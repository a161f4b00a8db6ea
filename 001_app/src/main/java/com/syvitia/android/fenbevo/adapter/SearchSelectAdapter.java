/*
 * Lists SearchBean contacts with a check mark for picking them, backed by the adapter's own list,
 * which setData replaces. Row names depend on type and mode, while the avatar and check icon come
 * from the bean. Tapping a row passes the bean, stored as the container's tag, to SelectListener.
 * The adapter never changes isSelected itself, so the owner updates the beans and refreshes.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import app.contact.helper.ContactHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public final class SearchSelectAdapter extends BaseAdapter {
    private List<SearchBean> list;
    private Context mContext;
    /**
     * Type 0 names rows through ContactHelper.getShownName(friend); any other value uses the
     * bean's nickname.
     */
    private int     type;
    private SelectListener listener;
    /**
     * 0 by default; in mode 1 a non-null displayNameBySearch takes priority over the name chosen
     * by type.
     */
    private int mode;

    private LayoutInflater inflater;

    public SearchSelectAdapter(Context context, int type, SelectListener listener) {
        mContext = context;
        // The adapter owns this list; setData copies entries into it rather than keeping the
        // caller's list.
        list = new ArrayList<>();
        this.type = type;
        this.listener = listener;

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_local_lst_item_select, parent, false);
        }

        TextView catalogView = (TextView) ViewHolders.findView(convertView, R.id.txt_title);
        TextView nameView = (TextView) ViewHolders.findView(convertView, R.id.txt_name);
        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_avatar);
        ImageView selectView = (ImageView) ViewHolders.findView(convertView, R.id.cb_selected);
        View containerView = ViewHolders.findView(convertView, R.id.ll_container);

        SearchBean item = getItemAt(position);
        // The title view is always hidden in this list.
        catalogView.setVisibility(View.GONE);
        // For example, in mode 1 a bean with displayNameBySearch set shows that text whatever the
        // type. Without it, type 0 shows the friend's shown name and other types show the
        // nickname.
        if (mode == 1) {
            if (item.displayNameBySearch == null) {
                if (type == 0) {
                    nameView.setText(ContactHelper.getShownName(item.friend));
                } else {
                    nameView.setText(item.getNickName());
                }
            } else {
                nameView.setText(item.displayNameBySearch);
            }
        } else {
            if (type == 0) {
                nameView.setText(ContactHelper.getShownName(item.friend));
            } else {
                nameView.setText(item.getNickName());
            }
        }

        avatarView.displayAvatar(item.getUserName(), item.getSex(), item.getAvatarUrl());

        // The check icon mirrors the bean's isSelected flag as it stands when the row is bound.
        if (item.isSelected) {
            selectView.setImageResource(R.drawable.ic_check_selected);
        } else {
            selectView.setImageResource(R.drawable.ic_check_normal);
        }

        // The tag carries the bean, so the handler passes whichever bean the row was last bound
        // to.
        containerView.setTag(item);
        containerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected((SearchBean) v.getTag());
                }
            }
        });
        return convertView;
    }

    private SearchBean getItemAt(int position) {
        return list.get(position);
    }

    /**
     * Clears, then copies all items in and refreshes; passing an empty list leaves the list empty.
     */
    public void setData(List<SearchBean> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Refreshes the rows at once so the name rule for the new mode takes effect.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public interface SelectListener {
        void onItemSelected(SearchBean item);
    }
}
