/*
 * Binds game and topic tags to rows in two modes chosen by setKeyWord. With no keyword, rows are
 * grouped under category headers that appear wherever the tag type changes from the previous row.
 * With a keyword, headers are hidden and the tag text is highlighted against it. The tag type also
 * picks the fallback icon and, together with the highlight flag, the name color.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameTags;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.skin.core.SkinManager;
import app.ui.helper.TextHighlighter;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class GameTagsAdapter extends BaseListAdapter<GameTags> {

   public String keyWord;
   public boolean showCategories;

   public GameTagsAdapter(Context context) {
      super(context);

   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.item_game_tags, parent, false);
      }
      AvatarImageView avatarView = ViewFinder.findView(convertView, R.id.avatar_view);
      TextView nameView = ViewFinder.findView(convertView, R.id.tv_tag_name);
      TextView categoryView = ViewFinder.findView(convertView, R.id.tv_category);

      GameTags info = getItem(position);
      // Type -1 gets the add-topic fallback icon; every other type gets the plain topic icon.
      int type = info.getTagType();
      if (type == 2){
         avatarView.showIcon(info.getTagIcon(), R.drawable.ic_chat_topic);
      } else if (type == -1) {
          avatarView.showIcon(info.getTagIcon(), R.drawable.ic_chat_add_topic);
      } else {
          avatarView.showIcon(info.getTagIcon(), R.drawable.ic_chat_topic);
      }

      // color
      if (info.iHighLightFlag == 1 || type == 2) {
         nameView.setTextColor(SkinManager.getInstance().getColor(R.color.t4));
      } else {
         nameView.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
      }

      if (showCategories) {
         // Headers depend on list order: types 1, 1, 2 give headers on rows 0 and 2 only, so items
         // must be sorted by type for each category to get a single header.
         boolean show = (position == 0 ||
                         type != getItem(position - 1).getTagType());
         if (show) {
            categoryView.setVisibility(View.VISIBLE);
             if (type == 1) {
                 categoryView.setText(R.string.moments_tag_txt_games);
             } else if (type == 2) {
                 categoryView.setText(R.string.wenet_abel_txt_commend);
                 avatarView.showIcon(info.getTagIcon(), R.drawable.ic_chat_topic);
             } else if (type == 0 && info.getIsuse() == 1){
                categoryView.setText(R.string.wenet_abel_txt_recently);
             } else {
                categoryView.setText(R.string.moments_tag_txt_custom);
             }

         } else {
            categoryView.setVisibility(View.GONE);
         }
         nameView.setText(info.getTagContent());

      } else {
         categoryView.setVisibility(View.GONE);

          // Type -1 rows keep plain text; the others are passed to TextHighlighter with the
          // keyword and the character-class pattern shown.
          if (type == -1) {
              nameView.setText(info.getTagContent());
          } else {
              nameView.setText(TextHighlighter.highlightWithRegex(mContext, info.getTagContent(),
                      keyWord, "[ ~`!@#$%&*()\\-+=\\\\|\\[\\]{}<>,?/;]"));
          }
      }

      return convertView;
   }

   public void setKeyWord(String keyWord) {
      this.keyWord = keyWord;
      // A null or empty keyword switches to grouped mode; nothing is redrawn here.
      this.showCategories = TextUtils.isEmpty(keyWord);
   }
}
