/*
 * Renders a list of game tags, choosing each row's default avatar drawable and name colour from
 * the tag's type. With no keyword, rows are grouped under a category header that appears only
 * where the tag type differs from the previous row, so the data must already be ordered by type
 * for each header to appear once. With a keyword, headers are hidden and names are highlighted
 * against it. setKeyWord does not refresh the list itself; the caller must trigger a redraw.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.im.core.dao.model.GameTags;

public final class GameTagsAdapter extends SimpleListAdapter<GameTags> {

	private String 	keyWord;
	/**
	 * Defaults to false, so until setKeyWord is called getView takes the highlighting branch with
	 * a null keyword.
	 */
	private boolean keyWordEmpty;

	public GameTagsAdapter(Context context) {
		super(context);
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
		// Cached once here rather than rechecked per row; both null and "" count as empty.
		this.keyWordEmpty = TextUtils.isEmpty(keyWord);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_game_tags, parent, false);
		}
		AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
		TextView nameView 			= (TextView) ViewHolders.findView(convertView, R.id.tv_tag_name);
		TextView categoryView = (TextView) ViewHolders.findView(convertView, R.id.tv_category);

		GameTags tag = getItem(position);
		// Unboxing means getTagType must not return null here, or a NullPointerException is
		// thrown.
		int tagType = tag.getTagType().intValue();
		// Types 2 and -1 each get their own drawable; every other type shares the default game-tag
		// drawable.
		if (tagType == 2) {
			avatarView.loadAvatarWithType(tag.getTagIcon(), R.drawable.ic_avatar_game_hottags);
		} else if (tagType == -1) {
			avatarView.loadAvatarWithType(tag.getTagIcon(), R.drawable.ic_add_game_tags);
		} else {
			avatarView.loadAvatarWithType(tag.getTagIcon(), R.drawable.ic_avatar_game_tags);
		}

		// Type 2 rows always get the highlight colour; other rows only when iHighLightFlag is 1.
		if(tag.iHighLightFlag==1 || tagType==2){
			nameView.setTextColor(mContext.getResources().getColor(R.color.game_tag_highLight));
		}else {
			nameView.setTextColor(mContext.getResources().getColor(R.color.skin_color_t16));
		}

		if (keyWordEmpty) {
			// a category header is shown where the tag type changes
			boolean isFirst = false;
            // Example: types [1, 1, 2, 0] put headers on positions 0, 2 and 3, and hide them on
            // position 1.
            if (position == 0 || (tagType != getItem(position - 1).getTagType().intValue())) {
                isFirst = true;
            }
			if (isFirst) {
				categoryView.setVisibility(View.VISIBLE);
				if (tagType == 1) {
					categoryView.setText(R.string.moments_tag_txt_games);
				} else if (tagType == 2) {
					categoryView.setText(R.string.wenet_abel_txt_commend);
					avatarView.loadAvatarWithType(tag.getTagIcon(), R.drawable.ic_avatar_game_hottags);
				} else if (tagType == 0 && tag.getIsuse().intValue() == 1) {
					categoryView.setText(R.string.wenet_abel_txt_recently);
				} else {
					categoryView.setText(R.string.moments_tag_txt_custom);
				}
			} else {
				categoryView.setVisibility(View.GONE);
			}
			nameView.setText(tag.getTagContent());
		} else {
			categoryView.setVisibility(View.GONE);
			// Type -1 rows show their text plain, with no keyword highlighting.
			if (tagType == -1) {
				nameView.setText(tag.getTagContent());
			} else {
				// The keyword and a character-class pattern of punctuation and symbols are passed
				// to the highlighter with the tag text.
				nameView.setText(KeywordHighlighter.highlightWithRegex(mContext, tag.getTagContent(), keyWord
						, "[ ~`!@#$%&*()\\-+=\\\\|\\[\\]{}<>,?/;]"));
			}
		}

		return convertView;
	}
}
