/*
 * Shows search results as one list with two row layouts. Entries with union or game room info use
 * the union card, and friend entries use the friend card. The first entry of each group
 * (isFirstIndex) gets a section heading and, except at the top, a divider. Names are highlighted
 * where they match keyword, and a row click reports its position to the ItemClickListener. setData
 * replaces the whole result set and refreshes the list.
 */
package app.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1;

import app.contact.helper.ContactHelper;
import app.ui.helper.TextHighlighter;
import app.ui.recycler.RecyclerListAdapter;
import app.ui.util.EmojiUtils;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class SearchResultAdapter extends BaseAdapter {

    public Context mContext;
    public List<SearchBean> mList;
    public RecyclerListAdapter.ItemClickListener mListener;
    /**
     * Text to highlight in names, read on every bind. Set it before calling setData.
     */
    public String keyword;
    public LayoutInflater inflater;

    public SearchResultAdapter(Context context) {
        mContext = context;
        // Starts empty so getCount works before setData is first called.
        mList = new ArrayList<>(1);
        inflater = LayoutInflater.from(mContext);
    }

    public void setListener(RecyclerListAdapter.ItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchBean getItem(int postion) {
        return mList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep ListView from handing a union card to a friend row, or the other way
        // round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the union card layout and 0 selects the friend card. getView checks it
        // again to pick what to bind.
        SearchBean item = getItem(position);
        if (item != null && item.unionInfo != null || item.gameRoomInfo != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (getItemViewType(position) == 1) {
                convertView = inflater.inflate(R.layout.item_card_union_selectable, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_card_friend_selectable, parent, false);
            }
        }

        View divider = ViewFinder.findView(convertView, R.id.divider);
        TextView tvCatlog = ViewFinder.findView(convertView, R.id.contact_catalog);
        SearchBean item = getItem(position);
        // Only the first entry of a group shows the heading. The divider above it is left out at
        // position 0, so the list does not open with a line.
        if (item.isFirstIndex()) {
            if (position != 0) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            tvCatlog.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            tvCatlog.setVisibility(View.GONE);
        }

        String userName = null;
        CharSequence name = null;

        CommonList1 itemView = ViewFinder.findView(convertView, R.id.item_layout);
        // Clears whatever a recycled row showed before the new entry is bound.
        itemView.resetViews();
        if (getItemViewType(position) == 1) {
            if (item.unionInfo == null && item.gameRoomInfo == null) {
                // nothing to do
            } else {
                // The heading is the guild label for union entries and the game group label for
                // game room entries.
                if (item.unionInfo != null) {
                    tvCatlog.setText(R.string.contact_txt_guild);
                } else {
                    tvCatlog.setText(R.string.contact_txt_gamegroup);
                }
                String nickName = item.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    ContactHelper.passThrough(nickName);
                    name = EmojiUtils.buildOfficeSpannable(mContext, nickName, nickName.length(), 0);
                }
                userName = item.getUserName();
                itemView.getIvAvatar().setAvatar(item.getUserName(), 3, item.getAvatarUrl());
            }
        } else if (item.friend != null) {
            tvCatlog.setText(R.string.tab_contact);
            name = ContactHelper.getShownName(item.friend);
            userName = item.friend.getUserName();
            itemView.getIvAvatar().setAvatar(item.getUserName(), item.getSex(), item.getAvatarUrl());
        }
        // The name is set only when it is not empty; otherwise the name view stays as resetViews
        // left it.
        if (!TextUtils.isEmpty(name)) {
            itemView.getTvName().setName(TextHighlighter.highlightText(mContext, name.toString(),
                    keyword, false), userName);
        }

        // A new listener is set on every bind so a recycled row reports its current position.
        ViewFinder.findView(convertView, R.id.item_layout).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(view, position);
            }
        });
        return convertView;

    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen. contacts must not be null.
     */
    public void setData(List<SearchBean> contacts) {
        mList.clear();
        mList.addAll(contacts);
        notifyDataSetChanged();
    }
}
