/*
 * Lists question search results from SearchAskItem records. Each row shows the emoji-parsed title
 * in an OfficeTextView together with the current keyword, and the answer count through a formatted
 * string.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.SearchAskItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.EmojiParser;

/**
 * @Description 搜索提问结果适配器
 */

public final class SearchAskAdapter extends SimpleListAdapter<SearchAskItem> {

    /**
     * This field is read on each bind, so it must be set before the list is refreshed for rows to
     * use the new keyword.
     */
    public String keyWord;

    public SearchAskAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_search_result, parent, false);
        }
        SearchAskItem searchAskEntity = getItem(position);
        if (searchAskEntity != null) {
            OfficeTextView tv_search_result_title = (OfficeTextView) ViewHolders.findView(convertView, R.id.tv_search_result_title);
            TextView tv_search_result_num = (TextView) ViewHolders.findView(convertView, R.id.tv_search_result_num);
            // The keyword is handed over before the name, so the view already holds it when the
            // title text arrives.
            tv_search_result_title.setKeyWord(keyWord);
            tv_search_result_title.setName(EmojiParser.parseEmoji(mContext, searchAskEntity.tContent.pcTitle));
            // The count is passed to the format string as text, so 5 comments fill the placeholder
            // with "5".
            tv_search_result_num.setText(mContext.getString(R.string.faqcommunity_txt_answernum, String.valueOf(searchAskEntity.iCommentCount)));
        }

        return convertView;
    }
}
