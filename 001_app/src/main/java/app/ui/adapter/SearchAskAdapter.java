/*
 * A ListView adapter for question search results. Each row shows the question title, with emoji
 * turned into spans and the current keyWord passed to the OfficeTextView, plus a formatted
 * answer-count line.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.SearchAskItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.ui.util.EmojiUtils;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class SearchAskAdapter extends BaseListAdapter<SearchAskItem> {

	public String keyWord;

	public SearchAskAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		if (convertView == null) {
			convertView = ViewInflater.inflate(R.layout.item_ask_search_result, viewgroup, false);
		}

		SearchAskItem item = getItem(position);
		// A null item returns the recycled view unchanged, so the row can still show an earlier
		// row's text.
		if (item == null) {
			return convertView;
		}

		OfficeTextView tvTitle = ViewFinder.findView(convertView, R.id.tv_search_result_title);
		TextView tvNum = ViewFinder.findView(convertView, R.id.tv_search_result_num);

		tvTitle.setKeyWord(keyWord);
		tvTitle.setName(EmojiUtils.toSpannableWithEmoji(mContext, item.tContent.pcTitle));
		tvNum.setText(mContext.getString(R.string.faqcommunity_txt_answernum, String.valueOf(item.iCommentCount)));

		return convertView;
	}

	/**
	 * Does not refresh the list, so a new keyword shows only on rows bound after this call.
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
