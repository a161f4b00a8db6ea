/*
 * Lists mixed search results in one list with two row layouts: friend, unionInfo or gameRoomInfo,
 * and pubUserInfo entries. Each result is a SearchBean in results. getItemViewType picks the union
 * layout for unionInfo or gameRoomInfo beans and the friend layout for the rest. getView then
 * fills the catalog header, divider, avatar and highlighted name according to which field of the
 * bean is set. A click on a row goes to itemClickListener with the row position.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"DefaultLocale"})
public final class SearchAdapter extends BaseAdapter {
    private Context mContext;
    // Read directly by getCount, getItem and getView. Entries must be non-null, and changes show
    // only after notifyDataSetChanged.
    public List<SearchBean> results;
    private LayoutInflater inflater;
    // Given the clicked row view and its position; while it is null, clicks do nothing.
    public BaseListAdapter.OnItemClickListener itemClickListener;

    @Override
    public final Object getItem(int position) {
        return getBean(position);
    }

    public SearchAdapter(Context context) {
        this.mContext = context;
        this.results = new ArrayList<SearchBean>(1);
        this.inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public final int getCount() {
        return this.results.size();
    }

    // A position outside results throws IndexOutOfBoundsException.
    private SearchBean getBean(int position) {
        return this.results.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 for beans with unionInfo or gameRoomInfo, and 0 for all others. getViewTypeCount
        // returns 2, so the list recycles each layout only into rows of the same type.
        SearchBean bean = getBean(position);
        if ((bean != null && bean.unionInfo != null) || bean.gameRoomInfo != null) {
            return 1;
        }

        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        // Inflated for this position's type. A non-null convertView already has the matching
        // layout, because the list recycles per view type.
        if (convertView == null) {
            if (getItemViewType(position) == 1) {
                itemView = this.inflater.inflate(R.layout.item_contact_union_selectable, parent, false);
            } else {
                itemView = this.inflater.inflate(R.layout.item_contact_friend_selectable, parent, false);
            }
        } else {
            itemView = convertView;
        }

        // None of these five views is null-checked, so both layouts must contain all of their ids.
        TextView catalogView = (TextView) ViewHolders.findView(itemView, R.id.contact_catalog);
        OfficeTextView nameView = (OfficeTextView) ViewHolders.findView(itemView, R.id.contact_name);
        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(itemView, R.id.avatar_view);
        View divider = ViewHolders.findView(itemView, R.id.divider);
        View itemLayout = ViewHolders.findView(itemView, R.id.item_layout);
        // Set on every bind so the listener reports this call's position, not the one the recycled
        // row had before.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        SearchBean bean = getBean(position);
        // The first bean of a section shows the catalog header instead of the divider; the others
        // show only the divider.
        if (bean.isFirstIndex()) {
            divider.setVisibility(View.GONE);
            catalogView.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            catalogView.setVisibility(View.GONE);
        }

        String userName = null;
        String displayName = null;
        // Checked in the order friend, then unionInfo or gameRoomInfo, then pubUserInfo. A bean
        // with none of these keeps the catalog text and avatar the recycled row had, and gets an
        // empty name.
        if (bean.friend != null) {
            catalogView.setText(R.string.tab_contact);
            displayName = ContactLookup.getDisplayName(bean.friend);
            userName = bean.friend.getUserName();
            avatarView.displayAvatar(bean.getUserName(), bean.getSex(), bean.getAvatarUrl());
        } else if (bean.unionInfo != null || bean.gameRoomInfo != null) {
            if (bean.unionInfo != null) {
                catalogView.setText(R.string.contact_txt_guild);
            } else {
                catalogView.setText(R.string.contact_txt_gamegroup);
            }
            // The truncation length is the raw nick name's length, taken before normalizing;
            // getNickName must not return null.
            displayName = EmojiParser.createTruncatedText(mContext, ContactLookup.normalizeName(bean.getNickName()), bean.getNickName().length(), 0).toString();
            userName = bean.getUserName();
            avatarView.displayAvatar(bean.getUserName(), 3, bean.getAvatarUrl());
        } else if (bean.pubUserInfo != null) {
            userName = bean.pubUserInfo.getPcUserName();
            catalogView.setText(R.string.contacts_list_txt_officialaccounts);
            // getPubUserAttrDefaultLang must not return null here.
            displayName = ContactLookup.resolveDisplayName(bean.pubUserInfo.getPcUserName(), bean.pubUserInfo.getPubUserAttrDefaultLang().getPcNickName());
            avatarView.displayAvatar(bean.pubUserInfo.getPcUserName(), 3, bean.pubUserInfo.getPcSmallImgUrl());
        }

        // An empty display name clears the name, so a recycled row does not keep its earlier name.
        if (!TextUtils.isEmpty(displayName)) {
            nameView.setTextWithIdentity(KeywordHighlighter.highlightContactName(this.mContext, displayName, null, false), userName);
        } else {
            nameView.setText("");
        }

        return itemView;
    }
}
